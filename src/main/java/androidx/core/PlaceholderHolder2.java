/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package androidx.core;

public final class PlaceholderHolder2 {
}
