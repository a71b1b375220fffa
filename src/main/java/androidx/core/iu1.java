package androidx.core;

/**
 * Attribute id arrays and index constants into them.
 */
public final class iu1 {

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
    public static final int[] llIII = new int[] { 16843173, 16843551, 16844359, 2130968631, 2130969218 };

    public static final int[] lIllI = new int[] {2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111};
    /**
     * Ten ids, so indexes 0 to 9 apply.
     */
    public static final int[] II11l = new int[] {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969103,
            2130969112,
            2130969113,
            2130969114,
            2130969959
    };

    /**
     * Twelve ids, so every index constant from 0 to 11 fits.
     */
    public static final int[] l1l1 = new int[] {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };

    /**
     * Two ids, so only indexes 0 and 1 apply.
     */
    public static final int[] lll1l = new int[] { 16843173, 16844052 };
    public static final int[] l1II1 = new int[] {16842948, 16842987, 16842993, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969228, 2130969605, 2130969719, 2130969735};

}
