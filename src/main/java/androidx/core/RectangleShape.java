package androidx.core;

import android.graphics.PointF;

/**
 * 绘制矩形
 */
public class RectangleShape implements mk
{
    public final Illl<PointF, PointF> lIllI;
    public final boolean lll1l;
    public final Illl<PointF, PointF> II11l;
    public final String llIII;
    public final IIll1 l1l1;

    /**
     * Stores the given references as they are, without checking them.
     */
    public RectangleShape(final String name, final Illl<PointF, PointF> position, final Illl<PointF, PointF> size, final IIll1 roundness, final boolean reversed) {
        this.llIII = name;
        this.lIllI = position;
        this.II11l = size;
        this.l1l1 = roundness;
        this.lll1l = reversed;
    }

    public String II11l() {
        return this.llIII;
    }

    public boolean l1II1() {
        return this.lll1l;
    }

    public Illl<PointF, PointF> l1l1() {
        return this.lIllI;
    }

    public IIll1 lIllI() {
        return this.l1l1;
    }

    public Illl<PointF, PointF> lll1l() {
        return this.II11l;
    }

    @Override
    public ak llIII(final qw0 qw0, final s4 s4) {
        return new hx1(qw0, s4, this);
    }

    @Override
    public String toString() {
        // Name, roundness and the reversed flag are not included in this text.
        return "RectangleShape{position=" + this.lIllI + ", size=" + this.II11l + '}';
    }
}
