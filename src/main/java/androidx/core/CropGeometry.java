package androidx.core;

import android.graphics.RectF;

/**
 * Interface includes only constants and types.
 */
public interface CropGeometry {

    /**
     * Coefficient
     */
    float[] cornerWeights = {0, 1, 0.33F, 0.66F};
    float[] edgeWeights = {0, 3, -3};
    float[] edgeOffsets = {0, 48, -48};
    byte[] bitTable = {
        8, 8, 9, 8, 6, 8, 4, 8,
        4, 8, 4, 1, 4, 10, 4, 8,
        4, 4, 6, 4, 9, 4, 8, 4,
        8, 4, 8, 6, 8, 9, 8, 8
    };

    /**
     * The crop handle.
     */
    enum CropHandle {

        // handles
        LEFT(1), RIGHT(2), TOP(4), BOTTOM(8),
        LEFT_TOP(LEFT.bit | TOP.bit), RIGHT_TOP(RIGHT.bit | TOP.bit),
        LEFT_BOTTOM(LEFT.bit | BOTTOM.bit), RIGHT_BOTTOM(RIGHT.bit | BOTTOM.bit);

        // steering
        public static final int[] signs = {1, -1};

        // the edge bits
        public int bit;

        CropHandle(int bit) {
            this.bit = bit;
        }

        /**
         * Get the specific inset rect.
         */
        public static float[] insetRect(RectF bounds, float size) {
            return new float[]{
                    bounds.left + size, bounds.right - size,
                    bounds.top + size, bounds.bottom - size,
            };
        }

        /**
         * Limit the value.
         */
        public static float clampValue(float value, float min, float max) {
            return Math.min(Math.max(value, min), max);
        }

        /**
         * Query whether contains a point
         */
        public static boolean containsPoint(
                RectF bounds, float threshold, float x, float y) {
            return bounds.left + threshold < x && bounds.right - threshold > x
                    && bounds.top + threshold < y && bounds.bottom - threshold > y;
        }

        /**
         * Find the handle with the given bit.
         */
        public static CropHandle fromBit(int bit) {
            // Returns null for bits that match no handle, e.g. LEFT|RIGHT (3).
            for (CropHandle handle : values()) {
                if (handle.bit == bit) {
                    return handle;
                }
            }
            return null;
        }

        /**
         * Get all the handles.
         */
        public static CropHandle[] allHandles() {
            return new CropHandle[]{
                    LEFT, RIGHT, TOP, BOTTOM,
                    LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM
            };
        }

        /**
         * Move the edges of this handle in frame by the given offsets, clamped between
         * the inset of window and the inset of frame.
         */
        public void clampEdges(RectF window, RectF frame, float dx, float dy) {
            float[] innerSource = insetRect(window, 60.0F);
            float[] outerBounds = insetRect(frame, 150.72F);
            float[] edgeSource = insetRect(frame, 0.0F);
            float[] delta = {dx, 0, dy};

            // Edges are indexed left, right, top, bottom, matching handle bits 1, 2, 4, 8. Only
            // edges whose bit is set move.
            for(int i = 0; i < 4; ++i) {
                int check = 1 << i;
                if ((bit & check) != 0) {
                    // Odd indices (right, bottom) get sign -1, which swaps the clamp's lower and
                    // upper limits. delta[i & 2] gives dx to horizontal edges and dy to
                    // vertical ones.
                    final int sign = signs[i & 1];
                    // outerBounds[sign + i] takes the opposite edge's inset: left 0→1, right 1→0,
                    // top 2→3, bottom 3→2.
                    edgeSource[i] = sign * clampValue((edgeSource[i] + delta[i & 2]) * sign,
                            innerSource[i] * sign, outerBounds[sign + i] * sign);
                }
            }

            // RectF.set takes left, top, right, bottom, so the array's left, right, top, bottom
            // order is rearranged.
            frame.set(edgeSource[0], edgeSource[2], edgeSource[1], edgeSource[3]);
        }

    }

}
