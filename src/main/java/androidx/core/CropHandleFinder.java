/*
 * Hit-tests a touch against crop-box edges given as plain floats. It also computes the offset from
 * the touch to the handle that was found, so later touch positions plus that offset can be passed
 * to CropBoxHandle.moveTo.
 */
package androidx.core;

import android.graphics.PointF;

/** Finds the crop-box handle under a touch and the offset from the touch to that handle. */
public final class CropHandleFinder {
    private CropHandleFinder() {
    }

    public static final class Handles {
        private Handles() {
        }

        /**
         * The handle within {@code radius} of (x, y): corners first, then sides (only in free
         * mode, ratio -1, since a side alone can't keep a ratio), then the inside of the box.
         * Null when the touch misses the box.
         */
        public static CropBoxHandle find(float x, float y, float left, float top, float right, float bottom,
                               float radius, float ratio) {
            // Each test is a band 2 * radius wide around one edge line and ignores the other axis.
            // A corner needs two of these bands to match.
            boolean nearLeft = Math.abs(x - left) <= radius;
            boolean nearRight = Math.abs(x - right) <= radius;
            boolean nearTop = Math.abs(y - top) <= radius;
            boolean nearBottom = Math.abs(y - bottom) <= radius;
            // Corners are tried in a fixed order. On a box smaller than 2 * radius several can
            // match, and TOP_LEFT then wins.
            if (nearLeft && nearTop) return CropBoxHandle.TOP_LEFT;
            if (nearRight && nearTop) return CropBoxHandle.TOP_RIGHT;
            if (nearLeft && nearBottom) return CropBoxHandle.BOTTOM_LEFT;
            if (nearRight && nearBottom) return CropBoxHandle.BOTTOM_RIGHT;
            // The comparisons are strict, so a touch exactly on an edge line does not count as
            // between.
            boolean betweenX = x > left && x < right;
            boolean betweenY = y > top && y < bottom;
            if (ratio == -1f) {
                if (nearLeft && betweenY) return CropBoxHandle.LEFT;
                if (nearRight && betweenY) return CropBoxHandle.RIGHT;
                if (nearTop && betweenX) return CropBoxHandle.TOP;
                if (nearBottom && betweenX) return CropBoxHandle.BOTTOM;
            }
            // With a fixed ratio, a touch near a side but inside the box falls through to CENTER.
            if (betweenX && betweenY) return CropBoxHandle.CENTER;
            return null;
        }

        /** Writes into {@code offset} what to add to later touches to land on the handle exactly. */
        public static void getOffset(CropBoxHandle handle, float x, float y, float left, float top, float right,
                                 float bottom, PointF offset) {
            // Starts at the touch itself, so an axis the handle does not own gets a zero offset.
            float handleX = x;
            float handleY = y;
            if (handle == CropBoxHandle.CENTER) {
                handleX = (left + right) / 2;
                handleY = (top + bottom) / 2;
            } else {
                if (handle.horizontalEdge != null) handleX = handle.horizontalEdge == CropEdge.LEFT ? left : right;
                if (handle.verticalEdge != null) handleY = handle.verticalEdge == CropEdge.TOP ? top : bottom;
            }
            // Example: TOP_LEFT at (100, 50) touched at (108, 45) gives the offset (-8, 5).
            offset.set(handleX - x, handleY - y);
        }
    }
}
