/*
 * Wraps a Bitmap resource as a BitmapDrawable resource by passing it and the Resources kept from
 * construction to vr0.l1l1.
 */
package androidx.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Converts a Bitmap resource into a BitmapDrawable resource.
 */
public class BitmapDrawableTranscoder implements qz1<Bitmap, BitmapDrawable> {
   public final Resources resources;

   public BitmapDrawableTranscoder(Resources resources) {
      // The Resources argument goes through ek1.l1l1 before it is stored, and every later llIII
      // call uses that stored result.
      this.resources = ek1.l1l1(resources);
   }

   @Override
   public bz1<BitmapDrawable> llIII(bz1<Bitmap> resource, de1 options) {
      // The options argument is not used.
      return vr0.l1l1(this.resources, resource);
   }
}
