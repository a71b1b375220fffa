/*
 * Draws three horizontal bars that morph into an arrow as progress moves from 0 to 1. The
 * constructor reads color, stroke thickness, spin, gap, size and the bar, head and shaft lengths
 * from the theme, routing several through setters that invalidate only when a value actually
 * changes. draw rebuilds one shared Path on every call by interpolating lengths, head angle and
 * offsets with lerp. It then centres the path vertically in the bounds and rotates the canvas
 * according to spin, flip and direction.
 */
package androidx.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {
    /**
     * This is the angle of the head strokes at full progress; its cosine also scales barOffset in
     * setBarThickness.
     */
    public static final float ARROW_ANGLE_RADIANS = ((float) Math.toRadians(45.0d));
    public float arrowSize;
    public float arrowWidth;
    /**
     * Equals half the stroke width times cos 45°, recomputed whenever the thickness changes; draw
     * uses it to trim the shaft ends and to pull the head strokes across the centre line.
     */
    public float barOffset;
    public float barLength;
    /**
     * Resolved in draw: 0 never reverses, 1 always reverses, 3 reverses under layout direction 0,
     * and any other value, including the default 2, reverses under layout direction 1.
     */
    public int direction;
    public boolean flipped;
    public float gap;
    public final Paint paint;
    public final Path path;
    /**
     * 0 shows the bars and 1 shows the arrow; setProgress does not clamp, so values outside that
     * range extrapolate through lerp.
     */
    public float progress;
    public final int size;
    public boolean spin;

    /**
     * Plain linear interpolation with t unclamped, for example lerp(10, 20, 0.25) = 12.5 and
     * lerp(10, 20, 2) = 30.
     */
    public static float lerp(float a, float b, float t) {
        return ((b - a) * t) + a;
    }

    public DrawerArrowDrawable(Context context) {
        Paint paint = new Paint();
        this.paint = paint;
        Path path = new Path();
        this.path = path;
        this.flipped = false;
        this.direction = 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        // With a null attribute set, every value comes from the theme's style attribute or the
        // default style; the array must be recycled once reading is done.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(null, StyleableResources.DRAWER_ARROW, AttrResources.DRAWER_ARROW_STYLE, StyleResources.DRAWER_ARROW_DEFAULT_STYLE);
        setColor(typedArray.getColor(StyleableResources.DRAWER_ARROW_COLOR, 0));
        setBarThickness(typedArray.getDimension(StyleableResources.DRAWER_ARROW_THICKNESS, 0.0f));
        setSpin(typedArray.getBoolean(StyleableResources.DRAWER_ARROW_SPIN, true));
        setGap(Math.round(typedArray.getDimension(StyleableResources.DRAWER_ARROW_GAP, 0.0f)));
        this.size = typedArray.getDimensionPixelSize(StyleableResources.DRAWER_ARROW_SIZE, 0);
        this.barLength = (float) Math.round(typedArray.getDimension(StyleableResources.DRAWER_ARROW_BAR_LENGTH, 0.0f));
        this.arrowSize = (float) Math.round(typedArray.getDimension(StyleableResources.DRAWER_ARROW_HEAD_LENGTH, 0.0f));
        this.arrowWidth = typedArray.getDimension(StyleableResources.DRAWER_ARROW_SHAFT_LENGTH, 0.0f);
        typedArray.recycle();
    }

    public void setColor(int color) {
        if (color != this.paint.getColor()) {
            this.paint.setColor(color);
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (alpha != this.paint.getAlpha()) {
            this.paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.size;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.size;
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, reporting that the drawable may be partly transparent.
        return -3;
    }

    public void setBarThickness(float thickness) {
        if (this.paint.getStrokeWidth() != thickness) {
            this.paint.setStrokeWidth(thickness);
            // For example, thickness 4 gives 2 × 0.7071 ≈ 1.414.
            this.barOffset = (float) (((double) (thickness / 2.0f)) * Math.cos((double) ARROW_ANGLE_RADIANS));
            invalidateSelf();
        }
    }

    public float getProgress() {
        return this.progress;
    }

    public void setProgress(float progress) {
        if (this.progress != progress) {
            this.progress = progress;
            invalidateSelf();
        }
    }

    public void setGap(float gap) {
        if (gap != this.gap) {
            this.gap = gap;
            invalidateSelf();
        }
    }

    public void setSpin(boolean spin) {
        if (this.spin != spin) {
            this.spin = spin;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        boolean reverse;
        int layoutDirection;
        Rect bounds = getBounds();
        int direction = this.direction;
        if (direction == 0) {
            reverse = false;
        } else if (direction != 1) {
            if (direction != 3) {
                layoutDirection = DrawableHelper.getLayoutDirection(this);
                reverse = layoutDirection == 1;
            } else {
                layoutDirection = DrawableHelper.getLayoutDirection(this);
                reverse = layoutDirection == 0;
            }
        } else {
            reverse = true;
        }
        float headLength = this.arrowSize;
        // This is the diagonal of a square with side headLength, for example 10 gives √200 ≈
        // 14.14.
        float headDiagonal = (float) Math.sqrt((double) ((2.0f * headLength) * headLength));
        float barLength = this.barLength;
        float headBarLength = lerp(barLength, headDiagonal, this.progress);
        float shaftLength = lerp(barLength, this.arrowWidth, this.progress);
        float shaftCut = (float) Math.round(lerp(0.0f, this.barOffset, this.progress));
        float rotation = lerp(0.0f, ARROW_ANGLE_RADIANS, this.progress);
        // The canvas turns through half a turn across the progress range: from -180° to 0°
        // normally, and from 0° to 180° when reversed.
        float canvasRotation = lerp(reverse ? 0.0f : -180.0f, reverse ? 180.0f : 0.0f, this.progress);
        double angle = (double) rotation;
        // At progress 0 the angle is 0, so each head stroke lies flat like a bar; at progress 1
        // with headLength 10, dx and dy both round to 10.
        float arrowDx = (float) Math.round(((double) headBarLength) * Math.cos(angle));
        float arrowDy = (float) Math.round(((double) headBarLength) * Math.sin(angle));
        this.path.rewind();
        float barGap = this.gap + this.paint.getStrokeWidth();
        float negativeBarOffset = -this.barOffset;
        // The outer strokes start at ±(gap + thickness) and move to ∓barOffset as progress reaches
        // 1, crossing the centre line.
        float topBottomBarOffset = lerp(barGap, negativeBarOffset, this.progress);
        float arrowEdge = (-shaftLength) / 2.0f;
        // The shaft is centred on x = 0 and shortened by shaftCut at each end.
        this.path.moveTo(arrowEdge + shaftCut, 0.0f);
        this.path.rLineTo(shaftLength - (shaftCut * 2.0f), 0.0f);
        this.path.moveTo(arrowEdge, topBottomBarOffset);
        this.path.rLineTo(arrowDx, arrowDy);
        this.path.moveTo(arrowEdge, -topBottomBarOffset);
        this.path.rLineTo(arrowDx, -arrowDy);
        this.path.close();
        // The save/restore pair keeps the translate and rotate from leaking into the caller's
        // canvas.
        canvas.save();
        float barThickness = this.paint.getStrokeWidth();
        // Centres the middle bar vertically: height 48, thickness 4 and gap 6 give remainingSpace
        // 24, quarterSpace 6, yOffset 12 and a translate of 6 + 6 + 12 = 24. The integer quarter
        // keeps yOffset even, so 25 gives 12.
        int remainingSpace = (int) ((((float) bounds.height()) - (3.0f * barThickness)) - (2.0f * this.gap));
        int quarterSpace = remainingSpace / 4;
        float yOffset = (float) (quarterSpace * 2);
        float centerX = (float) bounds.centerX();
        float barsOffset = barThickness * 1.5f;
        float gap = this.gap;
        canvas.translate(centerX, barsOffset + gap + yOffset);
        // With spin on, flipped XOR reverse picks the rotation sign; with spin off, a reversed
        // drawable is just turned a fixed 180°.
        if (this.spin) {
            if (this.flipped ^ reverse) {
                canvas.rotate(-canvasRotation);
            } else {
                canvas.rotate(canvasRotation);
            }
        } else if (reverse) {
            canvas.rotate(180.0f);
        }
        canvas.drawPath(this.path, this.paint);
        canvas.restore();
    }
}
