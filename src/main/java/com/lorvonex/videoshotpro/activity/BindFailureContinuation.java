package com.lorvonex.videoshotpro.activity;

import androidx.core.ActivityUnlockBinding;
import androidx.core.m6;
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

@DebugMetadata(
        c = "com.lorvonex.videoshotpro.activity.UnlockActivity$clickBtnSure$1$2",
        f = "UnlockActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class BindFailureContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public int label;
    public final UnlockActivity activity;
    public final m6 authResult;

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        return ((BindFailureContinuation) (Object) this.create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new BindFailureContinuation(activity, authResult, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object suspendState) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Single-step body: any resume with a nonzero label is rejected.
        if (this.label != 0) {
            throw new IllegalStateException(qq.llIII(-2108019281589L));
        } else {
            ResultKt.throwOnFailure(suspendState);

            ActivityUnlockBinding binding = UnlockActivity.getBinding(activity);
            // The binding is fetched again before each use, and a null binding is reported through
            // Intrinsics.throwUninitializedPropertyAccessException each time.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException(qq.llIII(-2065069608629L));
                binding = null;
            }

            binding.l1II1.setError(authResult.llIII());

            binding = UnlockActivity.getBinding(activity);
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException(qq.llIII(-2086544445109L));
                binding = null;
            }

            binding.l1l1.loadingFailed();

            return Unit.INSTANCE;
        }
    }

    // Holds the activity and the failed result. The completion is null when launched from the bind
    // task.
    public BindFailureContinuation(UnlockActivity activity, m6 authResult, Continuation<? super BindFailureContinuation> $completion) {
        super(2, (Continuation) $completion);
        this.activity = activity;
        this.authResult = authResult;
    }
}
