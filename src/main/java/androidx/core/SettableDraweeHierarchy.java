package androidx.core;

import android.graphics.drawable.Drawable;

import javax.annotation.concurrent.ThreadSafe;

/**
 * Implementations must tolerate calls from any thread, as the annotation declares.
 */
@ThreadSafe
public interface SettableDraweeHierarchy extends ku {
   void reset();

   void llIII(Drawable drawable);

   void l1II1(Drawable drawable, float progress, boolean immediate);

   void II11l(Throwable throwable);

   void l1l1(float progress, boolean immediate);

   void lIllI(Throwable throwable);
}
