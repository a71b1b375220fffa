/*
 * Holds arrays of attribute ids that mix framework android.R.attr ids with numeric app resource
 * ids, plus one set of index constants shared by every array. A TypedArray obtained with one of
 * these arrays returns its values in the array's order, so a constant picks an attribute by
 * position. The same constant therefore names different attributes in different arrays. For
 * example, lI1I1 (2) is fontStyle in FontFamilyFont but type in GradientColor.
 */
package androidx.core;

/**
 * Attribute id arrays and index constants into them.
 */
public final class StyleableArrays {

    /**
     * These are positions, not attribute ids. They run from 0 to 11 and are valid only up to each
     * array's length.
     */
    public static final int I111 = 1;
    public static final int I1Ill = 5;
    public static final int I1l1I = 4;
    public static final int II11I = 8;
    public static final int II1II = 0;
    public static final int IIII = 9;
    public static final int l1lI = 6;
    public static final int lI1I1 = 2;
    public static final int lI1lI = 11;
    public static final int lII1l = 3;
    public static final int ll1Il = 7;
    public static final int lll11 = 10;


    /**
     * Five ids, so only indexes 0 to 4 apply.
     */
    public static final int[] ColorStateListItem = new int[] { android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, 2130968631, 2130969218 };

    /**
     * Seven ids, so only indexes 0 to 6 apply.
     */
    public static final int[] FontFamily = new int[] {2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111};
    /**
     * Ten ids, so indexes 0 to 9 apply.
     */
    public static final int[] FontFamilyFont = new int[] {
            android.R.attr.font,
            android.R.attr.fontWeight,
            android.R.attr.fontStyle,
            android.R.attr.ttcIndex,
            android.R.attr.fontVariationSettings,
            2130969103,
            2130969112,
            2130969113,
            2130969114,
            2130969959
    };

    /**
     * Twelve ids, so every index constant from 0 to 11 fits.
     */
    public static final int[] GradientColor = new int[] {
            android.R.attr.startColor,
            android.R.attr.endColor,
            android.R.attr.type,
            android.R.attr.centerX,
            android.R.attr.centerY,
            android.R.attr.gradientRadius,
            android.R.attr.tileMode,
            android.R.attr.centerColor,
            android.R.attr.startX,
            android.R.attr.startY,
            android.R.attr.endX,
            android.R.attr.endY
    };

    /**
     * Two ids, so only indexes 0 and 1 apply.
     */
    public static final int[] GradientColorItem = new int[] { android.R.attr.color, android.R.attr.offset };
    /**
     * Twelve ids, so every index constant from 0 to 11 fits; positions 0 to 2 hold framework
     * attributes.
     */
    public static final int[] RecyclerView = new int[] {android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969228, 2130969605, 2130969719, 2130969735};

}
