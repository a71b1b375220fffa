/*
 * Adapts a view's overlay to gt2: llIII adds a drawable to the overlay captured at construction,
 * and lIllI removes it.
 */
package androidx.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

public class ViewOverlayDrawables implements gt2 {

    public final ViewOverlay overlay;

    public ViewOverlayDrawables(View view) {
        this.overlay = view.getOverlay();
    }

    @Override
    public void lIllI(Drawable drawable) {
        overlay.remove(drawable);
    }

    @Override
    public void llIII(Drawable drawable) {
        overlay.add(drawable);
    }
}
