package androidx.core;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Job lookup, job registration, the job callbacks l1l1 and llIII, and handle removal in l1l1.llIII
 * all run under this object's monitor.
 */
public class Engine implements yx,
    l31.llIII,
    cy.llIII {

  // Enables verbose timing logs for loads.
  public static final boolean lI1I1 = Log.isLoggable("Engine", Log.VERBOSE);

  public final pn0 llIII;
  public final ay lIllI;
  public final l31 II11l;
  public final II11l l1II1;
  public final llIII II1II;
  public final lIllI l1l1;
  public final oz1 lll1l;
  public final IIlIl I111;

  /**
   * Creates the disk cache lazily on first use, falling back to a qr when the factory yields none.
   */
  public static class II11l implements xo.lll1l {
    public final pr.llIII llIII;
    /**
     * Volatile so the unlocked first read in llIII sees a fully assigned instance.
     */
    public volatile pr lIllI;

    public II11l(pr.llIII factory) {
      this.llIII = factory;
    }

    @Override
    public pr llIII() {
      if (lIllI == null) {
        synchronized (this) {
          if (lIllI == null) {
            lIllI = llIII.build();
          }
          // The factory may return null. The qr fallback means this method never returns null and
          // build is not called again.
          if (lIllI == null) {
            lIllI = new qr();
          }
        }
      }
      return lIllI;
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
      lIllI engineJobFactory,
      llIII decodeJobFactory,
      oz1 resourceRecycler,
      boolean isActiveResourceRetentionAllowed) {
    this.II11l = memoryCache;
    // Only the lazy wrapper is created here. The disk cache is built on the first llIII() call.
    this.l1II1 = new II11l(diskCacheFactory);

    if (activeResources == null) {
      activeResources = new IIlIl(isActiveResourceRetentionAllowed);
    }
    this.I111 = activeResources;
    // activeResources is given this engine before the remaining fields are assigned.
    activeResources.l1II1(this);

    this.lIllI = keyFactory == null ? new ay() : keyFactory;
    this.llIII = jobs == null ? new pn0() : jobs;

    this.l1l1 =
        engineJobFactory == null
            ? new lIllI(
                diskCacheExecutor, sourceExecutor, sourceUnlimitedExecutor, animationExecutor, this, this)
            : engineJobFactory;
    // The default decode job factory shares the same lazy provider, so both paths reach a single
    // disk cache.
    this.II1II = decodeJobFactory == null ? new llIII(l1II1) : decodeJobFactory;

    this.lll1l = resourceRecycler == null ? new oz1() : resourceRecycler;

    // Registration with the memory cache comes last, after every field is assigned.
    memoryCache.lll1l(this);
  }

  /**
   * Serves the resource from memory when possible, otherwise joins or starts a load job.
   */
  public <R> l1l1 l1II1(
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
      long startTime = lI1I1 ? mu0.lIllI() : 0;

    // Prepare key.
    zx key =
        lIllI.llIII(model, signature, width, height, transformations, resourceClass, transcodeClass, options);

    cy<?> active = null;
    // Lookup and job start share the lock with the job callbacks. Of two requests with the same
    // key, the second finds the first one's job and joins it.
    synchronized (this) {
      active = lI1I1(key, isMemoryCacheable, startTime);
      if (active == null) {
			return I1Ill(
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
  public final cy<?> lI1I1(
      zx key, boolean isMemoryCacheable, long startTime) {
    // Non-cacheable requests skip both lookups and always go on to a job.
    if (!isMemoryCacheable) {
      return null;
    }
    cy<?> active = II1II(key);
    if (active != null) {
      if (lI1I1) {
        lII1l("Loaded resource from active resources", startTime, key);
      }
      return active;
    }

    // Checked only after the active set misses.
    cy<?> cached = I111(key);
    if (cached != null) {
      if (lI1I1) {
        lII1l("Loaded resource from cache", startTime, key);
      }
      return cached;
    }

    return null;
  }

  public static void lII1l(String log, long startTime, sp0 key) {
    Log.v("Engine", log + " in " + mu0.llIII(startTime) + "ms, key: " + key);
  }

  public final cy<?> I111(sp0 key) {
    cy<?> cached = lll1l(key);
    if (cached != null) {
      // Called on the entry before it is put into the active set.
      cached.llIII();
      I111.llIII(key, cached);
    }
    return cached;
  }

  // Takes the entry out of the memory cache, wrapping it in a cy when it is not one already.
  public final cy<?> lll1l(sp0 key) {
    // The entry leaves the memory cache here. I111 then places it in the active set, so one entry
    // is never in both.
    bz1<?> cached = II11l.l1l1(key);
    cy<?> result;
    if (cached == null) {
      result = null;
    } else if (cached instanceof cy) {
      result = (cy<?>) cached;
    } else {
      result = new cy<>(
          cached, true, true, key, this);
    }
    return result;
  }

  public final cy<?> II1II(sp0 key) {
    cy active = I111.lll1l(key);
    if (active != null) {
      active.llIII();
    }
    return active;
  }

  public void I1l1I(bz1<?> resource) {
    // Only cy instances are accepted; anything else throws IllegalArgumentException.
    if (resource instanceof cy) {
      ((cy<?>) resource).lll1l();
    } else {
      throw new IllegalArgumentException("Cannot release anything but an EngineResource");
    }
  }

  // Attaches the callback to a running job for the key, or starts a new job.
  public final <R> l1l1 I1Ill(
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
      xx<?> current = llIII.llIII(key, onlyRetrieveFromCache);
      if (current != null) {
        current.llIII(cb, callbackExecutor);
        if (lI1I1) {
          lII1l("Added to existing load", startTime, key);
        }
        return new l1l1(cb, current);
      }

      xx<R> engineJob =
          l1l1.llIII(
              key, isMemoryCacheable, useUnlimitedSourceExecutorPool, useAnimationPool, onlyRetrieveFromCache);
      xo<R> decoderJob =
          II1II.llIII(
              context, model, key, signature, width, height, resourceClass, transcodeClass, priority,
              diskCacheStrategy, transformations, isTransformationRequired, isScaleOnlyOrNoTransform,
              onlyRetrieveFromCache, options, engineJob);

      // The job is registered before its callback is attached and its decode job handed over.
      // Later requests for the key, under the same lock, join it.
      llIII.II11l(key, engineJob);

      engineJob.llIII(cb, callbackExecutor);
      // The decode job is handed over last, after the callback is attached.
      engineJob.llIIl(decoderJob);

      if (lI1I1) {
        lII1l("Started new load", startTime, key);
      }

      return new l1l1(cb, engineJob);
    }

  @Override
  public synchronized void l1l1(
      xx<?> engineJob, sp0 key, cy<?> resource) {
    // A null resource, or one whose l1l1() is false, is not kept active. The job entry is removed
    // in every case.
    if (resource != null && resource.l1l1()) {
      I111.llIII(key, resource);
    }

    llIII.l1l1(key, engineJob);
  }

  @Override
  public synchronized void llIII(xx<?> engineJob, sp0 key) {
    // The job is removed from the registry without any resource being kept.
    llIII.l1l1(key, engineJob);
  }

  @Override
  public void lIllI(sp0 key, cy<?> resource) {
    // The entry leaves the active set first. It goes back to the memory cache if l1l1() is true,
    // otherwise to the recycler with false.
    I111.l1l1(key);
    if (resource.l1l1()) {
      II11l.II11l(key, resource);
    } else {
      lll1l.llIII(resource, false);
    }
  }

  @Override
  public void II11l(bz1<?> resource) {
    // Resources arriving through this callback go to the recycler with true.
    lll1l.llIII(resource, true);
  }

  public static class lIllI {
    public final vb0 llIII;
    public final vb0 lIllI;
    public final vb0 II11l;
    public final vb0 l1l1;
    public final yx lll1l;
    public final cy.llIII l1II1;
    /**
     * Pool capacity is 150. Each new job the factory builds is bound to this factory's executors
     * and listeners.
     */
    public final ej1<xx<?>> II1II =
        v00.l1l1(
            150,
            new v00.l1l1<xx<?>>() {
              @Override
              public xx<?> llIII() {
                return new xx<>(
                    lIllI.this.llIII,
                    lIllI.this.lIllI,
                    lIllI.this.II11l,
                    lIllI.this.l1l1,
                    lIllI.this.lll1l,
                    lIllI.this.l1II1,
                    lIllI.this.II1II);
              }
            });

    public lIllI(
        vb0 diskCacheExecutor,
        vb0 sourceExecutor,
        vb0 sourceUnlimitedExecutor,
        vb0 animationExecutor,
        yx listener,
        cy.llIII resourceListener) {
      this.llIII = diskCacheExecutor;
      this.lIllI = sourceExecutor;
      this.II11l = sourceUnlimitedExecutor;
      this.l1l1 = animationExecutor;
      this.lll1l = listener;
      this.l1II1 = resourceListener;
    }

    @SuppressWarnings("unchecked")
    public <R> xx<R> llIII(
        sp0 key,
        boolean isMemoryCacheable,
        boolean useUnlimitedSourceGeneratorPool,
        boolean useAnimationPool,
        boolean onlyRetrieveFromCache) {
      // The pooled instance is reset with this request's settings before it is returned.
      return ek1.l1l1((xx<R>) II1II.lIllI()).I1Ill(key, isMemoryCacheable, useUnlimitedSourceGeneratorPool, useAnimationPool, onlyRetrieveFromCache);
    }
  }

  public static class llIII {
    public final xo.lll1l llIII;

    public final ej1<xo<?>> lIllI =
        v00.l1l1(
            150,
            new v00.l1l1<xo<?>>() {
              @Override
              public xo<?> llIII() {
                return new xo<Object>(Engine.llIII.this.llIII, Engine.llIII.this.lIllI);
              }
            });
    // Sequence number handed to each new job.
    public int II11l;

    public llIII(xo.lll1l diskCacheProvider) {
      this.llIII = diskCacheProvider;
    }

    @SuppressWarnings("unchecked")
    public <R> xo<R> llIII(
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
      xo<R> result = ek1.l1l1((xo<R>) lIllI.lIllI());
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
          II11l++);
    }
  }

  // Handle for detaching a callback from its job.
  public class l1l1 {
    public final fz1 lIllI;
    public final xx<?> llIII;

    public l1l1(fz1 cb, xx<?> engineJob) {
      this.lIllI = cb;
      this.llIII = engineJob;
    }

    public void llIII() {
      // Uses the same lock as job start, so removing a callback cannot interleave with a request
      // joining this job.
      synchronized (Engine.this) {
        llIII.lI1lI(lIllI);
      }
    }
  }
}
