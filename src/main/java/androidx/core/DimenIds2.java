/*
 * Holds a single fixed int identifier as a compile-time constant.
 */
package androidx.core;

public final class DimenIds2 {

    public static final int DIMEN_ID = 2132018269;
}
