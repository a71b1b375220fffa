/*
 * Interpolates each Rect edge linearly by fraction t, truncating toward zero. It returns a new
 * Rect unless reusableRect is set, in which case that one object is overwritten and returned on
 * every call.
 */
package androidx.core;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public class RectEvaluator implements TypeEvaluator<Rect> {

    public Rect reusableRect;

    @Override
    public Rect evaluate(float t, final Rect startValue, final Rect endValue) {

        // Example: left moving from 10 to 20 at t 0.25 gives 10 + (int) 2.5 = 12; t outside 0 to 1
        // extrapolates, because nothing clamps it.
        int left = startValue.left + (int) ((endValue.left - startValue.left) * t);
        int top = startValue.top + (int) ((endValue.top - startValue.top) * t);
        int right = startValue.right + (int) ((endValue.right - startValue.right) * t);
        int bottom = startValue.bottom + (int) ((endValue.bottom - startValue.bottom) * t);

        // A reused Rect changes on the next evaluate call, so callers that keep a result must copy
        // it.
        if (this.reusableRect == null) {
            return new Rect(left, top, right, bottom);
        } else {
            this.reusableRect.set(left, top, right, bottom);
            return this.reusableRect;
        }
    }
}
