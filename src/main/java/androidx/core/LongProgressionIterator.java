/*
 * Yields the values of a long arithmetic progression from start to end by step through nextLong,
 * and stops after the end value itself has been returned. hasNext is fixed in the constructor and
 * is cleared only when nextLong hands out the end value.
 */
package androidx.core;

import java.util.NoSuchElementException;

/**
 * 实现整数区域数
 */
public final class LongProgressionIterator extends gv0
{
    public final long finalElement;
    public boolean hasNext;
    public long next;
    public final long step;

    public LongProgressionIterator(long start, final long end, final long step)
    {
        this.step = step;
        this.finalElement = end;

        boolean b = false;
        // The range is empty when the step points away from the end, e.g. start 5, end 1, step 1.
        if (step > 0L ? start <= end : start >= end) {
            b = true;
        }
        this.hasNext = b;
        if (!b) {
            // Parking next on end sends the first nextLong on an empty range into the throwing
            // branch instead of returning start.
            start = end;
        }
        this.next = start;
    }

    @Override
    public boolean hasNext()
    {
        return this.hasNext;
    }

    @Override
    public long nextLong()
    {
        final long nextValue = this.next;
        // Iteration stops only on exact equality, so end must be start plus a whole number of
        // steps. Start 1, end 7, step 3 yields 1, 4, 7.
        if (nextValue == this.finalElement) {
            if (this.hasNext) {
                this.hasNext = false;
            }
            else {

                throw new NoSuchElementException();
            }
        }
        else {
            this.next = this.step + nextValue;
        }
        return nextValue;
    }
}
