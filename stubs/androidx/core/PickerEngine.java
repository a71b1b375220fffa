/*
 * Stand-in for a picture-selector library engine object (library not served here): the system picker needs
 * none, so it holds nothing.
 */
package androidx.core;

public final class PickerEngine {
}
