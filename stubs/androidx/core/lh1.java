/*
 * Stand-in for a picture-selector library option object used by the GIF pickers (library not served here):
 * the system picker takes no such option, so it holds nothing.
 */
package androidx.core;

public final class lh1 {
    private lh1() {
    }

    public static lh1 IIII() {
        return new lh1();
    }
}
