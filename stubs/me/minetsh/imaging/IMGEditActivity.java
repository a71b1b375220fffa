/*
 * Stand-in for the image editor library (not served), on androidx/core/BaseEditActivity: opens the
 * picture of the extra IMAGE_URI, lets the user draw, pixelate, write text and turn it, and on Done
 * saves it to the path of the extra IMAGE_SAVE_PATH (JPEG for .jpg/.jpeg, else PNG), then gives
 * back RESULT_OK with IMAGE_SAVE_PATH.
 */
package me.minetsh.imaging;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.BaseEditActivity;
import androidx.core.ColoredText;
import androidx.core.EditMode;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class IMGEditActivity extends BaseEditActivity {
    public static final String EXTRA_IMAGE_URI = "IMAGE_URI";
    public static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";

    @Override
    public Bitmap loadBitmap() {
        Uri uri = getIntent().getParcelableExtra(EXTRA_IMAGE_URI);
        if (uri == null) return null;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // The picture is decoded here at full size, while the library samples large pictures
            // down before editing.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onReady() {
        onColorChanged(colorGroup.getCheckColor());
    }

    /** All tools are shown. */
    @Override
    public int getImageMode() {
        return 0;
    }

    /** Picking the mode that is on turns it off. */
    @Override
    public void setMode(EditMode mode) {
        imageView.setMode(imageView.getMode() == mode ? EditMode.NONE : mode);
        syncModeUi();
        showPage(imageView.getMode() == EditMode.CLIP ? 1 : 0);
    }

    @Override
    public void onColorChanged(int color) {
        imageView.setPenColor(color);
    }

    @Override
    public void onColorConfirmed(ColoredText coloredText) {
        imageView.addText(coloredText.getText(), coloredText.getColor());
    }

    @Override
    public void onTextRequested() {
        showColorDialog();
    }

    /** OK on the turn page: back to the main tools. */
    @Override
    public void onClipRequested() {
        setMode(EditMode.NONE);
    }

    @Override
    public void onRotateRequested() {
        imageView.rotate();
    }

    @Override
    public void onResetRequested() {
        imageView.reset();
    }

    @Override
    public void onUndoRequested() {
        imageView.undo();
    }

    @Override
    public void onRedoRequested() {
        imageView.redo();
    }

    @Override
    public void onDoneRequested() {
        String savePath = getIntent().getStringExtra(EXTRA_IMAGE_SAVE_PATH);
        if (savePath == null) {
            finish();
            return;
        }
        String lower = savePath.toLowerCase();
        Bitmap.CompressFormat format = lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        try (OutputStream out = new FileOutputStream(savePath)) {
            if (!imageView.getEditedBitmap().compress(format, 95, out)) throw new IllegalStateException(savePath);
        } catch (Exception e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_IMAGE_SAVE_PATH, savePath));
        finish();
    }
}
