package androidx.core;

/**
 * Declares a final class that has no members.
 */
public final class EmptyMarker2 {
}
