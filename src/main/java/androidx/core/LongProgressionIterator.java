package androidx.core;

import java.util.NoSuchElementException;

/**
 * 实现整数区域数
 */
public final class LongProgressionIterator extends gv0
{
    public final long l1II1;
    public boolean II1II;
    public long I111;
    public final long lll1l;

    public LongProgressionIterator(long start, final long end, final long step)
    {
        this.lll1l = step;
        this.l1II1 = end;
        final long r2 = step;

        boolean b = false;
        // The range is empty when the step points away from the end, e.g. start 5, end 1, step 1.
        if (r2 > 0L ? start <= end : start >= end) {
            b = true;
        }
        this.II1II = b;
        if (!b) {
            start = end;
        }
        this.I111 = start;
    }

    @Override
    public boolean hasNext()
    {
        return this.II1II;
    }

    @Override
    public long nextLong()
    {
        final long nextValue = this.I111;
        // Iteration stops only on exact equality, so end must be start plus a whole number of
        // steps. Start 1, end 7, step 3 yields 1, 4, 7.
        if (nextValue == this.l1II1) {
            if (this.II1II) {
                this.II1II = false;
            }
            else {

                throw new NoSuchElementException();
            }
        }
        else {
            this.I111 = this.lll1l + nextValue;
        }
        return nextValue;
    }
}
