/*
 * Supplies a Drawable on request; the interface is annotated @ThreadSafe.
 */
package androidx.core;

import android.graphics.drawable.Drawable;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public interface DrawableProvider {
    Drawable getDrawable();
}
