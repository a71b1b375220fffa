/*
 * Wraps window bounds in a w8 and bases equality, hashing and text on that wrapper. getBounds
 * unwraps it through w8.l1II1 with a cast to Rect.
 */
package androidx.core;

import android.graphics.Rect;

/**
 * 不可改变性
 */
public final class WindowMetrics {
    //计算的界限
    public final w8 bounds;

    public final Rect getBounds() {
        return (Rect)this.bounds.l1II1();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        boolean b;
        // Requires the same class and bounds wrappers equal under bm0.llIII. hashCode uses the
        // same wrapper, so the two stay consistent.
        if (o != null && bm0.llIII(WindowMetrics.class, o.getClass())) {
            return bm0.llIII(this.bounds, ((WindowMetrics)o).bounds);
        }
        b = false;
        return b;
    }

    @Override
    public int hashCode() {
        return this.bounds.hashCode();
    }

    @Override
    public String toString() {
        // Goes through getBounds, so it prints the Rect's own text.
        return "WindowMetrics { bounds: " + this.getBounds() + " }";
    }

    /**
     * Wraps the Rect in a new w8.
     */
    public WindowMetrics(final Rect rect) {

        this(new w8(rect));

    }

    public WindowMetrics(final w8 boundsWrapper) {
        this.bounds = boundsWrapper;
    }
}
