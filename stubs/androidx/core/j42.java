/*
 * Stand-in for the picture-selector library's media kinds (library not served here): pictures.
 */
package androidx.core;

public final class j42 {
    private j42() {
    }

    public static String II11l() {
        return "image/*";
    }
}
