package androidx.core;

/**
 * Output image formats.
 */
public enum ImageFormat {

  /**
   * JPG
   */
  JPG,

  /**
   * PNG
   */
  PNG;

  /**
   * Returns a new array on each call, so callers may change it freely.
   */
  public static final ImageFormat[] allValues() {
    return new ImageFormat[] {
        JPG,
        PNG
    };
  }

}
