/*
 * Stand-in for the picture-selector library's media kinds (library not served here): pictures.
 */
package androidx.core;

public final class PickerMimeTypes {
    private PickerMimeTypes() {
    }

    public static String images() {
        return "image/*";
    }
}
