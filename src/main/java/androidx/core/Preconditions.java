/*
 * Throws NullPointerException, IllegalArgumentException or IllegalStateException when a check
 * fails, and otherwise returns quietly or returns the value it checked.
 */
package androidx.core;

public final class Preconditions {
  public static void checkAllNotNull(Object... objects) {
    int length = objects.length;
    int i = 0;
    // i bounds the loop and i2 indexes the array, and both start at 0 and step together. getClass
    // makes each null element throw.
    for (int i2 = 0; i < length; i2++) {
      objects[i2].getClass();
      i++;
    }
  }

  public static void checkArgument(boolean expression, String message) {
    if (!expression) {
      throw new IllegalArgumentException(message);
    }
  }

  public static <T> T requireNonNull(T value) {
    // getClass is called only to throw NullPointerException, with no message, when value is null.
    value.getClass();
    return value;
  }

  public static void checkState(boolean expression) {
    if (!expression) {
      throw new IllegalStateException();
    }
  }

  public static <T> T checkNotNull(T value, String message) {
    if (value == null) {
      throw new NullPointerException(message);
    }
    return value;
  }
}
