package com.lorvonex.videoshotpro.activity;

import androidx.core.b;
import androidx.core.bm0;
import androidx.core.fn2;
import androidx.core.or0;
import androidx.core.q80;
import androidx.core.qq;

/**
 * Attached to the bind button after success. The activity closes only when the reported result is
 * SUCCESSFUL.
 */
public final class AnimationEndCallback extends or0 implements q80 {
    public final UnlockActivity activity;

    public AnimationEndCallback(UnlockActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final void finishOnSuccess(b result) {
        bm0.l1II1(result, qq.llIII(-3485306549L));
        if (result == b.SUCCESSFUL) {
            activity.finish();
        }
    }

    @Override
    public Object lII1l(Object o) {
        // The argument must be a b, or the cast throws ClassCastException.
        finishOnSuccess((b) o);
        return fn2.llIII;
    }
}
