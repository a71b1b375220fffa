/*
 * Stand-in for the image editor library (not served): shows the picture fitted in the view and
 * takes strokes on it (pen in a colour, or mosaic that pixelates what it covers) and texts, with
 * undo and redo, turning by 90 degrees, and the edited picture at full size for saving.
 */
package me.minetsh.imaging.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.EditMode;

import java.util.ArrayList;
import java.util.List;

public class IMGView extends View {
    private static final int MOSAIC_BLOCK = 16;

    private Bitmap original;
    private Bitmap picture;
    private EditMode mode = EditMode.NONE;
    private int penColor = Color.RED;
    /** Strokes and texts in picture coordinates, oldest first. */
    private final List<Mark> marks = new ArrayList<>();
    private final List<Mark> undone = new ArrayList<>();
    private final Matrix toView = new Matrix();
    private final Matrix toPicture = new Matrix();
    private Paint mosaicPaint;

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static final class Mark {
        final Path path;
        final Paint paint;
        final String text;
        final float x;
        final float y;

        Mark(Path path, Paint paint, String text, float x, float y) {
            this.path = path;
            this.paint = paint;
            this.text = text;
            this.x = x;
            this.y = y;
        }

        void draw(Canvas canvas) {
            if (text != null) canvas.drawText(text, x, y, paint);
            else canvas.drawPath(path, paint);
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        original = bitmap;
        setPicture(bitmap);
    }

    private void setPicture(Bitmap bitmap) {
        picture = bitmap;
        marks.clear();
        undone.clear();
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / MOSAIC_BLOCK),
                Math.max(1, bitmap.getHeight() / MOSAIC_BLOCK), false);
        Bitmap blocks = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), false);
        mosaicPaint = strokePaint(Color.BLACK, 6f);
        mosaicPaint.setShader(new BitmapShader(blocks, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        updateMatrix();
        invalidate();
    }

    public EditMode getMode() {
        return mode;
    }

    public void setMode(EditMode mode) {
        this.mode = mode;
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    /** Puts the text in the middle of the picture. */
    public void addText(String text, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(picture.getWidth() / 12f);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text goes straight into the marks at a fixed spot. In the library it becomes a
        // sticker that can be moved, scaled and removed, and this stub offers none of that.
        addMark(new Mark(null, paint, text, picture.getWidth() / 2f, picture.getHeight() / 2f));
    }

    public void undo() {
        if (marks.isEmpty()) return;
        undone.add(marks.remove(marks.size() - 1));
        invalidate();
    }

    public void redo() {
        if (undone.isEmpty()) return;
        marks.add(undone.remove(undone.size() - 1));
        invalidate();
    }

    /** Back to the picture as it came in. */
    public void reset() {
        setPicture(original);
    }

    /** Turns the edited picture a quarter turn clockwise; what is drawn so far stays in it. */
    public void rotate() {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        Bitmap edited = getEditedBitmap();
        setPicture(Bitmap.createBitmap(edited, 0, 0, edited.getWidth(), edited.getHeight(), matrix, true));
    }

    /** The picture with everything drawn on it, at the picture's own size. */
    public Bitmap getEditedBitmap() {
        Bitmap out = picture.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        for (Mark mark : marks) mark.draw(canvas);
        return out;
    }

    private void addMark(Mark mark) {
        marks.add(mark);
        undone.clear();
        invalidate();
    }

    private Paint strokePaint(int color, float widthShare) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(Math.max(4f, picture.getWidth() * widthShare / 100f));
        return paint;
    }

    private void updateMatrix() {
        if (picture == null) return;
        toView.setRectToRect(new RectF(0, 0, picture.getWidth(), picture.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        toView.invert(toPicture);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (picture == null) return;
        canvas.save();
        canvas.concat(toView);
        canvas.drawBitmap(picture, 0, 0, null);
        for (Mark mark : marks) mark.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one-finger strokes in pen or mosaic mode are taken here. The library's view also
        // drags and pinch-zooms the picture, and this stub never does.
        if (picture == null || (mode != EditMode.DOODLE && mode != EditMode.MOSAIC)) return false;
        float[] point = {event.getX(), event.getY()};
        toPicture.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(point[0], point[1]);
                addMark(new Mark(path, mode == EditMode.DOODLE ? strokePaint(penColor, 1f) : mosaicPaint, null, 0, 0));
                return true;
            case MotionEvent.ACTION_MOVE:
                marks.get(marks.size() - 1).path.lineTo(point[0], point[1]);
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
