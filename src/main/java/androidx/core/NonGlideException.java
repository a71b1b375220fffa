package androidx.core;

/**
 * Wraps an exception thrown by non-Glide code.
 */
public final class NonGlideException extends RuntimeException {
  private static final long serialVersionUID = -7530898992688511851L;

  /**
   * Keeps the original throwable as cause so its stack trace is preserved.
   */
  public NonGlideException(Throwable cause) {
    super("Unexpected exception thrown by non-Glide code", cause);
  }
}
