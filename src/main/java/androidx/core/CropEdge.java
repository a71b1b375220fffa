package androidx.core;

/**
 * The four edges of the crop box. Each edge keeps its coordinate in the enum constant itself, so
 * the box is shared by every crop view.
 */
public enum CropEdge {
    LEFT, TOP, RIGHT, BOTTOM;

    private float coordinate;

    public void lll1l(float coordinate) {
        this.coordinate = coordinate;
    }

    public float l1l1() {
        return coordinate;
    }

    /** Sizes of the box spanned by the four edges. */
    public static final class l1II1 {
        private l1II1() {
        }

        public static float lII1l() {
            return RIGHT.coordinate - LEFT.coordinate;
        }

        public static float lI1I1() {
            return BOTTOM.coordinate - TOP.coordinate;
        }
    }
}
