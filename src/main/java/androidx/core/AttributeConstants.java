/*
 * Holds integer constants named ATTR_*, plus two shared empty int arrays.
 */
package androidx.core;

public final class AttributeConstants {
    /**
     * ATTR_0A and ATTR_0B share the value 0, so a switch over these constants cannot give them
     * separate case labels.
     */
    public static final int ATTR_0A = 0;
    public static final int ATTR_0B = 0;
    public static final int ATTR_1 = 1;
    public static final int ATTR_10 = 10;
    public static final int ATTR_11 = 11;
    public static final int ATTR_12 = 12;
    public static final int ATTR_13 = 13;
    public static final int ATTR_14 = 14;
    public static final int ATTR_15 = 15;
    public static final int ATTR_16 = 16;
    public static final int ATTR_17 = 17;
    public static final int ATTR_18 = 18;
    public static final int ATTR_19 = 19;
    public static final int ATTR_2 = 2;
    public static final int ATTR_20 = 20;
    public static final int ATTR_21 = 21;
    public static final int ATTR_22 = 22;
    public static final int ATTR_23 = 23;
    public static final int ATTR_24 = 24;
    public static final int ATTR_25 = 25;
    public static final int ATTR_26 = 26;
    public static final int ATTR_27 = 27;
    public static final int ATTR_28 = 28;
    /**
     * ATTR_2B has the same value as ATTR_2, so the two are interchangeable wherever only the value
     * is compared.
     */
    public static final int ATTR_2B = 2;
    public static final int ATTR_3 = 3;
    public static final int ATTR_4 = 4;
    public static final int ATTR_5 = 5;
    public static final int ATTR_6 = 6;
    public static final int ATTR_7 = 7;
    public static final int ATTR_8 = 8;
    public static final int ATTR_9 = 9;
    /**
     * These are two distinct zero-length arrays: they compare unequal by reference even though
     * their contents match.
     */
    public static final int[] emptyIntArrayFirst = new int[0];
    public static final int[] emptyIntArraySecond = new int[0];
}
