/*
 * Holds eight fixed int identifiers, ATTR_A to ATTR_H, as compile-time constants that callers use
 * by name instead of the raw numbers.
 */
package androidx.core;

public final class AttrIds {

    public static final int ATTR_A = 2130772030;

    public static final int ATTR_B = 2130772024;

    public static final int ATTR_C = 2130772029;

    public static final int ATTR_D = 2130772027;

    public static final int ATTR_E = 2130772025;

    public static final int ATTR_F = 2130772021;

    public static final int ATTR_G = 2130772020;

    public static final int ATTR_H = 2130772026;
}
