/*
 * Interface for a drawee hierarchy, extending ku, that callers can reset, give a controller
 * overlay, an image with a progress value, or progress alone.
 */
package androidx.core;

import android.graphics.drawable.Drawable;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public interface SettableDraweeHierarchy extends ku {
   void reset();

   void setControllerOverlay(Drawable drawable);

   void setImage(Drawable drawable, float progress, boolean immediate);

   void II11l(Throwable throwable);

   void setProgress(float progress, boolean immediate);

   void lIllI(Throwable throwable);
}
