/*
 * Stand-in for a picture-selector library option object used by the GIF pickers (library not served here):
 * the system picker takes no such option, so it holds nothing.
 */
package androidx.core;

public final class PickerFilter {
    private PickerFilter() {
    }

    public static PickerFilter create() {
        return new PickerFilter();
    }
}
