/*
 * Declares an empty final class with no fields or methods of its own.
 */
package androidx.core;

public final class PlaceholderType {
}
