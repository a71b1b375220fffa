/*
 * Declares a callback that takes three typed arguments through its single method lI1I1.
 */
package androidx.core;

/**
 * Three-argument function returning R.
 */
public interface Function3<P1, P2, P3, R> extends a90<R> {
   R lI1I1(P1 arg1, P2 arg2, P3 arg3);
}
