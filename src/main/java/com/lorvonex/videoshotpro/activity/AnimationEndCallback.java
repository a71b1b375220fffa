package com.lorvonex.videoshotpro.activity;

import androidx.core.qq;

import com.dx.dxloadingbutton.lib.AnimationType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Attached to the bind button after success. The activity closes only when the reported result is
 * SUCCESSFUL.
 */
public final class AnimationEndCallback extends Lambda implements Function1 {
    public final UnlockActivity activity;

    public AnimationEndCallback(UnlockActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final void finishOnSuccess(AnimationType result) {
        Intrinsics.checkNotNullParameter(result, qq.llIII(-3485306549L));
        if (result == AnimationType.SUCCESSFUL) {
            activity.finish();
        }
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be an AnimationType, or the cast throws ClassCastException.
        finishOnSuccess((AnimationType) o);
        return Unit.INSTANCE;
    }
}
