/*
 * Scales and crops a bitmap to fill the requested size through TransformationUtils.centerCrop.
 */
package androidx.core;

import android.graphics.Bitmap;

import java.security.MessageDigest;

/**
 * Center-crop bitmap transformation.
 */
public class CenterCropTransform extends BitmapTransformation {
  public static final byte[] ID =
      "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(CHARSET);

  @Override
  public Bitmap transform(
      BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
  }

  /**
   * Every instance is equal, so any one can replace another as a cache key.
   */
  @Override
  public boolean equals(Object o) {
    return o instanceof CenterCropTransform;
  }

  /**
   * A fixed value, which keeps hashing consistent with equals treating all instances alike.
   */
  @Override
  public int hashCode() {
    return -599754482;
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    messageDigest.update(ID);
  }
}
