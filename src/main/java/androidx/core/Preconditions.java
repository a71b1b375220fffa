package androidx.core;

public final class Preconditions {
  public static void checkAllNotNull(Object... objects) {
    int length = objects.length;
    int i = 0;
    for (int i2 = 0; i < length; i2++) {
      // A null element throws NullPointerException from getClass. An empty array passes.
      objects[i2].getClass();
      i++;
    }
  }

  public static void checkArgument(boolean bool, String str) {
    if (!bool) {
      throw new IllegalArgumentException(str);
    }
  }

  /**
   * Dereferences the value so a null throws NullPointerException, then returns it unchanged.
   */
  public static <T> T requireNonNull(T t) {
    t.getClass();
    return t;
  }

  public static void checkState(boolean bool) {
    if (!bool) {
      throw new IllegalStateException();
    }
  }

  public static <T> T checkNotNull(T t, String str) {
    if (t == null) {
      throw new NullPointerException(str);
    }
    return t;
  }
}
