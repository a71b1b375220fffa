package androidx.core;

/**
 * Receives change notifications for ranges of list positions; the three-argument call also carries a payload.
 */
public interface ListRangeCallback {
    void II11l(int position, int count);

    /**
     * Same position and count as the other calls, plus an extra payload object.
     */
    void l1l1(int position, int count, Object payload);

    void lIllI(int position, int count);

    void llIII(int position, int count);
}
