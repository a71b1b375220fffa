/*
 * Stand-in for the image editor library (not served): the theme of its text dialog.
 */
package androidx.core;

import com.lorvonex.videoshotpro.R;

public final class StyleIds {
    public static final int textDialogTheme = R.style.ImgEditTextDialog;

    private StyleIds() {
    }
}
