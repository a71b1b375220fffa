/*
 * Keeps fixed integer constants in one class. Twenty-nine numbered fields hold literal values, and
 * four read the R.id entries named imgedit_text_color_group, imgedit_text_input,
 * imgedit_text_cancel and imgedit_text_done.
 */
package androidx.core;

public final class ResourceIds {

    public static final int resId01 = 2131296635;
    public static final int resId02 = 2131297180;
    public static final int resId03 = 2131296646;
    public static final int resId04 = 2131296645;
    public static final int resId05 = 2131297227;
    public static final int resId06 = 2131296691;
    public static final int resId07 = 2131296393;
    public static final int resId08 = 2131296634;
    public static final int resId09 = 2131296978;
    public static final int resId10 = 2131297228;
    public static final int resId11 = 2131297020;
    public static final int resId12 = 2131297189;
    public static final int resId13 = 2131296562;
    public static final int resId14 = 2131296401;
    public static final int resId15 = 2131296647;
    public static final int resId16 = 2131297183;
    public static final int resId17 = 2131296636;
    public static final int resId18 = 2131296980;
    public static final int resId19 = 2131296644;
    public static final int resId20 = 2131297194;
    public static final int resId21 = 2131296392;
    public static final int resId22 = 2131297182;
    public static final int resId23 = 2131297226;
    public static final int resId24 = 2131296690;
    public static final int resId25 = 2131296389;
    public static final int resId26 = 2131296987;
    public static final int resId27 = 2131296979;
    public static final int resId28 = 2131297004;
    public static final int resId29 = 2131296408;
    /**
     * These four take their values from the generated R.id class, not from literals, so they hold
     * whatever that class defines when this one compiles.
     */
    public static final int colorGroup = com.lorvonex.videoshotpro.R.id.imgedit_text_color_group;
    public static final int textInput = com.lorvonex.videoshotpro.R.id.imgedit_text_input;
    public static final int cancelButton = com.lorvonex.videoshotpro.R.id.imgedit_text_cancel;
    public static final int doneButton = com.lorvonex.videoshotpro.R.id.imgedit_text_done;
}
