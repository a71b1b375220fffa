/*
 * Stand-in for the picture-selector library's image-loading engine (library not served here): the system
 * picker loads its own thumbnails, so this engine holds nothing.
 */
package androidx.core;

public final class PickerImageEngine {
    private PickerImageEngine() {
    }

    public static PickerImageEngine create() {
        return new PickerImageEngine();
    }
}
