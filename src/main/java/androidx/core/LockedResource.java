package androidx.core;

public final class LockedResource<Z> implements bz1<Z>, v00.l1II1 {
    /**
     * Instances come from a pool created with size 20, and l1l1 hands them back.
     */
    public static final ej1<LockedResource<?>> lI1I1 = v00.l1l1(20, new v00.l1l1<LockedResource<?>>() {
        @Override
        public LockedResource<?> llIII() {
            return new LockedResource();
        }
    });

    public boolean II1II;
    public bz1<Z> l1II1;
    public boolean I111;

    public LockedResource() {
        lll1l = qa2.llIII();
    }

    public final qa2 lll1l;

    public static <Z> LockedResource<Z> II11l(bz1<Z> resource)
    {
        // A pooled instance may be reused, so llIII relocks it and clears any earlier recycle
        // request.
        LockedResource<Z> result = (LockedResource)ek1.l1l1(lI1I1.lIllI());

        result.llIII(resource);

        return result;
    }

    /**
     * Unlocks the wrapper. Calling it when already unlocked throws. A recycle requested while
     * locked happens here.
     */
    public synchronized void l1II1()
    {
        lll1l.II11l();

        if (!this.II1II) {
            throw new IllegalStateException(
                "Already unlocked");
        }

        this.II1II = false;

        if (this.I111) {
            recycle();
        }
    }

    public final void l1l1()
    {
        // Drops the resource before pooling, so a reused wrapper holds no stale reference.
        this.l1II1 = null;
        lI1I1.llIII(this);
    }

    public final void llIII(bz1<Z> resource)
    {
        I111 = false;
        II1II = true;
        this.l1II1 = resource;
    }

    @Override
    public Class<Z> lIllI()
    {
        return l1II1.lIllI();
    }

    @Override
    public synchronized void recycle()
    {
        lll1l.II11l();

        // While locked, this only marks the request, and l1II1 finishes it later.
        this.I111 = true;

        if (!this.II1II) {
            l1II1.recycle();
            l1l1();
        }
    }

    @Override
    public int getSize()
    {
        return l1II1.getSize();
    }

    @Override
    public qa2 lll1l() {
        return lll1l;
    }

    @Override
    public Z get()
    {
        return l1II1.get();
    }
}
