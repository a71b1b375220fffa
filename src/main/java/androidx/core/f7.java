/*
 * Final class with no fields or methods, so it cannot be extended.
 */
package androidx.core;

public final class f7 {
}
