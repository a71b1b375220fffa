/*
 * Immutable description of a rectangle: a name, position and size values typed over PointF pairs,
 * a corner radius and a hidden flag, all fixed at construction. llIII passes this description,
 * together with its two arguments, into a new hx1.
 */
package androidx.core;

import android.graphics.PointF;

/**
 * 绘制矩形
 */
public class RectangleShape implements mk
{
    public final Illl<PointF, PointF> position;
    public final boolean hidden;
    public final Illl<PointF, PointF> size;
    public final String name;
    public final IIll1 cornerRadius;

    /**
     * Stores each argument as given, with no null checks, so any getter can return null.
     */
    public RectangleShape(final String name, final Illl<PointF, PointF> position, final Illl<PointF, PointF> size, final IIll1 cornerRadius, final boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.hidden = hidden;
    }

    public String getName() {
        return this.name;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public Illl<PointF, PointF> getPosition() {
        return this.position;
    }

    public IIll1 getCornerRadius() {
        return this.cornerRadius;
    }

    public Illl<PointF, PointF> getSize() {
        return this.size;
    }

    @Override
    public ak llIII(final qw0 qw0, final s4 s4) {
        // Each call creates a new hx1, passing this shape along with both arguments.
        return new hx1(qw0, s4, this);
    }

    @Override
    public String toString() {
        // Name, corner radius and the hidden flag are not included in this text.
        return "RectangleShape{position=" + this.position + ", size=" + this.size + '}';
    }
}
