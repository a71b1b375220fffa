/*
 * Callback that receives a Drawable when it is shown or hidden.
 */
package androidx.core;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onDrawableShown(Drawable drawable);

    void onDrawableHidden(Drawable drawable);
}
