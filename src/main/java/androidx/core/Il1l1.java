package androidx.core;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public final class Il1l1 implements h4 {

    public static final llIII lIllI = new llIII(null);
    public final float llIII;

    public static final class llIII {
        public llIII(hp defaultConstructorMarker) {
            this();
        }

        public llIII() {
        }
    }

    // Default-argument constructor: when bit 0 of the mask is set, the start alpha defaults to 0.
    public Il1l1(float f, int i, hp defaultConstructorMarker) {
        this((i & 1) != 0 ? 0.0f : f);
    }

    @Override
    public Animator[] llIII(View view) {
        bm0.l1II1(view, "view");
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", this.llIII, 1.0f);
        animator.setDuration(300L);
        animator.setInterpolator(new LinearInterpolator());
        return new Animator[]{animator};
    }

    public Il1l1(float f) {
        this.llIII = f;
    }
}
