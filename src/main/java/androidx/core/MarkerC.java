/*
 * An empty final class with no fields or methods.
 */
package androidx.core;

public final class MarkerC {
}
