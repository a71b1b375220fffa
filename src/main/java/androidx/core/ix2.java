package androidx.core;

import android.graphics.Rect;

/**
 * 不可改变性
 */
public final class ix2 {
    //计算的界限
    public final w8 llIII;

    public final Rect llIII() {
        return (Rect)this.llIII.l1II1();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        boolean b;
        // Requires the same class and bounds wrappers equal under bm0.llIII. hashCode uses the
        // same wrapper, so the two stay consistent.
        if (o != null && bm0.llIII(ix2.class, o.getClass())) {
            return bm0.llIII(this.llIII, ((ix2)o).llIII);
        }
        b = false;
        return b;
    }

    @Override
    public int hashCode() {
        return this.llIII.hashCode();
    }

    @Override
    public String toString() {
        return "WindowMetrics { bounds: " + this.llIII() + " }";
    }

    /**
     * Wraps the Rect in a new w8.
     */
    public ix2(final Rect rect) {

        this(new w8(rect));

    }

    public ix2(final w8 boundsWrapper) {
        this.llIII = boundsWrapper;
    }
}
