/*
 * Implements ViewOverlayHost by forwarding each add and remove of views and drawables to the host
 * ViewGroup's overlay.
 */
package androidx.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

public class ViewOverlayWrapper implements ViewOverlayHost {
    public final ViewGroupOverlay overlay;

    public ViewOverlayWrapper(ViewGroup hostView) {
        // The overlay is fetched once here, and every later call goes to this same overlay object.
        this.overlay = hostView.getOverlay();
    }

    @Override
    public void addView(View overlayView) {
        this.overlay.add(overlayView);
    }

    @Override
    public void removeView(View overlayView) {
        this.overlay.remove(overlayView);
    }

    @Override
    public void addDrawable(Drawable drawable) {
        this.overlay.add(drawable);
    }

    @Override
    public void removeDrawable(Drawable drawable) {
        this.overlay.remove(drawable);
    }
}
