/*
 * Declares s7 as a final class with no members.
 */
package androidx.core;

public final class s7 {
}
