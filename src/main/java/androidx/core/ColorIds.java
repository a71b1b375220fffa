/*
 * Holds nine int identifiers. The first eight are assigned in the static initializer, so they are
 * not compile-time constants and callers read them at run time. COLOR_ID is a constant, so
 * compilers copy its value into callers.
 */
package androidx.core;

/** Resource identifiers used by the application. */
public final class ColorIds {
  public static final int COLOR_ID_1;
  public static final int COLOR_ID_2;
  public static final int COLOR_ID_3;
  public static final int COLOR_ID_4;
  public static final int COLOR_ID_5;
  public static final int COLOR_ID_6;
  public static final int COLOR_ID_7;
  public static final int COLOR_ID_8;

  static {
    COLOR_ID_1 = 2131099672;
    COLOR_ID_2 = 2131099667;
    COLOR_ID_3 = 2131099671;
    COLOR_ID_4 = 2131099670;
    COLOR_ID_5 = 2131099668;
    COLOR_ID_6 = 2131099654;
    COLOR_ID_7 = 2131099653;
    COLOR_ID_8 = 2131099669;
  }

  public static final int COLOR_ID = 2131099746;
}
