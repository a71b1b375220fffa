package androidx.core;

/** Resource identifiers used by the application. */
public final class DimenIds {
  public static final int DIMEN_ID_1;

  static {
    DIMEN_ID_1 = 2131296619;
  }
}
