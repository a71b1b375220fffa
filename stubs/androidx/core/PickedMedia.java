/*
 * Stand-in for the picture-selector library's picked item (library not served here): the picked file's path.
 */
package androidx.core;

public class PickedMedia {
    private final String path;

    public PickedMedia(String path) {
        this.path = path;
    }

    /** The file path. */
    public String getPath() {
        return path;
    }

    /** The file path (the same file; the library's other path getter). */
    public String getRealPath() {
        return path;
    }
}
