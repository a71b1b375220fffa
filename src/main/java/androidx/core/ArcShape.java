package androidx.core;

/**
 * Arc shape definition.
 */
public class ArcShape extends Shape {

    public float sweepAngle = (-1);

    @Override
    public void addToPath(ShapePath shapePath, float angle, float interpolation, float radius) {
        shapePath.arcTo(0.0f, radius * interpolation, 180.0f, 180.0f - angle);
        double sin = Math.sin(Math.toRadians(angle));
        // The line ends at radius times the factor along the angle. For example, an angle of 90
        // gives (r, 0).
        shapePath.lineTo((float) (sin * radius * interpolation), (float) (Math.sin(Math.toRadians(90.0f - angle)) * radius * interpolation));
    }

}
