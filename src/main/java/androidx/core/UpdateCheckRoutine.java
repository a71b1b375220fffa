/*
 * Coroutine body that fetches update information, then hands the result to a second coroutine on
 * the main dispatcher in the same scope. A successful response that reports an update launches
 * UpdateDialog. Every other outcome, a failed check included, is logged and launches
 * ToastNotifier, which applies showFeedback. It runs once, at label 0, and any other label throws
 * IllegalStateException.
 */
package androidx.core;

import android.content.Context;
import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

@DebugMetadata(c = "com.lorvonex.videoshotpro.utils.Update$startCheck$1", f = "Update.kt", l = {}, m = "invokeSuspend")
public final class UpdateCheckRoutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Resume state; only 0 is handled and it is never advanced.
    public int label;
    public final Context context;
    public final CoroutineScope scope;
    public final boolean showFeedback;

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            default:
                throw new IllegalStateException(qq.llIII(-22161221586613L));
            case 0:
                ResultKt.throwOnFailure(result);
                // fetchUpdateInfo blocks; this coroutine runs on the IO dispatcher chosen in
                // startCheck.
                UpdateInfo updateData = UpdateChecker.INSTANCE.fetchUpdateInfo(context);
                // Both flags must be true for the dialog; success with no update, or any failure,
                // takes the toast path.
                if (updateData.isSuccess() && updateData.hasUpdate()) {
                    // UI work moves to the main dispatcher because this body runs off the main
                    // thread.
                    BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new UpdateDialog(context, updateData, null));
                } else {
                    Log.i(qq.llIII(-21937883287221L), qq.llIII(-21998012829365L));
                    // ToastNotifier itself decides from showFeedback and the info whether any
                    // toast appears.
                    BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ToastNotifier(showFeedback, updateData, context, null));
                }

                return Unit.INSTANCE;
        }
    }

    public UpdateCheckRoutine(Context context, CoroutineScope scope, boolean showFeedback, Continuation<? super UpdateCheckRoutine> completion) {
        super(2, (Continuation) completion);
        this.context = context;
        this.scope = scope;
        this.showFeedback = showFeedback;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
        // Runs a new instance built by create, so each invocation starts from label 0.
        return ((UpdateCheckRoutine) (Object) this.create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Copies context, scope and flag; the scope argument passed to create is not used.
        return (Continuation<Unit>) (Continuation) new UpdateCheckRoutine(this.context, this.scope, this.showFeedback, (Continuation) completion);
    }
}
