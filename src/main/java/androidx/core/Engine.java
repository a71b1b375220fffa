/*
 * Resolves a load request by building a key, looking that key up in the active resources and then
 * the memory cache, and otherwise attaching the caller to a running job or starting a new one. New
 * jobs come from two pooled factories: an engine job and a decode job, wired together. Finished
 * jobs report through l1l1 or llIII, which remove them from the registry. A resource leaving the
 * active set comes back through lIllI and goes either to the memory cache or to the recycler.
 * LoadStatus lets a caller detach from its job later.
 */
package androidx.core;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Job lookup, job registration, the job callbacks l1l1 and llIII, and handle removal in LoadStatus.cancel
 * all run under this object's monitor.
 */
public class Engine implements yx,
    l31.llIII,
    cy.llIII {

  // Enables verbose timing logs for loads.
  public static final boolean VERBOSE_IS_LOGGABLE = Log.isLoggable("Engine", Log.VERBOSE);

  /**
   * Registry of running jobs by key. Entries are added in waitForExistingOrStartNewJob and removed
   * in the job callbacks l1l1 and llIII.
   */
  public final pn0 jobs;
  /**
   * Builds the key from the model, signature, size, transformations, both classes and options, so
   * requests that differ in any of these do not share a key.
   */
  public final ay keyFactory;
  /**
   * Entries are taken out of this cache when they become active and are put back in lIllI.
   */
  public final l31 cache;
  public final LazyDiskCacheProvider diskCacheProvider;
  public final DecodeJobFactory decodeJobFactory;
  public final EngineJobFactory engineJobFactory;
  public final oz1 resourceRecycler;
  /**
   * Resources currently in use by some caller; load checks them before the memory cache.
   */
  public final IIlIl activeResources;

  /**
   * Creates the disk cache lazily on first use, falling back to a qr when the factory yields none.
   */
  public static class LazyDiskCacheProvider implements xo.lll1l {
    public final pr.llIII factory;
    /**
     * Volatile so the unlocked first read in llIII sees a fully assigned instance.
     */
    public volatile pr diskCache;

    public LazyDiskCacheProvider(pr.llIII factory) {
      this.factory = factory;
    }

    @Override
    public pr llIII() {
      // The first check runs without the lock. The second check, inside the block, stops two
      // threads from both calling build.
      if (diskCache == null) {
        synchronized (this) {
          if (diskCache == null) {
            diskCache = factory.build();
          }
          // The factory may return null. The qr fallback means this method never returns null and
          // build is not called again.
          if (diskCache == null) {
            diskCache = new qr();
          }
        }
      }
      return diskCache;
    }
  }

  public Engine(
      l31 memoryCache,
      pr.llIII diskCacheFactory,
      vb0 diskCacheExecutor,
      vb0 sourceExecutor,
      vb0 sourceUnlimitedExecutor,
      vb0 animationExecutor,
      boolean isActiveResourceRetentionAllowed) {
    // Passes null for the job registry, key factory, active resources, both job factories and the
    // recycler, so each gets its default.
    this(
        memoryCache,
        diskCacheFactory,
        diskCacheExecutor,
        sourceExecutor,
        sourceUnlimitedExecutor,
        animationExecutor,
            null,
            null,
            null,
            null,
            null,
            null,
        isActiveResourceRetentionAllowed);
  }

  // Collaborators passed as null are replaced by default instances.
  public Engine(
      l31 memoryCache,
      pr.llIII diskCacheFactory,
      vb0 diskCacheExecutor,
      vb0 sourceExecutor,
      vb0 sourceUnlimitedExecutor,
      vb0 animationExecutor,
      pn0 jobs,
      ay keyFactory,
      IIlIl activeResources,
      EngineJobFactory engineJobFactory,
      DecodeJobFactory decodeJobFactory,
      oz1 resourceRecycler,
      boolean isActiveResourceRetentionAllowed) {
    // The memory cache is stored as given; unlike the other collaborators it has no default.
    this.cache = memoryCache;
    // Only the lazy wrapper is created here. The disk cache is built on the first llIII() call.
    this.diskCacheProvider = new LazyDiskCacheProvider(diskCacheFactory);

    if (activeResources == null) {
      // The retention flag reaches IIlIl only when the engine builds the default; a supplied
      // instance is used as it is and the flag is not applied to it.
      activeResources = new IIlIl(isActiveResourceRetentionAllowed);
    }
    this.activeResources = activeResources;
    // activeResources is given this engine before the remaining fields are assigned.
    activeResources.l1II1(this);

    this.keyFactory = keyFactory == null ? new ay() : keyFactory;
    this.jobs = jobs == null ? new pn0() : jobs;

    // The engine is passed as both listeners, so the default jobs report back to the callbacks
    // defined below.
    this.engineJobFactory =
        engineJobFactory == null
            ? new EngineJobFactory(
                diskCacheExecutor, sourceExecutor, sourceUnlimitedExecutor, animationExecutor, this, this)
            : engineJobFactory;
    // The default decode job factory shares the same lazy provider, so both paths reach a single
    // disk cache.
    this.decodeJobFactory = decodeJobFactory == null ? new DecodeJobFactory(diskCacheProvider) : decodeJobFactory;

    this.resourceRecycler = resourceRecycler == null ? new oz1() : resourceRecycler;

    // Registration with the memory cache comes last, after every field is assigned.
    memoryCache.lll1l(this);
  }

  /**
   * Serves the resource from memory when possible, otherwise joins or starts a load job.
   */
  public <R> LoadStatus load(
      com.bumptech.glide.II11l context,
      Object model,
      sp0 signature,
      int width,
      int height,
      Class<?> resourceClass,
      Class<R> transcodeClass,
      nl1 priority,
      rr diskCacheStrategy,
      Map<Class<?>, pj2<?>> transformations,
      boolean isTransformationRequired,
      boolean isScaleOnlyOrNoTransform,
      de1 options,
      boolean isMemoryCacheable,
      boolean useUnlimitedSourceExecutorPool,
      boolean useAnimationPool,
      boolean onlyRetrieveFromCache,
      fz1 resourceCallback,
      Executor callbackExecutor) {
      // Stays 0 when verbose logging is off, and is only read when it is on.
      long startTime = VERBOSE_IS_LOGGABLE ? mu0.lIllI() : 0;

    // Prepare key.
    zx key =
        keyFactory.llIII(model, signature, width, height, transformations, resourceClass, transcodeClass, options);

    cy<?> active = null;
    // Lookup and job start share the lock with the job callbacks. Of two requests with the same
    // key, the second finds the first one's job and joins it.
    synchronized (this) {
      // Both lookup paths call llIII() on the entry they find before returning it.
      active = loadFromMemory(key, isMemoryCacheable, startTime);
      if (active == null) {
			// The handle is created while still inside the lock. Here the callback is attached to
			// a job rather than called directly.
			return waitForExistingOrStartNewJob(
          context, model, signature, width, height, resourceClass, transcodeClass, priority,
          diskCacheStrategy, transformations,
          isTransformationRequired, isScaleOnlyOrNoTransform, options, isMemoryCacheable,
          useUnlimitedSourceExecutorPool, useAnimationPool, onlyRetrieveFromCache,
          resourceCallback, callbackExecutor, key, startTime);
      }
    }

    // Runs outside the lock. The null return means there is no handle, since no job was joined or
    // started.
    resourceCallback.lIllI(active, zn.MEMORY_CACHE, false);
    return null;
  }

  // Looks in the active resources first, then in the memory cache.
  public final cy<?> loadFromMemory(
      zx key, boolean isMemoryCacheable, long startTime) {
    // Non-cacheable requests skip both lookups and always go on to a job.
    if (!isMemoryCacheable) {
      return null;
    }
    // An active entry wins over a cached one, so a key present in both is served from the active
    // set.
    cy<?> active = loadFromActiveResources(key);
    if (active != null) {
      if (VERBOSE_IS_LOGGABLE) {
        logWithTimeAndKey("Loaded resource from active resources", startTime, key);
      }
      return active;
    }

    // Checked only after the active set misses.
    cy<?> cached = loadFromCache(key);
    if (cached != null) {
      if (VERBOSE_IS_LOGGABLE) {
        logWithTimeAndKey("Loaded resource from cache", startTime, key);
      }
      return cached;
    }

    return null;
  }

  public static void logWithTimeAndKey(String log, long startTime, sp0 key) {
    Log.v("Engine", log + " in " + mu0.llIII(startTime) + "ms, key: " + key);
  }

  public final cy<?> loadFromCache(sp0 key) {
    cy<?> cached = getEngineResourceFromCache(key);
    if (cached != null) {
      // Called on the entry before it is put into the active set.
      cached.llIII();
      // An entry put back in the cache through lIllI is found here on the next load and moves back
      // to the active set.
      activeResources.llIII(key, cached);
    }
    return cached;
  }

  // Takes the entry out of the memory cache, wrapping it in a cy when it is not one already.
  public final cy<?> getEngineResourceFromCache(sp0 key) {
    // The entry leaves the memory cache here. loadFromCache then places it in the active set, so one entry
    // is never in both.
    bz1<?> cached = cache.l1l1(key);
    cy<?> result;
    if (cached == null) {
      result = null;
    } else if (cached instanceof cy) {
      result = (cy<?>) cached;
    } else {
      // Non-cy entries are wrapped with both flags true and this engine passed in as well.
      result = new cy<>(
          cached, true, true, key, this);
    }
    return result;
  }

  public final cy<?> loadFromActiveResources(sp0 key) {
    cy active = activeResources.lll1l(key);
    if (active != null) {
      active.llIII();
    }
    return active;
  }

  public void release(bz1<?> resource) {
    // Only cy instances are accepted; anything else throws IllegalArgumentException.
    if (resource instanceof cy) {
      ((cy<?>) resource).lll1l();
    } else {
      throw new IllegalArgumentException("Cannot release anything but an EngineResource");
    }
  }

  // Attaches the callback to a running job for the key, or starts a new job.
  public final <R> LoadStatus waitForExistingOrStartNewJob(
      com.bumptech.glide.II11l context,
      Object model,
      sp0 signature,
      int width,
      int height,
      Class<?> resourceClass,
      Class<R> transcodeClass,
      nl1 priority,
      rr diskCacheStrategy,
      Map<Class<?>, pj2<?>> transformations,
      boolean isTransformationRequired,
      boolean isScaleOnlyOrNoTransform,
      de1 options,
      boolean isMemoryCacheable,
      boolean useUnlimitedSourceExecutorPool,
      boolean useAnimationPool,
      boolean onlyRetrieveFromCache,
      fz1 cb,
      Executor callbackExecutor,
      zx key,
      long startTime) {

      // onlyRetrieveFromCache is passed along with the key. A request that joins an existing job
      // gets no new decode job.
      xx<?> current = jobs.llIII(key, onlyRetrieveFromCache);
      // A joined job gets only the new callback and executor. Settings left out of the key, such
      // as priority or the disk cache strategy, are not applied to it.
      if (current != null) {
        current.llIII(cb, callbackExecutor);
        if (VERBOSE_IS_LOGGABLE) {
          logWithTimeAndKey("Added to existing load", startTime, key);
        }
        return new LoadStatus(cb, current);
      }

      // Both jobs are taken from the pools only after the lookup misses, so joining an existing
      // job leaves the pools untouched.
      xx<R> engineJob =
          engineJobFactory.build(
              key, isMemoryCacheable, useUnlimitedSourceExecutorPool, useAnimationPool, onlyRetrieveFromCache);
      xo<R> decoderJob =
          decodeJobFactory.build(
              context, model, key, signature, width, height, resourceClass, transcodeClass, priority,
              diskCacheStrategy, transformations, isTransformationRequired, isScaleOnlyOrNoTransform,
              onlyRetrieveFromCache, options, engineJob);

      // The job is registered before its callback is attached and its decode job handed over.
      // Later requests for the key, under the same lock, join it.
      jobs.II11l(key, engineJob);

      engineJob.llIII(cb, callbackExecutor);
      // The decode job is handed over last, after the callback is attached.
      engineJob.llIIl(decoderJob);

      if (VERBOSE_IS_LOGGABLE) {
        logWithTimeAndKey("Started new load", startTime, key);
      }

      // The handle pairs this callback with this job, so cancel removes only this caller.
      return new LoadStatus(cb, engineJob);
    }

  @Override
  public synchronized void l1l1(
      xx<?> engineJob, sp0 key, cy<?> resource) {
    // A null resource, or one whose l1l1() is false, is not kept active. The job entry is removed
    // in every case.
    if (resource != null && resource.l1l1()) {
      activeResources.llIII(key, resource);
    }

    jobs.l1l1(key, engineJob);
  }

  @Override
  public synchronized void llIII(xx<?> engineJob, sp0 key) {
    // The job is removed from the registry without any resource being kept.
    jobs.l1l1(key, engineJob);
  }

  @Override
  public void lIllI(sp0 key, cy<?> resource) {
    // The entry leaves the active set first. It goes back to the memory cache if l1l1() is true,
    // otherwise to the recycler with false.
    activeResources.l1l1(key);
    if (resource.l1l1()) {
      cache.II11l(key, resource);
    } else {
      resourceRecycler.llIII(resource, false);
    }
  }

  @Override
  public void II11l(bz1<?> resource) {
    // Resources arriving through this callback go to the recycler with true.
    resourceRecycler.llIII(resource, true);
  }

  /**
   * Builds engine jobs from pooled instances; every job it hands out shares the four executors and
   * two listeners given here.
   */
  public static class EngineJobFactory {
    public final vb0 diskCacheExecutor;
    public final vb0 sourceExecutor;
    public final vb0 sourceUnlimitedExecutor;
    public final vb0 animationExecutor;
    public final yx listener;
    public final cy.llIII resourceListener;
    /**
     * Pool capacity is 150. Each new job the factory builds is bound to this factory's executors
     * and listeners.
     */
    public final ej1<xx<?>> pool =
        v00.l1l1(
            150,
            new v00.l1l1<xx<?>>() {
              @Override
              public xx<?> llIII() {
                // Each new job also receives the pool it belongs to.
                return new xx<>(
                    EngineJobFactory.this.diskCacheExecutor,
                    EngineJobFactory.this.sourceExecutor,
                    EngineJobFactory.this.sourceUnlimitedExecutor,
                    EngineJobFactory.this.animationExecutor,
                    EngineJobFactory.this.listener,
                    EngineJobFactory.this.resourceListener,
                    EngineJobFactory.this.pool);
              }
            });

    public EngineJobFactory(
        vb0 diskCacheExecutor,
        vb0 sourceExecutor,
        vb0 sourceUnlimitedExecutor,
        vb0 animationExecutor,
        yx listener,
        cy.llIII resourceListener) {
      this.diskCacheExecutor = diskCacheExecutor;
      this.sourceExecutor = sourceExecutor;
      this.sourceUnlimitedExecutor = sourceUnlimitedExecutor;
      this.animationExecutor = animationExecutor;
      this.listener = listener;
      this.resourceListener = resourceListener;
    }

    /**
     * Unchecked cast: the pool holds xx<?>, and the caller chooses R.
     */
    @SuppressWarnings("unchecked")
    public <R> xx<R> build(
        sp0 key,
        boolean isMemoryCacheable,
        boolean useUnlimitedSourceGeneratorPool,
        boolean useAnimationPool,
        boolean onlyRetrieveFromCache) {
      // The pooled instance is reset with this request's settings before it is returned.
      return ek1.l1l1((xx<R>) pool.lIllI()).I1Ill(key, isMemoryCacheable, useUnlimitedSourceGeneratorPool, useAnimationPool, onlyRetrieveFromCache);
    }
  }

  /**
   * Builds decode jobs from a pool, where every pooled job shares diskCacheProvider.
   */
  public static class DecodeJobFactory {
    public final xo.lll1l diskCacheProvider;

    /**
     * Same capacity as the engine-job pool; each new decode job receives the provider and the
     * pool.
     */
    public final ej1<xo<?>> pool =
        v00.l1l1(
            150,
            new v00.l1l1<xo<?>>() {
              @Override
              public xo<?> llIII() {
                return new xo<Object>(DecodeJobFactory.this.diskCacheProvider, DecodeJobFactory.this.pool);
              }
            });
    // Sequence number handed to each new job.
    public int creationOrder;

    public DecodeJobFactory(xo.lll1l diskCacheProvider) {
      this.diskCacheProvider = diskCacheProvider;
    }

    /**
     * Unchecked cast: the pool holds xo<?>, and the caller chooses R.
     */
    @SuppressWarnings("unchecked")
    public <R> xo<R> build(
        com.bumptech.glide.II11l context,
        Object model,
        zx loadKey,
        sp0 signature,
        int width,
        int height,
        Class<?> resourceClass,
        Class<R> transcodeClass,
        nl1 priority,
        rr diskCacheStrategy,
        Map<Class<?>, pj2<?>> transformations,
        boolean isTransformationRequired,
        boolean isScaleOnlyOrNoTransform,
        boolean onlyRetrieveFromCache,
        de1 options,
        xo.lIllI<R> callback) {
      // ek1.l1l1 is applied to the pooled instance before lll1I sets it up for this request.
      xo<R> result = ek1.l1l1((xo<R>) pool.lIllI());
      // In the shown caller the increment runs under the engine lock. The int wraps to negative
      // after Integer.MAX_VALUE jobs.
      return result.lll1I(
          context,
          model,
          loadKey,
          signature,
          width,
          height,
          resourceClass,
          transcodeClass,
          priority,
          diskCacheStrategy,
          transformations,
          isTransformationRequired,
          isScaleOnlyOrNoTransform,
          onlyRetrieveFromCache,
          options,
          callback,
          creationOrder++);
    }
  }

  // Handle for detaching a callback from its job.
  public class LoadStatus {
    /**
     * The same callback object that was passed to load.
     */
    public final fz1 cb;
    public final xx<?> engineJob;

    public LoadStatus(fz1 cb, xx<?> engineJob) {
      this.cb = cb;
      this.engineJob = engineJob;
    }

    public void cancel() {
      // Uses the same lock as job start, so removing a callback cannot interleave with a request
      // joining this job.
      synchronized (Engine.this) {
        // Only this callback is removed; other callers sharing the job keep theirs.
        engineJob.lI1lI(cb);
      }
    }
  }
}
