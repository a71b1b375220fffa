package androidx.core;

/**
 * Base holding two long values.
 */
public abstract class iw {
    /**
     * Public mutable fields that subclasses and callers read and write directly.
     */
    public long lIllI;
    public long llIII;
}
