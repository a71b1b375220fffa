/*
 * Declares a final class with no declared fields or methods.
 */
package androidx.core;

public final class EmptyPlaceholder {}
