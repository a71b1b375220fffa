/*
 * Holds thirty int constants: LAYOUT_1 to LAYOUT_20, LAYOUT_A to LAYOUT_I, and
 * imgedit_dialog_text. Only that last one takes its value from the app's R.layout class; the
 * others are literals.
 */
package androidx.core;

public final class LayoutIds {
    /**
     * Literal constants are copied into every class that reads them at compile time, so edits here
     * reach those classes only after they are recompiled. Suffixes don't follow value order;
     * LAYOUT_14 is smaller than LAYOUT_1.
     */
    public static final int LAYOUT_1 = 2131493066;
    public static final int LAYOUT_2 = 2131493070;
    public static final int LAYOUT_3 = 2131493069;
    public static final int LAYOUT_4 = 2131493073;
    public static final int LAYOUT_5 = 2131493059;
    public static final int LAYOUT_6 = 2131493065;
    public static final int LAYOUT_7 = 2131493074;
    public static final int LAYOUT_8 = 2131493064;
    public static final int LAYOUT_9 = 2131493060;
    public static final int LAYOUT_10 = 2131493071;
    public static final int LAYOUT_11 = 2131493067;
    public static final int LAYOUT_12 = 2131493076;
    public static final int LAYOUT_13 = 2131493068;
    public static final int LAYOUT_14 = 2131493058;
    public static final int LAYOUT_15 = 2131493072;
    public static final int LAYOUT_16 = 2131493057;
    public static final int LAYOUT_17 = 2131493077;
    public static final int LAYOUT_18 = 2131493075;
    public static final int LAYOUT_19 = 2131493078;
    public static final int LAYOUT_20 = 2131493062;
    /**
     * Unlike its neighbours, this value is read from R.layout, so it tracks the generated resource
     * table rather than a fixed number.
     */
    public static final int imgedit_dialog_text = com.lorvonex.videoshotpro.R.layout.imgedit_dialog_text;

    public static final int LAYOUT_A = 2131493089;

    public static final int LAYOUT_B = 2131493082;

    public static final int LAYOUT_C = 2131493088;

    public static final int LAYOUT_D = 2131493087;

    public static final int LAYOUT_E = 2131493083;

    public static final int LAYOUT_F = 2131493091;

    public static final int LAYOUT_G = 2131493080;

    public static final int LAYOUT_H = 2131493079;

    public static final int LAYOUT_I = 2131493086;
}
