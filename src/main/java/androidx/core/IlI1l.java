/*
 * Declares an empty final class in this package with no declared members.
 */
package androidx.core;

public final class IlI1l {
}
