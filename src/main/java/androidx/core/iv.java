/*
 * A gj2 with no usable state: I1Ill reports 0 and l1l1 returns true, while every other overridden
 * method throws IllegalStateException.
 */
package androidx.core;

public final class iv extends gj2 {

    @Override
    public int I1Ill()
    {
        return 0;
    }

    @Override
    public void II11I()
    {
        // Callers must not invoke this on an iv, since it throws rather than doing nothing.
        throw new IllegalStateException();
    }

    @Override
    public boolean l1lI()
    {
        throw new IllegalStateException();
    }

    @Override
    public void ll11I(long lockedMs)
    {
        throw new IllegalStateException();
    }

    @Override
    public boolean ll1Il()
    {
        throw new IllegalStateException();
    }

    @Override
    public void lll1l(long settleSlopPx, long velocityDip)
    {
        throw new IllegalStateException();
    }

    @Override
    public long I111()
    {
        throw new IllegalStateException();
    }

    @Override
    public long II1II()
    {
        throw new IllegalStateException();
    }

    @Override
    public boolean l1l1(long lockedMs)
    {
        // Returns true whatever lockedMs is, because the argument is never read.
        return true;
    }

    @Override
    public p21 lI1I1(int messageId)
    {
        throw new IllegalStateException();
    }
}
