/*
 * Holds the crop box as four mutable coordinates stored on the enum constants themselves. Box
 * derives the width as right minus left and the height as bottom minus top.
 */
package androidx.core;

/**
 * The four edges of the crop box. Each edge keeps its coordinate in the enum constant itself, so
 * the box is shared by every crop view.
 */
public enum CropEdge {
    LEFT, TOP, RIGHT, BOTTOM;

    /**
     * Every edge starts at 0 until setCoordinate is called. There is no locking around reads or
     * writes.
     */
    private float coordinate;

    public void setCoordinate(float coordinate) {
        this.coordinate = coordinate;
    }

    public float getCoordinate() {
        return coordinate;
    }

    /** Sizes of the box spanned by the four edges. */
    public static final class Box {
        private Box() {
        }

        public static float getWidth() {
            return RIGHT.coordinate - LEFT.coordinate;
        }

        public static float getHeight() {
            return BOTTOM.coordinate - TOP.coordinate;
        }
    }
}
