/*
 * Static helpers for building a Path from motion data, plus small integer and float math.
 * appendPath replaces a Path's contents with the shape in a MotionData, using the static
 * scratchPoint, shared by all calls, to track the current end point. The other methods are
 * independent and keep no state.
 */
package androidx.core;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

public class BezierPathUtils {

    public static final PointF scratchPoint = new PointF();

    public static void appendPath(MotionData motionData, Path path) {

        //复原Path
        path.reset();

        PointF startPoint = motionData.getInitialPoint();
        //设置起点
        path.moveTo(startPoint.x, startPoint.y);
        //BezierPathUtils.scratchPoint 临时数据
        BezierPathUtils.scratchPoint.set(startPoint.x, startPoint.y);
        for (int i = 0; i < motionData.getCurves().size(); i++) {
            CubicSegment curve = motionData.getCurves().get(i);
            PointF controlPoint1 = curve.getControlPoint1();
            PointF controlPoint2 = curve.getControlPoint2();
            PointF vertex = curve.getVertex();

            // A segment whose first control point is the current point and whose second control
            // point equals its end point is drawn as a straight lineTo instead of cubicTo.
            if (controlPoint1.equals(BezierPathUtils.scratchPoint) && controlPoint2.equals(vertex)) {
                path.lineTo(vertex.x, vertex.y);
            } else {
                path.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y, vertex.x, vertex.y);
            }

            BezierPathUtils.scratchPoint.set(vertex.x, vertex.y);
        }

        //close 判断，这里确定形状是否闭合
        if (motionData.isClosed()) {
            path.close();
        }
    }

    public static void collectMatching(ElementPath target, int deeper, List<ElementPath> matches, ElementPath parent, NamedContent condition) {
        if (target.matchesAt(condition.getName(), deeper)) {
            matches.add(parent.appendKey(condition.getName()).resolve(condition));
        }
    }


    public static int floorDivide(int numerator, int denominator) {
        int quotient = numerator / denominator;
        // Rounds toward negative infinity: -7 / 2 gives quotient -3, the signs differ and the
        // remainder is -1, so the result is -4; a zero denominator throws ArithmeticException.
        return (numerator ^ denominator) >= 0 ? quotient : (numerator % denominator != 0 ? quotient - 1 : quotient);
    }

    public static int clamp(int val, int min, int max) {
        return Math.max(min, Math.min(max, val));
    }

    public static int floorMod(int a, int b) {
        // floorMod(-7, 2) = -7 - 2 * -4 = 1, so the result takes the sign of b.
        return a - (b * floorDivide(a, b));
    }

    public static int floorModFloat(float a, float b) {
        // Both values are truncated toward zero first, so (-7.5, 2.9) is handled as (-7, 2).
        return floorMod((int) a, (int) b);
    }

    public static boolean inRange(float a, float min, float max) {
        return a >= min && a <= max;
    }

    public static float lerp(float a, float b, float percentage) {
        return a + (percentage * (b - a));
    }

    public static int lerpInt(int a, int b, float percentage) {
        return (int) (a + (percentage * (b - a)));
    }

    public static float clampFloat(float val, float min, float max) {
        return Math.max(min, Math.min(max, val));
    }

    public static PointF addPoints(PointF p1, PointF p2) {
        return new PointF(p1.x + p2.x, p1.y + p2.y);
    }
}
