/*
 * Stand-in for the image editor library (not served): the layout of its edit screen.
 */
package androidx.core;

import com.lorvonex.videoshotpro.R;

public final class ImagingLayouts {
    public static final int editActivity = R.layout.imgedit_activity;

    private ImagingLayouts() {
    }
}
