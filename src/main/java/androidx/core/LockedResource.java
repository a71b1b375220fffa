/*
 * Wraps a resource so it cannot be recycled while locked. obtain takes a wrapper from the shared
 * pool and locks it around the resource. recycle while locked only records the request, and unlock
 * then carries it out. Carrying it out recycles the wrapped resource and hands the wrapper back to
 * the pool with its reference cleared. unlock and recycle are synchronized on the wrapper and call
 * stateVerifier.II11l first, while the other accessors forward straight to the wrapped resource.
 */
package androidx.core;

public final class LockedResource<Z> implements bz1<Z>, v00.l1II1 {
    /**
     * Instances come from a pool created with size 20, and release hands them back.
     */
    public static final ej1<LockedResource<?>> POOL = v00.l1l1(20, new v00.l1l1<LockedResource<?>>() {
        @Override
        public LockedResource<?> llIII() {
            return new LockedResource();
        }
    });

    /**
     * True from init until unlock. While it is true, recycle is deferred instead of performed.
     */
    public boolean isLocked;
    public bz1<Z> toWrap;
    /**
     * Set by recycle and reset by init. unlock reads it to finish a recycle that was asked for
     * while locked.
     */
    public boolean isRecycled;

    public LockedResource() {
        stateVerifier = qa2.llIII();
    }

    public final qa2 stateVerifier;

    public static <Z> LockedResource<Z> obtain(bz1<Z> resource)
    {
        // A pooled instance may be reused, so init relocks it and clears any earlier recycle
        // request.
        LockedResource<Z> result = (LockedResource)ek1.l1l1(POOL.lIllI());

        result.init(resource);

        return result;
    }

    /**
     * Unlocks the wrapper. Calling it when already unlocked throws. A recycle requested while
     * locked happens here.
     */
    public synchronized void unlock()
    {
        stateVerifier.II11l();

        if (!this.isLocked) {
            throw new IllegalStateException(
                "Already unlocked");
        }

        this.isLocked = false;

        if (this.isRecycled) {
            recycle();
        }
    }

    public final void release()
    {
        // Drops the resource before pooling, so a reused wrapper holds no stale reference.
        this.toWrap = null;
        POOL.llIII(this);
    }

    public final void init(bz1<Z> resource)
    {
        isRecycled = false;
        isLocked = true;
        this.toWrap = resource;
    }

    @Override
    public Class<Z> lIllI()
    {
        return toWrap.lIllI();
    }

    @Override
    public synchronized void recycle()
    {
        stateVerifier.II11l();

        // While locked, this only marks the request, and unlock finishes it later.
        this.isRecycled = true;

        if (!this.isLocked) {
            toWrap.recycle();
            release();
        }
    }

    @Override
    public int getSize()
    {
        return toWrap.getSize();
    }

    @Override
    public qa2 lll1l() {
        return stateVerifier;
    }

    @Override
    public Z get()
    {
        return toWrap.get();
    }
}
