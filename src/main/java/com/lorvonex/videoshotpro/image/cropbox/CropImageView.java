/*
 * Shows an image with a crop box drawn over it as a border, a rule-of-thirds grid and four corner
 * handles, and lets the user drag a handle to reshape the box. On layout, and whenever a ratio is
 * set, the box is reset to a default placement inside the area the image occupies on screen,
 * chosen by the target aspect ratio. Touch down picks a handle with CropHandleFinder and records
 * the finger's offset from it. Moves pass the corrected position and the image bounds to that
 * handle, and up releases it; each change triggers a redraw. getCropBox maps the on-screen box
 * back into bitmap pixels through the image matrix.
 */
package com.lorvonex.videoshotpro.image.cropbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.CropHandleFinder;
import androidx.core.CropBoxHandle;
import androidx.core.CropEdge;
import androidx.core.DpConverter;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

/**
 * Draws a crop box over the image and lets handles be dragged. The box edges are read and written
 * through the static CropEdge.LEFT, CropEdge.TOP, CropEdge.RIGHT and CropEdge.BOTTOM, so every instance of this view
 * shares one box.
 */
public final class CropImageView extends AppCompatImageView {
    /**
     * On-screen bounds of the displayed image, refreshed on each layout. It is the rect handed to
     * the grabbed handle's moveTo during drags.
     */
    public RectF bitmapRect = new RectF();
    /**
     * Handle grabbed on touch down, or null when the touch hit no handle; while it is null, moves
     * do nothing.
     */
    public CropBoxHandle activeHandle;
    /**
     * Offset added to every move position, so the handle keeps its distance from the finger
     * instead of jumping to it. It is handed to getOffset on each successful grab.
     */
    public final PointF touchOffset = new PointF();

    // 画笔工具
    public Paint borderPaint;      // 边框画笔
    public Paint gridPaint;        // 网格线画笔
    public Paint cornerPaint; // 用于绘制拐角手柄
    public float cornerSize;     // 手柄触摸区域大小
    /**
     * cornerThickness and cornerOffset only feed the arm placement in drawCornerHandles; the drawn
     * stroke width comes from cornerPaint instead.
     */
    public float cornerThickness; // 用于计算拐角线的偏移
    public float cornerOffset;   // 用于计算拐角线的偏移
    public float cornerLength;   // 拐角线长度

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    /**
     * Width divided by height of the wanted box: -1 selects free cropping, 1 a square, above 1 a
     * landscape box and below 1 a portrait box.
     */
    public float targetAspectRatio = -1f; // 默认自由裁剪

