package com.lorvonex.videoshotpro.activity;

import android.widget.Toast;

import androidx.core.ActivityUnlockBinding;
import androidx.core.qq;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import com.lorvonex.videoshotpro.R;

@DebugMetadata(
        c = "com.lorvonex.videoshotpro.activity.UnlockActivity$clickBtnSure$1$1",
        f = "UnlockActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class BindSuccessContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public int label;
    public final UnlockActivity activity;

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        return ((BindSuccessContinuation) (Object) this.create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new BindSuccessContinuation(activity, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object suspendState) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Single-step body: any resume with a nonzero label is rejected.
        if (this.label != 0) {
            throw new IllegalStateException(qq.llIII(-1858911178421L));
        } else {
            ResultKt.throwOnFailure(suspendState);

            Toast.makeText(activity, R.string.unlockActivity_toast_bindSucessful, Toast.LENGTH_SHORT).show();

            ActivityUnlockBinding binding = UnlockActivity.getBinding(activity);
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException(qq.llIII(-1815961505461L));
                binding = null;
            }

            // The screen is not closed here. Closing happens only through the AnimationEndCallback
            // set below.
            binding.l1l1.loadingSuccessful();

            binding = UnlockActivity.getBinding(activity);
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException(qq.llIII(-1837436341941L));
                binding = null;
            }

            // If the callback reports anything other than SUCCESSFUL, the screen stays open.
            binding.l1l1.setAnimationEndAction(new AnimationEndCallback(activity));

            return Unit.INSTANCE;
        }
    }

    public BindSuccessContinuation(UnlockActivity activity, Continuation<? super BindSuccessContinuation> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
    }
}
