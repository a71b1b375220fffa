/*
 * Moves the crop box for a dragged handle by writing new coordinates into the shared CropEdge
 * constants, with CropGeometry.CropHandle.clampValue limiting each one. Corner and side handles
 * move their edges one at a time. Each edge is limited by the picture bounds on one side and by
 * the opposite edge's current coordinate, offset by MIN_SIZE, on the other. With a fixed ratio, a
 * corner then rebuilds its vertical edge from the new width. The centre handle keeps the size and
 * shifts all four edges.
 */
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

    /**
     * The edge that x moves; null for TOP, BOTTOM and CENTER.
     */
    public final CropEdge horizontalEdge;
    /**
     * The edge that y moves; null for LEFT, RIGHT and CENTER.
     */
    public final CropEdge verticalEdge;

    CropBoxHandle(CropEdge horizontalEdge, CropEdge verticalEdge) {
        this.horizontalEdge = horizontalEdge;
        this.verticalEdge = verticalEdge;
    }

    /** Moves this handle to (x, y), already corrected by the touch offset. */
    public void moveTo(float x, float y, RectF bounds, float ratio) {
        if (this == CENTER) {
            moveBox(x, y, bounds);
            return;
        }
        // The horizontal edge moves before the vertical one, and the ratio step then reads the
        // width this leaves.
        if (horizontalEdge != null) moveEdge(horizontalEdge, x, bounds);
        if (verticalEdge != null) moveEdge(verticalEdge, y, bounds);
        // Sides never take the ratio step because one of their edges is null, and CropHandleFinder
        // offers sides only when the ratio is -1.
        if (ratio != -1f && horizontalEdge != null && verticalEdge != null) keepRatio(ratio, bounds);
    }

    private static void moveEdge(CropEdge edge, float value, RectF bounds) {
        switch (edge) {
            case LEFT:
                // The lower limit is the picture's left bound and the upper limit is the right
                // edge minus MIN_SIZE. Example: with RIGHT at 300, LEFT may go no further right
                // than 260.
                edge.setCoordinate(CropGeometry.CropHandle.clampValue(value, bounds.left, CropEdge.RIGHT.getCoordinate() - MIN_SIZE));
                break;
            case RIGHT:
                edge.setCoordinate(CropGeometry.CropHandle.clampValue(value, CropEdge.LEFT.getCoordinate() + MIN_SIZE, bounds.right));
                break;
            case TOP:
                edge.setCoordinate(CropGeometry.CropHandle.clampValue(value, bounds.top, CropEdge.BOTTOM.getCoordinate() - MIN_SIZE));
                break;
            case BOTTOM:
                edge.setCoordinate(CropGeometry.CropHandle.clampValue(value, CropEdge.TOP.getCoordinate() + MIN_SIZE, bounds.bottom));
                break;
        }
    }

    /**
     * Sets the height from the width; when that height leaves the bounds, the height is cut to
     * them and the width follows. The edges opposite the handle stay where they are.
     */
    private void keepRatio(float ratio, RectF bounds) {
        // Example: a width of 200 with ratio 0.5 gives a height of 400.
        float height = CropEdge.Box.getWidth() / ratio;
        if (verticalEdge == CropEdge.TOP) {
            // A top handle keeps BOTTOM fixed and places TOP height above it.
            float top = CropEdge.BOTTOM.getCoordinate() - height;
            if (top < bounds.top) {
                top = bounds.top;
                // When the top is pinned to bounds.top, the width is cut to fit. Example: BOTTOM
                // at 300, bounds.top 0 and ratio 2 give a height of 300 and a width of 600.
                setWidth((CropEdge.BOTTOM.getCoordinate() - top) * ratio);
            }
            CropEdge.TOP.setCoordinate(top);
        } else {
            // A bottom handle keeps TOP fixed and places BOTTOM height below it, cutting the width
            // the same way when the bottom bound is reached.
            float bottom = CropEdge.TOP.getCoordinate() + height;
            if (bottom > bounds.bottom) {
                bottom = bounds.bottom;
                setWidth((bottom - CropEdge.TOP.getCoordinate()) * ratio);
            }
            CropEdge.BOTTOM.setCoordinate(bottom);
        }
    }

    private void setWidth(float width) {
        // Moves only the edge this handle owns, so the opposite edge stays where it is.
        if (horizontalEdge == CropEdge.LEFT) {
            CropEdge.LEFT.setCoordinate(CropEdge.RIGHT.getCoordinate() - width);
        } else {
            CropEdge.RIGHT.setCoordinate(CropEdge.LEFT.getCoordinate() + width);
        }
    }

    /** Puts the box's centre at (x, y), then pushes it back inside the bounds. */
    private static void moveBox(float x, float y, RectF bounds) {
        float width = CropEdge.Box.getWidth();
        float height = CropEdge.Box.getHeight();
        // The upper limit bounds.right - width keeps the right edge inside the picture. Example:
        // with bounds 0 to 500, a width of 100 and x of 480, the target left is 430 but the limit
        // is 400.
        float left = CropGeometry.CropHandle.clampValue(x - width / 2, bounds.left, bounds.right - width);
        float top = CropGeometry.CropHandle.clampValue(y - height / 2, bounds.top, bounds.bottom - height);
        // Right and bottom are rebuilt from the width and height read before the move, so the box
        // keeps its size.
        CropEdge.LEFT.setCoordinate(left);
        CropEdge.TOP.setCoordinate(top);
        CropEdge.RIGHT.setCoordinate(left + width);
        CropEdge.BOTTOM.setCoordinate(top + height);
    }
}
