/*
 * Stand-in for the image editor library (not served): what a touch on the picture does.
 */
package androidx.core;

public enum EditMode {
    NONE, DOODLE, MOSAIC, CLIP
}
