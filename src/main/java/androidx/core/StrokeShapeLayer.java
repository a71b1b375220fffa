/*
 * Holds a stroked shape in final fields: name, hidden flag, animated colour and opacity, animated
 * start and end points, a list of animated vertex values, stroke width, cap and join. toContent
 * turns it into a StrokeContent for a drawable and layer. The nested enums map cap and join to
 * Paint's values.
 */
package androidx.core;

import android.graphics.Paint;

import java.util.List;

public class StrokeShapeLayer implements ShapeModel {
    public final String name;
    public final boolean hidden;
    public final AnimatedColor fill;
    public final float strokeWidth;
    /**
     * The list is stored as passed, not copied, so later changes the caller makes to it show
     * through.
     */
    public final List<AnimatedFloat> vertices;
    public final AnimatedFloat startPoint;
    public final AnimatedInteger opacity;
    public final AnimatedFloat endPoint;
    public final LineCap cap;
    public final LineJoin join;

    /**
     * The argument order differs from the field order: name, startPoint, vertices, fill, opacity,
     * endPoint, cap, join, strokeWidth, hidden.
     */
    public StrokeShapeLayer(String name, AnimatedFloat startPoint,
                            List<AnimatedFloat> vertices,
                            AnimatedColor fill, AnimatedInteger opacity,
                            AnimatedFloat endPoint, LineCap cap, LineJoin join, float strokeWidth, boolean hidden) {
        this.name = name;
        this.startPoint = startPoint;
        this.vertices = vertices;
        this.fill = fill;
        this.opacity = opacity;
        this.endPoint = endPoint;
        this.cap = cap;
        this.join = join;
        this.strokeWidth = strokeWidth;
        this.hidden = hidden;
    }

    public String getName() {
        return name;
    }

    public boolean isHidden() {
        return hidden;
    }

    public AnimatedColor getFill() {
        return fill;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public List<AnimatedFloat> getVertices() {
        return vertices;
    }

    public AnimatedFloat getStartPoint() {
        return startPoint;
    }

    public AnimatedInteger getOpacity() {
        return opacity;
    }

    public AnimatedFloat getEndPoint() {
        return endPoint;
    }

    public LineCap getCap() {
        return cap;
    }

    public LineJoin getJoin() {
        return join;
    }

    /**
     * Builds a new StrokeContent on every call, passing this layer as its model.
     */
    @Override
    public ShapeContent toContent(VectorAnimationDrawable lottieDrawable, LayerModel layer) {
        return new StrokeContent(lottieDrawable, layer, this);
    }

    public enum LineCap {
        BUTT,
        ROUND,
        UNKNOWN;

        public Paint.Cap toPaintCap() {
            switch (this) {
                case BUTT:
                    return Paint.Cap.BUTT;
                case ROUND:
                    return Paint.Cap.ROUND;
                // UNKNOWN, and any constant without its own case, becomes Paint.Cap.SQUARE.
                default:
                    return Paint.Cap.SQUARE;
            }
        }
    }

    public enum LineJoin {
        MITER,
        ROUND,
        BEVEL;

        /**
         * Maps each constant to the Paint.Join of the same name.
         */
        public Paint.Join toPaintJoin() {
            switch (this) {
                case BEVEL:
                    return Paint.Join.BEVEL;
                case MITER:
                    return Paint.Join.MITER;
                case ROUND:
                    return Paint.Join.ROUND;
                default:
                    return null;
            }
        }
    }
}
