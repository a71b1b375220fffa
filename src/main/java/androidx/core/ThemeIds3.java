/*
 * Holds nine integer resource identifier constants. Each field name embeds its own numeric value,
 * so changing a value means renaming the field to keep the two matching.
 */
package androidx.core;

public final class ThemeIds3 {
    public static final int THEME_RES_2131952479 = 2131952479;
    public static final int THEME_RES_2131952480 = 2131952480;
    public static final int THEME_RES_2131952481 = 2131952481;
    public static final int THEME_RES_2131952485 = 2131952485;
    public static final int THEME_RES_2131952486 = 2131952486;
    public static final int THEME_RES_2131952488 = 2131952488;
    public static final int THEME_RES_2131952489 = 2131952489;
    public static final int THEME_RES_2131952490 = 2131952490;
    public static final int THEME_RES_2131952491 = 2131952491;
}
