/*
 * Final class with no members declared, so it cannot be subclassed.
 */
package androidx.core;

public final class EmptyStubC {}
