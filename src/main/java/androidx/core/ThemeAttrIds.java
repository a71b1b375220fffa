/*
 * Nine int literal constants; as compile-time constants they are copied into each class that reads
 * them, so changes need those classes rebuilt.
 */
package androidx.core;

public final class ThemeAttrIds {
    public static final int ATTR_1 = 2131100301;
    public static final int ATTR_2 = 2131100276;
    public static final int ATTR_3 = 2131100299;
    public static final int ATTR_4 = 2131100296;
    public static final int ATTR_5 = 2131100283;
    public static final int ATTR_6 = 2131100304;
    public static final int ATTR_7 = 2131100273;
    public static final int ATTR_8 = 2131100263;
    public static final int ATTR_9 = 2131100292;
}
