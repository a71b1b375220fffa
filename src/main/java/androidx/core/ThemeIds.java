package androidx.core;

/** Resource identifiers used by the application. */
public final class ThemeIds {
  public static final int THEME_ID_1;

  static {
    THEME_ID_1 = 2132018267;
  }
}
