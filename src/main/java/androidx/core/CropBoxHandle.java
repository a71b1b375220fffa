package androidx.core;

import android.graphics.RectF;

/**
 * A handle of the crop box: a corner moves two edges, a side one edge and the centre the whole
 * box. Moves stay inside the picture's bounds and keep the box at least {@link #MIN_SIZE} wide
 * and high; with a fixed ratio (anything but -1, width over height) a corner keeps the ratio.
 */
public enum CropBoxHandle {
    TOP_LEFT(CropEdge.LEFT, CropEdge.TOP), TOP_RIGHT(CropEdge.RIGHT, CropEdge.TOP),
    BOTTOM_LEFT(CropEdge.LEFT, CropEdge.BOTTOM), BOTTOM_RIGHT(CropEdge.RIGHT, CropEdge.BOTTOM),
    LEFT(CropEdge.LEFT, null), TOP(null, CropEdge.TOP), RIGHT(CropEdge.RIGHT, null), BOTTOM(null, CropEdge.BOTTOM),
    CENTER(null, null);

    public static final float MIN_SIZE = 40f;

    public final CropEdge horizontalEdge;
    public final CropEdge verticalEdge;

    CropBoxHandle(CropEdge horizontalEdge, CropEdge verticalEdge) {
        this.horizontalEdge = horizontalEdge;
        this.verticalEdge = verticalEdge;
    }

    /** Moves this handle to (x, y), already corrected by the touch offset. */
    public void l1l1(float x, float y, RectF bounds, float ratio) {
        if (this == CENTER) {
            moveBox(x, y, bounds);
            return;
        }
        if (horizontalEdge != null) moveEdge(horizontalEdge, x, bounds);
        if (verticalEdge != null) moveEdge(verticalEdge, y, bounds);
        if (ratio != -1f && horizontalEdge != null && verticalEdge != null) keepRatio(ratio, bounds);
    }

    private static void moveEdge(CropEdge edge, float value, RectF bounds) {
        switch (edge) {
            case LEFT:
                edge.lll1l(CropGeometry.CropHandle.clampValue(value, bounds.left, CropEdge.RIGHT.l1l1() - MIN_SIZE));
                break;
            case RIGHT:
                edge.lll1l(CropGeometry.CropHandle.clampValue(value, CropEdge.LEFT.l1l1() + MIN_SIZE, bounds.right));
                break;
            case TOP:
                edge.lll1l(CropGeometry.CropHandle.clampValue(value, bounds.top, CropEdge.BOTTOM.l1l1() - MIN_SIZE));
                break;
            case BOTTOM:
                edge.lll1l(CropGeometry.CropHandle.clampValue(value, CropEdge.TOP.l1l1() + MIN_SIZE, bounds.bottom));
                break;
        }
    }

    /**
     * Sets the height from the width; when that height leaves the bounds, the height is cut to
     * them and the width follows. The edges opposite the handle stay where they are.
     */
    private void keepRatio(float ratio, RectF bounds) {
        float height = CropEdge.l1II1.lII1l() / ratio;
        if (verticalEdge == CropEdge.TOP) {
            float top = CropEdge.BOTTOM.l1l1() - height;
            if (top < bounds.top) {
                top = bounds.top;
                setWidth((CropEdge.BOTTOM.l1l1() - top) * ratio);
            }
            CropEdge.TOP.lll1l(top);
        } else {
            float bottom = CropEdge.TOP.l1l1() + height;
            if (bottom > bounds.bottom) {
                bottom = bounds.bottom;
                setWidth((bottom - CropEdge.TOP.l1l1()) * ratio);
            }
            CropEdge.BOTTOM.lll1l(bottom);
        }
    }

    private void setWidth(float width) {
        if (horizontalEdge == CropEdge.LEFT) {
            CropEdge.LEFT.lll1l(CropEdge.RIGHT.l1l1() - width);
        } else {
            CropEdge.RIGHT.lll1l(CropEdge.LEFT.l1l1() + width);
        }
    }

    /** Puts the box's centre at (x, y), then pushes it back inside the bounds. */
    private static void moveBox(float x, float y, RectF bounds) {
        float width = CropEdge.l1II1.lII1l();
        float height = CropEdge.l1II1.lI1I1();
        float left = CropGeometry.CropHandle.clampValue(x - width / 2, bounds.left, bounds.right - width);
        float top = CropGeometry.CropHandle.clampValue(y - height / 2, bounds.top, bounds.bottom - height);
        CropEdge.LEFT.lll1l(left);
        CropEdge.TOP.lll1l(top);
        CropEdge.RIGHT.lll1l(left + width);
        CropEdge.BOTTOM.lll1l(top + height);
    }
}
