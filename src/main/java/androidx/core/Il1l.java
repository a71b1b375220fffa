package androidx.core;

public abstract class Il1l<F> {
    public abstract boolean llIII(F f);

    public abstract yk<fn2>[] lIllI(F f);
}
