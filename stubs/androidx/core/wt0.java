/*
 * Stand-in for the picture-selector library's picked item (library not served here): the picked file's path.
 */
package androidx.core;

public class wt0 {
    private final String path;

    public wt0(String path) {
        this.path = path;
    }

    /** The file path. */
    public String I111() {
        return path;
    }

    /** The file path (the same file; the library's other path getter). */
    public String lI1Il() {
        return path;
    }
}
