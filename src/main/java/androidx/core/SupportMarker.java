/*
 * Declares an empty marker interface with nothing to implement.
 */
package androidx.core;

public interface SupportMarker {
}
