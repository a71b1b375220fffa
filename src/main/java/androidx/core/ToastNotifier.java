/*
 * Coroutine body that reports a finished update check to the user through short toasts. It runs
 * once, at label 0, and only when showFeedback is true. A failed check gives the check-fail toast,
 * and a successful check without an update gives the no-update toast. A successful check that
 * found an update shows no toast. Any other label throws IllegalStateException. invoke builds a
 * new instance through create and runs it straight away.
 */
package androidx.core;

import android.content.Context;
import android.widget.Toast;

import com.lorvonex.videoshotpro.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.lorvonex.videoshotpro.utils.Update$startCheck$1$2", f = "Update.kt", l = {}, m = "invokeSuspend")
public final class ToastNotifier extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final UpdateInfo info;
    public final Context context;
    public final boolean showFeedback;
    // Resume state; only 0 is handled, and this body never advances it.
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                // A failed resume result is thrown here before any toast is shown.
                ResultKt.throwOnFailure(result);
                // The two conditions exclude each other through isSuccess, so at most one toast is
                // shown per run.
                if (showFeedback && !info.isSuccess()) {
                    Toast.makeText(context, R.string.update_toast_checkFail, Toast.LENGTH_SHORT).show();
                }
                if (showFeedback && info.isSuccess() && !info.hasUpdate()) {
                    Toast.makeText(context, R.string.update_toast_noUpdate, Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException(qq.llIII(-19403852582581L));
        }
    }

    public ToastNotifier(boolean showFeedback, UpdateInfo info, Context context, Continuation<? super ToastNotifier> completion) {
        super(2, (Continuation) completion);
        this.showFeedback = showFeedback;
        this.info = info;
        this.context = context;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
        // Each invocation runs on a fresh instance from create, so fields are never shared between
        // runs.
        return ((ToastNotifier) (Object) this.create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The scope value is ignored; only the captured flag, info and context move to the new
        // instance.
        return (Continuation<Unit>) (Continuation) new ToastNotifier(this.showFeedback, this.info, this.context, (Continuation) completion);
    }
}
