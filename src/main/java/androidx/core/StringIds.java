/*
 * Five int literal constants, copied by the compiler into each class that reads them.
 */
package androidx.core;

public final class StringIds {
    public static final int STRING_1 = 2132017464;
    public static final int STRING_2 = 2132017458;
    public static final int STRING_3 = 2132017463;
    public static final int STRING_4 = 2132017462;
    public static final int STRING_5 = 2132017459;
}
