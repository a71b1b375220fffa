/*
 * Holds one integer constant, llIII, and nothing else.
 */
package androidx.core;

public final class ut1 {
    public static final int llIII = 2131952009;
}