    /**
     * Resets the box at once from a freshly computed image area, discarding any dragged edges. The
     * cached bitmapRect used as drag bounds is only refreshed on the next layout.
     */
    public final void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        adjustToAspectRatio(getBitmapRect()); // 立即应用比例
        invalidate();
    }

    private final float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    /**
     * Derives the displayed image area from the image matrix scale and translation. With no
     * drawable it returns an empty rect, which in free mode collapses the box to 0,0,0,0.
     */
    private RectF getBitmapRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) return new RectF();

        float[] matrixValues = new float[9];
        getImageMatrix().getValues(matrixValues);

        float scaleX = matrixValues[Matrix.MSCALE_X];
        float scaleY = matrixValues[Matrix.MSCALE_Y];
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];

        // 计算缩放后的真实尺寸
        int scaledWidth = MathKt.roundToInt(drawable.getIntrinsicWidth() * scaleX);
        int scaledHeight = MathKt.roundToInt(drawable.getIntrinsicHeight() * scaleY);

        // 计算实际显示区域坐标
        float left = RangesKt.coerceAtLeast(transX, 0f);
        float top = RangesKt.coerceAtLeast(transY, 0f);
        // A negative translation (image larger than the view) is clamped to 0, and the far edges
        // are clamped to the view size, so the rect covers the visible part only. For example,
        // transX -50 and a scaled width of 400 in a 300 wide view give left 0 and right 300.
        float right = RangesKt.coerceAtMost(left + scaledWidth, (float) getWidth());
        float bottom = RangesKt.coerceAtMost(top + scaledHeight, (float) getHeight());
        return new RectF(left, top, right, bottom);
    }

    /**
     * Writes a default box into the shared edges, inside bitmapRect. In free mode it is the whole
     * rect. Otherwise it is a box of the target ratio centred in the rect, either filling one axis
     * or taking a third of it, depending on the ratio and on whether the rect is taller than wide.
     */
    public final void adjustToAspectRatio(RectF bitmapRect) {
        if (targetAspectRatio == -1f) {
            // 自由模式：裁剪框铺满图片显示区域
            CropEdge.LEFT.setCoordinate(bitmapRect.left + 0f);
            CropEdge.TOP.setCoordinate(bitmapRect.top + 0f);
            CropEdge.RIGHT.setCoordinate(bitmapRect.right - 0f);
            CropEdge.BOTTOM.setCoordinate(bitmapRect.bottom - 0f);
        } else {
            float rectWidth = bitmapRect.right - bitmapRect.left;
            float rectHeight = bitmapRect.bottom - bitmapRect.top;
            if (targetAspectRatio == 1f) {
                // 正方形模式
                if (rectHeight >= rectWidth) {
                    // 以宽度为边长，竖直居中
                    float top = (rectHeight - rectWidth) / 2 + bitmapRect.top + 0f;

                    // Example: for a 300 by 600 rect at top 0, the box spans the full width and
                    // rows 150 to 450.
                    CropEdge.LEFT.setCoordinate(bitmapRect.left + 0f);
                    CropEdge.RIGHT.setCoordinate(bitmapRect.right - 0f);
                    CropEdge.TOP.setCoordinate(top);
                    CropEdge.BOTTOM.setCoordinate(rectWidth + top - 0f);
                } else {
                    // 以高度为边长，水平居中
                    float left = (rectWidth - rectHeight) / 2 + bitmapRect.left + 0f;

                    CropEdge.LEFT.setCoordinate(left);
                    CropEdge.RIGHT.setCoordinate(rectHeight + left - 0f);
                    CropEdge.TOP.setCoordinate(bitmapRect.top + 0f);
                    CropEdge.BOTTOM.setCoordinate(bitmapRect.bottom - 0f);
                }
            } else if (targetAspectRatio > 1f) {
                // 宽屏比例 (如16:9, 4:3)
                if (rectHeight >= rectWidth) {
                    // 宽度填满，竖直居中
                    float left = bitmapRect.left + 0f;
                    float right = bitmapRect.right - 0f;
                    // Example: rect 300 by 600 with ratio 2 gives height 150 and top (600-150)/2 =
                    // 225, so rows 225 to 375 across the full width.
                    float availableHeight = (right - left) / targetAspectRatio;
                    float top = (rectHeight - availableHeight) / 2 + bitmapRect.top + 0f;

                    CropEdge.LEFT.setCoordinate(left);
                    CropEdge.RIGHT.setCoordinate(right);
                    CropEdge.TOP.setCoordinate(top);
                    CropEdge.BOTTOM.setCoordinate(availableHeight + top - 0f);
                } else {
                    // 高度取三分之一，水平居中
                    float availableHeight = rectHeight / 3;
                    // The box height is a third of the rect and starts one third down, so it sits
                    // in the middle band. Example: rect 600 by 300 with ratio 2 gives height 100
                    // and width 200, rows 100 to 200, and columns (600-200)/2 = 200 to 400.
                    float availableWidth = targetAspectRatio * availableHeight;
                    float top = bitmapRect.top + availableHeight + 0f;
                    float left = (rectWidth - availableWidth) / 2 + bitmapRect.left + 0f;

                    CropEdge.LEFT.setCoordinate(left);
                    CropEdge.RIGHT.setCoordinate(availableWidth + left - 0f);
                    CropEdge.TOP.setCoordinate(top);
                    CropEdge.BOTTOM.setCoordinate(availableHeight + top - 0f);
                }
            } else if (targetAspectRatio < 1f) {
                // 窄屏比例 (如9:16, 3:4)
                if (rectHeight >= rectWidth) {
                    // 宽度取三分之一，竖直居中
                    float availableWidth = rectWidth / 3;
                    // Mirrors the landscape third case: the width is a third of the rect, starting
                    // one third in. Example: rect 300 by 600 with ratio 0.5 gives width 100 and
                    // height 200, columns 100 to 200, and rows 200 to 400.
                    float availableHeight = availableWidth / targetAspectRatio;
                    float left = bitmapRect.left + availableWidth + 0f;
                    float top = (rectHeight - availableHeight) / 2 + bitmapRect.top + 0f;

                    CropEdge.LEFT.setCoordinate(left);
                    CropEdge.RIGHT.setCoordinate(availableWidth + left - 0f);
                    CropEdge.TOP.setCoordinate(top);
                    CropEdge.BOTTOM.setCoordinate(availableHeight + top - 0f);
                } else {
                    // 高度填满，水平居中
                    float top = bitmapRect.top + 0f;
                    // Example: rect 600 by 300 with ratio 0.5 gives width 150, columns (600-150)/2
                    // = 225 to 375, at full height.
                    float availableWidth = rectHeight * targetAspectRatio;
                    float left = (rectWidth - availableWidth) / 2 + bitmapRect.left + 0f;

                    CropEdge.LEFT.setCoordinate(left);
                    CropEdge.RIGHT.setCoordinate(availableWidth + left - 0f);
                    CropEdge.TOP.setCoordinate(top);
                    CropEdge.BOTTOM.setCoordinate(top + rectHeight - 0f);
                }
            }
        }
    }

    /**
     * Returns left, top, width and height in bitmap pixels, or null when the drawable is not a
     * BitmapDrawable. Each screen coordinate is shifted by the matrix translation and divided by
     * its scale.
     */
    public final int[] getCropBox() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            drawable = null;
        }

        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        if (bitmapDrawable == null) return null;

        Matrix imageMatrix = getImageMatrix();
        float[] matrixValues = new float[9];
        imageMatrix.getValues(matrixValues);

        float scaleX = matrixValues[Matrix.MSCALE_X];
        float scaleY = matrixValues[Matrix.MSCALE_Y];
        float translateX = matrixValues[Matrix.MTRANS_X];
        float translateY = -matrixValues[Matrix.MTRANS_Y];

        Bitmap bitmap = bitmapDrawable.getBitmap();

        // Example: scaleX 2, translation 10 and a left edge at 110 give bitmap x (110-10)/2 = 50.
        // Left and top are truncated to int in the result.
        float left = (-translateX + CropEdge.LEFT.getCoordinate()) / scaleX;
        float top = (translateY + CropEdge.TOP.getCoordinate()) / scaleY;
        // Width and height are capped so the box does not run past the bitmap's right or bottom
        // edge. For a 100 px wide bitmap with left 50, a 60 px box width becomes 50.
        int width = (int) RangesKt.coerceAtMost(CropEdge.Box.getWidth() / scaleX, bitmap.getWidth() - left);
        int height = (int) RangesKt.coerceAtMost(CropEdge.Box.getHeight() / scaleY, bitmap.getHeight() - top);

        return new int[]{(int) left, (int) top, width, height};
    }

    /**
     * Converts every size from dp, so strokes and handles keep the same physical size across
     * screen densities. The constructor calls this, so the paints exist before the first draw.
     */
    public final void initPaints(Context context) {
        // 边框画笔
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DpConverter.INSTANCE.dpToPx(context, 3f));
        borderPaint.setColor(Color.parseColor("#AAFFFFFF"));

        // 网格线画笔
        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(DpConverter.INSTANCE.dpToPx(context, 1f));
        gridPaint.setColor(Color.parseColor("#AAFFFFFF"));

        cornerPaint = new Paint();
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(DpConverter.INSTANCE.dpToPx(context, 5f));
        cornerPaint.setColor(Color.WHITE);

        cornerSize = DpConverter.INSTANCE.dpToPx(context, 24f);
        cornerThickness = DpConverter.INSTANCE.dpToPx(context, 3f);
        cornerOffset = DpConverter.INSTANCE.dpToPx(context, 5f);
        cornerLength = DpConverter.INSTANCE.dpToPx(context, 20f);
    }

    public final void drawGrid(Canvas canvas) {
        float left = CropEdge.LEFT.getCoordinate();
        float top = CropEdge.TOP.getCoordinate();
        float right = CropEdge.RIGHT.getCoordinate();
        float bottom = CropEdge.BOTTOM.getCoordinate();
        // Two lines per axis at one third and two thirds of the current box, recomputed from the
        // shared edges on every draw.
        float widthThird = CropEdge.Box.getWidth() / 3f;
        float heightThird = CropEdge.Box.getHeight() / 3f;

        // 绘制竖直网格线
        canvas.drawLine(left + widthThird, top, left + widthThird, bottom, gridPaint);
        canvas.drawLine(right - widthThird, top, right - widthThird, bottom, gridPaint);

        // 绘制水平网格线
        canvas.drawLine(left, top + heightThird, right, top + heightThird, gridPaint);
        canvas.drawLine(left, bottom - heightThird, right, bottom - heightThird, gridPaint);
    }

    public final void drawCornerHandles(Canvas canvas) {
        float left = CropEdge.LEFT.getCoordinate();
        float top = CropEdge.TOP.getCoordinate();
        float right = CropEdge.RIGHT.getCoordinate();
        float bottom = CropEdge.BOTTOM.getCoordinate();
        // armOutset moves each arm outward from the box edge, and armOverrun extends it past the
        // corner so the two arms of a corner meet. With the default 5dp offset and 3dp thickness
        // that is 1dp outward and 3.5dp past the corner.
        float armOutset = (cornerOffset - cornerThickness) / 2f;
        float armOverrun = cornerOffset - cornerThickness / 2f;

        // 左上角
        canvas.drawLine(left - armOutset, top - armOverrun, left - armOutset, top + cornerLength, cornerPaint);
        canvas.drawLine(left - armOverrun, top - armOutset, left + cornerLength, top - armOutset, cornerPaint);

        // 右上角
        canvas.drawLine(right + armOutset, top - armOverrun, right + armOutset, top + cornerLength, cornerPaint);
        canvas.drawLine(right + armOverrun, top - armOutset, right - cornerLength, top - armOutset, cornerPaint);

        // 左下角
        canvas.drawLine(left - armOutset, bottom + armOverrun, left - armOutset, bottom - cornerLength, cornerPaint);
        canvas.drawLine(left - armOverrun, bottom + armOutset, left + cornerLength, bottom + armOutset, cornerPaint);

        // 右下角
        canvas.drawLine(right + armOutset, bottom + armOverrun, right + armOutset, bottom - cornerLength, cornerPaint);
        canvas.drawLine(right + armOverrun, bottom + armOutset, right - cornerLength, bottom + armOutset, cornerPaint);
    }

    public final void drawBorder(Canvas canvas) {
        canvas.drawRect(
                CropEdge.LEFT.getCoordinate(),
                CropEdge.TOP.getCoordinate(),
                CropEdge.RIGHT.getCoordinate(),
                CropEdge.BOTTOM.getCoordinate(),
                borderPaint
        );
    }

    /**
     * The call order sets the layering: the image first, then the grid and border, with the
     * handles last so they stay on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGrid(canvas);
        drawBorder(canvas);
        drawCornerHandles(canvas);
    }

    /**
     * Each layout pass recomputes the image area and resets the box to the default for the current
     * ratio, so a later layout replaces any dragged edges.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        bitmapRect = getBitmapRect();
        adjustToAspectRatio(bitmapRect);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false for every event, so it never consumes a gesture.
        if (!isEnabled()) return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN -> {
                onTouchDown(event.getX(), event.getY());
                return true;
            }
            // Parent interception is blocked on every move, even when no handle was grabbed.
            case MotionEvent.ACTION_MOVE -> {
                onTouchMove(event.getX(), event.getY());
                getParent().requestDisallowInterceptTouchEvent(true); // 防止滑动冲突
                return true;
            }
            case MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                // Releasing the parent on up or cancel restores the parent's normal interception
                // for the next gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                onTouchUp();
                return true;
            }
            // Other actions, including extra pointers going down or up, are not consumed.
            default -> {
                return false;
            }
        }
    }

    public final void onTouchDown(float x, float y) {
        float left = CropEdge.LEFT.getCoordinate();
        float top = CropEdge.TOP.getCoordinate();
        float right = CropEdge.RIGHT.getCoordinate();
        float bottom = CropEdge.BOTTOM.getCoordinate();

        // A miss returns null, leaving activeHandle null, so the following moves are ignored and
        // no redraw happens.
        activeHandle = CropHandleFinder.Handles.find(
                x,
                y,
                left,
                top,
                right,
                bottom,
                cornerSize,
                getTargetAspectRatio()
        );

        if (activeHandle != null) {
            // getOffset receives touchOffset along with the touch point and the box edges;
            // onTouchMove adds touchOffset to each later position.
            CropHandleFinder.Handles.getOffset(
                    activeHandle,
                    x, y,
                    left, top, right, bottom,
                    touchOffset
            );
            invalidate();
        }
    }

    /**
     * The corrected position, the bounds cached at the last layout and the ratio go to the grabbed
     * handle, and the view then redraws from the shared edges.
     */
    public final void onTouchMove(float x, float y) {
        float adjustedX = x + touchOffset.x;
        float adjustedY = y + touchOffset.y;

        if (activeHandle == null) return;

        activeHandle.moveTo(
                adjustedX,
                adjustedY,
                bitmapRect,
                getTargetAspectRatio()
        );
        invalidate();
    }

    /**
     * Clearing the handle ends the drag; touchOffset is not reset here.
     */
    public final void onTouchUp() {
        if (activeHandle != null) {
            activeHandle = null;
            invalidate(); // 强制最终状态刷新
        }
    }
}
