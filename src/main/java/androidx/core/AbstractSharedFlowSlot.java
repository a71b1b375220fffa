/*
 * Declares allocateLocked and freeLocked, both taking the owning flow F.
 */
package androidx.core;

public abstract class AbstractSharedFlowSlot<F> {
    public abstract boolean allocateLocked(F flow);

    public abstract yk<fn2>[] freeLocked(F flow);
}
