/*
 * Stand-in for the image editor library (not served): the view ids of its edit screen
 * (layout/imgedit_activity.xml).
 */
package androidx.core;

import com.lorvonex.videoshotpro.R;

public final class ImagingIds {
    public static final int imageView = R.id.imgedit_image;
    public static final int modeGroup = R.id.imgedit_mode_group;
    public static final int pageSwitcher = R.id.imgedit_page_switcher;
    public static final int panelSwitcher = R.id.imgedit_panel_switcher;
    public static final int colorGroup = R.id.imgedit_color_group;
    public static final int panelView = R.id.imgedit_panel;
    public static final int doodleButton = R.id.imgedit_btn_doodle;
    public static final int colorButton = R.id.imgedit_btn_color;
    public static final int mosaicButton = R.id.imgedit_btn_mosaic;
    public static final int clipButton = R.id.imgedit_btn_clip;
    public static final int clipRequestButton = R.id.imgedit_btn_clip_done;
    public static final int rotateButton = R.id.imgedit_btn_rotate;
    public static final int resetButton = R.id.imgedit_btn_reset;
    public static final int undoButton = R.id.imgedit_btn_undo;
    public static final int textButton = R.id.imgedit_btn_text;
    public static final int doneButton = R.id.imgedit_btn_done;
    public static final int redoButton = R.id.imgedit_btn_redo;

    private ImagingIds() {
    }
}
