package androidx.core;

/** Resource identifiers used by the application. */
public final class TextIds {
  public static final int TEXT_ID_1;
  public static final int TEXT_ID_2;
  public static final int TEXT_ID_3;

  static {
    TEXT_ID_1 = 2131493099;
    TEXT_ID_2 = 2131493098;
    TEXT_ID_3 = 2131493097;
  }
}
