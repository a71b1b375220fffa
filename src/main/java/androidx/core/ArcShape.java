package androidx.core;

/**
 * Arc shape definition.
 */
public class ArcShape extends Shape {

    public float sweepAngle = (-1);

    @Override
    public void addToPath(ShapePath shapePath, float angle, float interpolatedCornerShapes, float parentHeight) {
        shapePath.arcTo(0.0f, parentHeight * interpolatedCornerShapes, 180.0f, 180.0f - angle);
        double sin = Math.sin(Math.toRadians(angle));
        double d = parentHeight;
        double d2 = interpolatedCornerShapes;
        // The line ends at parentHeight times the factor along the angle. For example, an angle of
        // 90 gives (r, 0).
        shapePath.lineTo((float) (sin * d * d2), (float) (Math.sin(Math.toRadians(90.0f - angle)) * d * d2));
    }

}
