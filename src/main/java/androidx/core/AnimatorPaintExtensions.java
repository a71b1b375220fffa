/*
 * Static helpers for animation and paint. addEndAction registers a listener that forwards only the
 * end event to a q80 callback. setShadow applies a fixed drop shadow with a caller-chosen blur
 * radius. The access-prefixed methods forward to these two unchanged.
 */
package androidx.core;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.Paint;

public final class AnimatorPaintExtensions {
    /**
     * Runs callback only from onAnimationEnd. Start and repeat are ignored. A cancelled animator
     * still reaches onAnimationEnd after onAnimationCancel, so cancelling also triggers the
     * callback.
     */
    public static final void addEndAction(Animator animator, final q80<? super Animator, fn2> callback) {
        animator.addListener(new Animator.AnimatorListener() {
            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationRepeat(Animator animation) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationStart(Animator animation) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animation) {
                // The callback receives the finished animator itself. Each call adds a new
                // listener, so adding the same callback twice runs it twice per end.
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
    public static final void setShadow(Paint paint, float radius) {
        // Only the radius varies; a radius of 0 removes the shadow layer.
        paint.setShadowLayer(radius, 0.0f, 2.0f, Color.argb(111, 0, 0, 0));
    }

    /**
     * Same end-only behaviour as addEndAction.
     */
    public static final void accessAddEndAction(Animator animator, q80 action) {
        addEndAction(animator, action);
    }

    /**
     * Passes radius through as is.
     */
    public static final void accessSetShadow(Paint paint, float radius) {
        setShadow(paint, radius);
    }
}
