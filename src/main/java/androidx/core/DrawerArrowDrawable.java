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
    public static final float ARROW_ANGLE_RADIANS = ((float) Math.toRadians(45.0d));
    public float arrowSize;
    public float arrowWidth;
    public float barOffset;
    public float barLength;
    public int direction;
    public boolean flipped;
    public float gap;
    public final Paint paint;
    public final Path path;
    public float progress;
    public final int size;
    public boolean spin;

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
        return -3;
    }

    public void setBarThickness(float thickness) {
        if (this.paint.getStrokeWidth() != thickness) {
            this.paint.setStrokeWidth(thickness);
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
        int direction2;
        Rect bounds = getBounds();
        int i = this.direction;
        if (i == 0) {
            reverse = false;
        } else if (i != 1) {
            if (i != 3) {
                direction2 = DrawableHelper.getLayoutDirection(this);
                reverse = direction2 == 1;
            } else {
                direction2 = DrawableHelper.getLayoutDirection(this);
                reverse = direction2 == 0;
            }
        } else {
            reverse = true;
        }
        float f = this.arrowSize;
        float sqrt = (float) Math.sqrt((double) ((2.0f * f) * f));
        float f2 = this.barLength;
        float f3 = lerp(f2, sqrt, this.progress);
        float lerp = lerp(f2, this.arrowWidth, this.progress);
        float round = (float) Math.round(lerp(0.0f, this.barOffset, this.progress));
        float lerp2 = lerp(0.0f, ARROW_ANGLE_RADIANS, this.progress);
        float lerp3 = lerp(reverse ? 0.0f : -180.0f, reverse ? 180.0f : 0.0f, this.progress);
        double d = (double) lerp2;
        float round2 = (float) Math.round(((double) f3) * Math.cos(d));
        float round3 = (float) Math.round(((double) f3) * Math.sin(d));
        this.path.rewind();
        float strokeWidth = this.gap + this.paint.getStrokeWidth();
        float f4 = -this.barOffset;
        float lerp4 = lerp(strokeWidth, f4, this.progress);
        float f5 = (-lerp) / 2.0f;
        this.path.moveTo(f5 + round, 0.0f);
        this.path.rLineTo(lerp - (round * 2.0f), 0.0f);
        this.path.moveTo(f5, lerp4);
        this.path.rLineTo(round2, round3);
        this.path.moveTo(f5, -lerp4);
        this.path.rLineTo(round2, -round3);
        this.path.close();
        canvas.save();
        float strokeWidth2 = this.paint.getStrokeWidth();
        int height = (int) ((((float) bounds.height()) - (3.0f * strokeWidth2)) - (2.0f * this.gap));
        int i3 = height / 4;
        float f6 = (float) (i3 * 2);
        float centerX = (float) bounds.centerX();
        float f7 = strokeWidth2 * 1.5f;
        float f8 = this.gap;
        canvas.translate(centerX, f7 + f8 + f6);
        if (this.spin) {
            if (this.flipped ^ reverse) {
                canvas.rotate(-lerp3);
            } else {
                canvas.rotate(lerp3);
            }
        } else if (reverse) {
            canvas.rotate(180.0f);
        }
        canvas.drawPath(this.path, this.paint);
        canvas.restore();
    }
}
