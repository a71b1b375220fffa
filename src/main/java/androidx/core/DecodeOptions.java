/*
 * Holds a fixed set of image decoding settings copied from a DecodeOptionsBuilder, with
 * value-based equality, hashing and a dash-joined string form. DEFAULT is built once from a fresh
 * builder, and getDefault returns that same instance.
 */
package androidx.core;

import android.graphics.Bitmap;

import java.util.Locale;

import javax.annotation.concurrent.Immutable;

/**
 * Immutable options to control decoding image.
 */
@Immutable
public class DecodeOptions {

  /**
   * Default decode options.
   */
  public static final DecodeOptions DEFAULT = DecodeOptions.newBuilder()
          .build();

  public final int maxWidth;
  public final boolean recycle;
  public final boolean mutable;
  public final boolean dither;
  public final boolean hasAlpha;
  public final Bitmap.Config config;

  public DecodeOptions(DecodeOptionsBuilder decodeOptionsBuilder) {
    maxWidth = decodeOptionsBuilder.getMaxWidth();
    recycle = decodeOptionsBuilder.isRecycle();
    mutable = decodeOptionsBuilder.isMutable();
    dither = decodeOptionsBuilder.isDither();
    hasAlpha = decodeOptionsBuilder.hasAlpha();
    config = decodeOptionsBuilder.getConfig();
    // validate is called on the builder only after every value has been copied, and anything it
    // throws aborts construction.
    decodeOptionsBuilder.validate();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DecodeOptions that = (DecodeOptions) o;
    if (maxWidth != that.maxWidth) {
      return false;
    }
    if (recycle != that.recycle) {
      return false;
    }
    if (mutable != that.mutable) {
      return false;
    }
    if (dither != that.dither) {
      return false;
    }
    if (hasAlpha != that.hasAlpha) {
      return false;
    }
    // Bitmap.Config is an enum, so the reference comparison matches equal values.
    return config == that.config;
  }

  @Override
  public int hashCode() {
    int result = maxWidth;
    result = 31 * result + (recycle ? 1 : 0);
    result = 31 * result + (mutable ? 1 : 0);
    result = 31 * result + (dither ? 1 : 0);
    result = 31 * result + (hasAlpha ? 1 : 0);
    // config.ordinal() is called directly, so hashCode needs a non-null config; toString has the
    // same need through config.name().
    result = 31 * result + config.ordinal();
    result = 31 * result + 0;
    return result;
  }

  @Override
  public String toString() {
    // A null Locale formats without localization, and the last %s receives a literal null, so
    // width 100, all flags false and ARGB_8888 give 100-false-false-false-false-ARGB_8888-null.
    return String.format((Locale) null, "%d-%b-%b-%b-%b-%s-%s", maxWidth, recycle,
            mutable, dither, hasAlpha, config.name(), null);
  }

  public static DecodeOptionsBuilder newBuilder() {
    return new DecodeOptionsBuilder();
  }

  public static DecodeOptions getDefault() {
    return DEFAULT;
  }

}
