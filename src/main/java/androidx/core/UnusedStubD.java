/*
 * Declares an empty final class without any fields, methods or nested types.
 */
package androidx.core;

public final class UnusedStubD {}
