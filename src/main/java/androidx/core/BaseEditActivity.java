/*
 * Abstract editing screen that builds its UI around a bitmap supplied by a subclass. onCreate asks
 * loadBitmap for the image, closes the screen if there is none, and otherwise inflates the layout,
 * binds the views, gives the bitmap to the image view and calls the onReady hook. Button clicks
 * are routed by view id to setMode or to the abstract request hooks. Color picks from the color
 * group become onColorChanged calls, and the page switcher is hidden while the color dialog is
 * showing. syncModeUi copies the image view's current mode back into the radio group and tool
 * panel.
 */
package androidx.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ViewSwitcher;

import me.minetsh.imaging.view.IMGColorGroup;
import me.minetsh.imaging.view.IMGView;

public abstract class BaseEditActivity extends Activity implements View.OnClickListener, TextColorDialog.OnColorConfirmListener, RadioGroup.OnCheckedChangeListener, DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    public TextColorDialog colorDialog;
    public IMGColorGroup colorGroup;
    public IMGView imageView;
    public RadioGroup modeGroup;
    public View panelView;
    public ViewSwitcher panelSwitcher;
    public ViewSwitcher pageSwitcher;

    /**
     * Must run after setContentView, because every field here comes from findViewById on the
     * inflated layout; the colorGroup listener is attached here so color picks reach
     * onCheckedChanged.
     */
    public final void initViews() {
        this.imageView = (IMGView) findViewById(ImagingIds.imageView);
        this.modeGroup = (RadioGroup) findViewById(ImagingIds.modeGroup);
        this.pageSwitcher = (ViewSwitcher) findViewById(ImagingIds.pageSwitcher);
        this.panelSwitcher = (ViewSwitcher) findViewById(ImagingIds.panelSwitcher);
        this.colorGroup = (IMGColorGroup) findViewById(ImagingIds.colorGroup);
        this.colorGroup.setOnCheckedChangeListener(this);
        this.panelView = findViewById(ImagingIds.panelView);
        // Image mode 2 hides the doodle, color and mosaic tools.
        if (getImageMode() == 2) {
            findViewById(ImagingIds.doodleButton).setVisibility(View.GONE);
            findViewById(ImagingIds.colorButton).setVisibility(View.GONE);
            findViewById(ImagingIds.mosaicButton).setVisibility(View.GONE);
        }
    }

    public abstract Bitmap loadBitmap();

    public abstract void onClipRequested();

    public abstract void onColorChanged(int color);

    public abstract void onDoneRequested();

    public abstract void onRedoRequested();

    public abstract void onResetRequested();

    public abstract void onRotateRequested();

    public abstract void onTextRequested();

    public abstract void onUndoRequested();

    public abstract void setMode(EditMode mode);

    public abstract int getImageMode();

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        onColorChanged(this.colorGroup.getCheckColor());
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Pages return when the color dialog closes; onShow hides them while it is open.
        this.pageSwitcher.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        this.pageSwitcher.setVisibility(View.GONE);
    }

    public void onReady() {
    }

    /**
     * DOODLE selects its button and panel 0, MOSAIC its button and panel 1, and NONE clears the
     * selection and hides the panel; any other mode, such as CLIP, leaves the UI as it is.
     */
    public void syncModeUi() {
        switch (this.imageView.getMode()) {
            case DOODLE:
                this.modeGroup.check(ImagingIds.doodleButton);
                showPanel(0);
                break;
            case MOSAIC:
                this.modeGroup.check(ImagingIds.mosaicButton);
                showPanel(1);
                break;
            case NONE:
                this.modeGroup.clearCheck();
                showPanel(-1);
                break;
            default:
                break;
        }
    }

    /**
     * A negative page index is ignored, so the current page stays shown.
     */
    public void showPage(int page) {
        if (page >= 0) {
            this.pageSwitcher.setDisplayedChild(page);
        }
    }

    /**
     * The dialog is built on first use and reused afterwards, so the show and dismiss listeners
     * are registered once.
     */
    public void showColorDialog() {
        if (this.colorDialog == null) {
            this.colorDialog = new TextColorDialog(this, this);
            this.colorDialog.setOnShowListener(this);
            this.colorDialog.setOnDismissListener(this);
        }
        this.colorDialog.show();
    }

    /**
     * A negative index hides the whole panel; otherwise the child is switched before the panel is
     * made visible.
     */
    public void showPanel(int panel) {
        if (panel < 0) {
            this.panelView.setVisibility(View.GONE);
        } else {
            this.panelSwitcher.setDisplayedChild(panel);
            this.panelView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Ids are checked in sequence and the first match returns; a click on any other view does
        // nothing.
        int id = view.getId();
        if (id == ImagingIds.doodleButton) {
            setMode(EditMode.DOODLE);
            return;
        }
        if (id == ImagingIds.colorButton) {
            showColorDialog();
            return;
        }
        if (id == ImagingIds.mosaicButton) {
            setMode(EditMode.MOSAIC);
            return;
        }
        if (id == ImagingIds.clipButton) {
            setMode(EditMode.CLIP);
            return;
        }
        if (id == ImagingIds.clipRequestButton) {
            onClipRequested();
            return;
        }
        if (id == ImagingIds.rotateButton) {
            onRotateRequested();
            return;
        }
        if (id == ImagingIds.resetButton) {
            onResetRequested();
            return;
        }
        if (id == ImagingIds.undoButton) {
            onUndoRequested();
            return;
        }
        if (id == ImagingIds.textButton) {
            onTextRequested();
            return;
        }
        if (id == ImagingIds.doneButton) {
            onDoneRequested();
        } else if (id == ImagingIds.redoButton) {
            onRedoRequested();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // loadBitmap runs before any layout is set, so a subclass cannot use the views inside it;
        // a null bitmap finishes the activity without inflating anything.
        Bitmap bitmap = loadBitmap();
        if (bitmap == null) {
            finish();
            return;
        }
        setContentView(ImagingLayouts.editActivity);
        // imageView is null until initViews runs, so this call must come before setImageBitmap.
        initViews();
        this.imageView.setImageBitmap(bitmap);
        onReady();
    }
}
