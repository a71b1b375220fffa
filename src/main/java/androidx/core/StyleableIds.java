/*
 * Holds twenty-two int values and five int arrays. All of them are set in the static initializer
 * rather than inline, so none is a compile-time constant and callers read them at run time.
 */
package androidx.core;

/**
 * Contains resource identifiers of the styleable resources in the application.
 */
public final class StyleableIds {
    public static final int ATTR_VALUE_1;
    public static final int ATTR_VALUE_2;
    public static final int ATTR_VALUE_3;
    public static final int ATTR_VALUE_4;
    public static final int ATTR_VALUE_5;
    public static final int ATTR_VALUE_6;
    public static final int ATTR_VALUE_7;
    public static final int ATTR_VALUE_8;
    public static final int ATTR_VALUE_9;
    public static final int ATTR_VALUE_10;
    public static final int ATTR_VALUE_11;
    public static final int ATTR_VALUE_12;
    public static final int ATTR_VALUE_13;
    public static final int ATTR_VALUE_14;
    public static final int ATTR_VALUE_15;
    public static final int ATTR_VALUE_16;
    public static final int ATTR_VALUE_17;
    public static final int ATTR_VALUE_18;
    public static final int ATTR_VALUE_19;
    public static final int ATTR_VALUE_20;
    public static final int ATTR_VALUE_21;
    public static final int ATTR_VALUE_22;

    public static final int[] EMPTY_ATTRS;
    public static final int[] ATTRS_GROUP_1;
    public static final int[] ATTRS_GROUP_2;
    public static final int[] ATTRS_GROUP_3;
    public static final int[] ATTRS_GROUP_4;

    static {
        // Values run from 0 to 10 and repeat across fields. For example, 0, 1, 2 and 3 each appear
        // several times, so a value alone does not tell which field it came from.
        ATTR_VALUE_1 = 6;
        ATTR_VALUE_2 = 10;
        ATTR_VALUE_3 = 9;
        ATTR_VALUE_4 = 1;
        ATTR_VALUE_5 = 1;
        ATTR_VALUE_6 = 5;
        ATTR_VALUE_7 = 2;
        ATTR_VALUE_8 = 3;
        ATTR_VALUE_9 = 0;
        ATTR_VALUE_10 = 4;
        ATTR_VALUE_11 = 2;
        ATTR_VALUE_12 = 7;
        ATTR_VALUE_13 = 8;
        ATTR_VALUE_14 = 1;
        ATTR_VALUE_15 = 0;
        ATTR_VALUE_16 = 0;
        ATTR_VALUE_17 = 2;
        ATTR_VALUE_18 = 0;
        ATTR_VALUE_19 = 1;
        ATTR_VALUE_20 = 3;
        ATTR_VALUE_21 = 2;
        ATTR_VALUE_22 = 3;

        // A zero-length array. Here and below, final fixes only the reference, so every reader
        // shares the same array elements.
        EMPTY_ATTRS = new int[] {
        };
        // Entries in each group array are listed in ascending numeric order. The four groups hold
        // four, four, one and three entries.
        ATTRS_GROUP_1 = new int[] {
                16842755,
                16843245,
                2130968641,
                2130969489,
        };
        ATTRS_GROUP_2 = new int[] {
                16844014,
                2130968578,
                2130969418,
                2130969962
        };
        ATTRS_GROUP_3 = new int[] {
                2130969737
        };
        ATTRS_GROUP_4 = new int[] {
                16842753,
                16842960,
                2130969624
        };
    }
}
