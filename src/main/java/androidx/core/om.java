package androidx.core;

import android.graphics.RectF;

/**
 * A handle of the crop box: a corner moves two edges, a side one edge and the centre the whole
 * box. Moves stay inside the picture's bounds and keep the box at least {@link #MIN_SIZE} wide
 * and high; with a fixed ratio (anything but -1, width over height) a corner keeps the ratio.
 */
public enum om {
    TOP_LEFT(ov.LEFT, ov.TOP), TOP_RIGHT(ov.RIGHT, ov.TOP),
    BOTTOM_LEFT(ov.LEFT, ov.BOTTOM), BOTTOM_RIGHT(ov.RIGHT, ov.BOTTOM),
    LEFT(ov.LEFT, null), TOP(null, ov.TOP), RIGHT(ov.RIGHT, null), BOTTOM(null, ov.BOTTOM),
    CENTER(null, null);

    public static final float MIN_SIZE = 40f;

    public final ov horizontalEdge;
    public final ov verticalEdge;

    om(ov horizontalEdge, ov verticalEdge) {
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

    private static void moveEdge(ov edge, float value, RectF bounds) {
        switch (edge) {
            case LEFT:
                edge.lll1l(CropGeometry.CropHandle.clampValue(value, bounds.left, ov.RIGHT.l1l1() - MIN_SIZE));
                break;
            case RIGHT:
                edge.lll1l(CropGeometry.CropHandle.clampValue(value, ov.LEFT.l1l1() + MIN_SIZE, bounds.right));
                break;
            case TOP:
                edge.lll1l(CropGeometry.CropHandle.clampValue(value, bounds.top, ov.BOTTOM.l1l1() - MIN_SIZE));
                break;
            case BOTTOM:
                edge.lll1l(CropGeometry.CropHandle.clampValue(value, ov.TOP.l1l1() + MIN_SIZE, bounds.bottom));
                break;
        }
    }

    /**
     * Sets the height from the width; when that height leaves the bounds, the height is cut to
     * them and the width follows. The edges opposite the handle stay where they are.
     */
    private void keepRatio(float ratio, RectF bounds) {
        float height = ov.l1II1.lII1l() / ratio;
        if (verticalEdge == ov.TOP) {
            float top = ov.BOTTOM.l1l1() - height;
            if (top < bounds.top) {
                top = bounds.top;
                setWidth((ov.BOTTOM.l1l1() - top) * ratio);
            }
            ov.TOP.lll1l(top);
        } else {
            float bottom = ov.TOP.l1l1() + height;
            if (bottom > bounds.bottom) {
                bottom = bounds.bottom;
                setWidth((bottom - ov.TOP.l1l1()) * ratio);
            }
            ov.BOTTOM.lll1l(bottom);
        }
    }

    private void setWidth(float width) {
        if (horizontalEdge == ov.LEFT) {
            ov.LEFT.lll1l(ov.RIGHT.l1l1() - width);
        } else {
            ov.RIGHT.lll1l(ov.LEFT.l1l1() + width);
        }
    }

    /** Puts the box's centre at (x, y), then pushes it back inside the bounds. */
    private static void moveBox(float x, float y, RectF bounds) {
        float width = ov.l1II1.lII1l();
        float height = ov.l1II1.lI1I1();
        float left = CropGeometry.CropHandle.clampValue(x - width / 2, bounds.left, bounds.right - width);
        float top = CropGeometry.CropHandle.clampValue(y - height / 2, bounds.top, bounds.bottom - height);
        ov.LEFT.lll1l(left);
        ov.TOP.lll1l(top);
        ov.RIGHT.lll1l(left + width);
        ov.BOTTOM.lll1l(top + height);
    }
}
