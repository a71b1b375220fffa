/*
 * Stand-in for the picture-selector library's image-loading engine (library not served here): the system
 * picker loads its own thumbnails, so this engine holds nothing.
 */
package androidx.core;

public final class tb0 {
    private tb0() {
    }

    public static tb0 II1II() {
        return new tb0();
    }
}
