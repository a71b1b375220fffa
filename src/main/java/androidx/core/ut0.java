package androidx.core;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.Paint;

public final class ut0 {
    /**
     * Runs callback only from onAnimationEnd. Start and repeat are ignored. A cancelled animator
     * still reaches onAnimationEnd after onAnimationCancel, so cancelling also triggers the
     * callback.
     */
    public static final void II11l(Animator receiver, final q80<? super Animator, fn2> callback) {
        receiver.addListener(new Animator.AnimatorListener() {
            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationRepeat(Animator animation) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationStart(Animator animation) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animation) {
                callback.lII1l(animation);
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    /**
     * The shadow falls 2 px down with no sideways offset. It is black at alpha 111 of 255, about
     * 44% opaque.
     */
    public static final void l1l1(Paint setShadow, float radius) {
        setShadow.setShadowLayer(radius, 0.0f, 2.0f, Color.argb(111, 0, 0, 0));
    }

    /**
     * Same end-only behaviour as II11l.
     */
    public static final void llIII(Animator addEndAction, q80 action) {
        II11l(addEndAction, action);
    }

    public static final void lIllI(Paint applyShadow, float radius) {
        l1l1(applyShadow, radius);
    }
}
