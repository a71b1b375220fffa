/*
 * Fades a view's alpha from a start value to fully opaque with a single 300 ms linear animator;
 * the Companion holds nothing.
 */
package androidx.core;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public final class AlphaInAnimation implements h4 {

    public static final Companion Companion = new Companion(null);
    public final float from;

    public static final class Companion {
        public Companion(hp defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }

    // Default-argument constructor: when bit 0 of the mask is set, the start alpha defaults to 0.
    public AlphaInAnimation(float from, int mask, hp defaultConstructorMarker) {
        // Example: mask 1 starts from 0 whatever from is; mask 0 keeps from, so 0.5 fades from
        // half to full opacity.
        this((mask & 1) != 0 ? 0.0f : from);
    }

    @Override
    public Animator[] llIII(View view) {
        bm0.l1II1(view, "view");
        // The start value is not clamped; a from above 1 would animate downward.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", this.from, 1.0f);
        animator.setDuration(300L);
        animator.setInterpolator(new LinearInterpolator());
        return new Animator[]{animator};
    }

    public AlphaInAnimation(float from) {
        this.from = from;
    }
}
