package androidx.core;

import android.content.Context;
import android.util.Log;

/**
 * Background part of the update check. It fetches info, then launches either the dialog or the
 * toast coroutine in the scope given by startCheck.
 */
@DebugMetadata(c = "com.lorvonex.videoshotpro.utils.Update$startCheck$1", f = "Update.kt", l = {}, m = "invokeSuspend")
public final class UpdateCheckRoutine extends SuspendLambda implements BiParamCallback<CoroutineScope, Continuation<? super Unit>, Object> {
    public int label;
    public final Context context;
    public final CoroutineScope scope;
    public final boolean showFeedback;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.getCoroutineSuspended();
        switch (this.label) {
            default:
                throw new IllegalStateException(StringDecoder.decode(-22161221586613L));
            case 0:
                ExceptionUtils.throwOnFailure(result);
                // fetchUpdateInfo blocks; this coroutine runs on the fallback dispatcher chosen in
                // startCheck.
                UpdateInfo updateData = UpdateChecker.INSTANCE.fetchUpdateInfo(context);
                // The dialog appears only when the request succeeded and the server reports an
                // update. Every other case goes to ToastNotifier, which decides for itself whether
                // to show anything.
                if (updateData.isSuccess() && updateData.hasUpdate()) {
                    BuildersKt.launch$default(scope, DefaultsHolder.getDispatcher(), null, new UpdateDialog(context, updateData, null), 2, null);
                } else {
                    Log.i(StringDecoder.decode(-21937883287221L), StringDecoder.decode(-21998012829365L));
                    BuildersKt.launch$default(scope, DefaultsHolder.getDispatcher(), null, new androidx.core.ToastNotifier(showFeedback, updateData, context, null), 2, null);
                }

                return Unit.INSTANCE;
        }
    }

    public UpdateCheckRoutine(Context appContext, CoroutineScope scopeContext, boolean triggerAlert, Continuation<? super UpdateCheckRoutine> completion) {
        super(2, (Continuation) completion);
        this.context = appContext;
        this.scope = scopeContext;
        this.showFeedback = triggerAlert;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
        return ((UpdateCheckRoutine) (Object) this.create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // create copies the captured context, scope and flag, so each invocation starts at label
        // 0.
        return (Continuation<Unit>) (Continuation) new UpdateCheckRoutine(this.context, this.scope, this.showFeedback, (Continuation) completion);
    }
}
