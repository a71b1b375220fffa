/*
 * Coroutine body that shows an AlertDialog announcing a new version, with a title built from the
 * version name and code and a message from the update content. When the update is forced, the
 * dialog cannot be cancelled and has no negative button. The positive button either opens the
 * download URL through an intent or, when there is no usable URL, opens the store page. It runs
 * once, at label 0; any other label throws IllegalStateException.
 */
package androidx.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.lorvonex.videoshotpro.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.lorvonex.videoshotpro.utils.Update$startCheck$1$1", f = "Update.kt", l = {}, m = "invokeSuspend")
public final class UpdateDialog extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public int label;
    public final UpdateInfo info;
    public final Context context;

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            default:
                throw new IllegalStateException(qq.llIII(-4255502929589L));
            case 0:
                ResultKt.throwOnFailure(result);
                // The title resource takes the version name and the version code as a string;
                // setCancelable is the inverse of isForceUpdate, so a forced update can't be
                // dismissed with back or an outside touch.
                AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(context.getString(R.string.update_dialog_newVersion_title, info.getVersionName(), String.valueOf(info.getVersionCode()))).setMessage(info.getContent()).setCancelable(!info.isForceUpdate()).setPositiveButton(R.string.update_dialog_newVersion_btn_ok, ((dialog, which) -> openUpdateLink(info, context, dialog, which)));
                // A forced update gets only the positive button, leaving no way to dismiss the
                // dialog but updating.
                if (!info.isForceUpdate()) {
                    builder.setNegativeButton(R.string.update_dialog_newVersion_btn_cancel, ((dialog, which) -> onCancelClick(dialog, which)));
                }
                builder.show();
                return Unit.INSTANCE;
        }
    }

    public UpdateDialog(Context context, UpdateInfo info, Continuation<? super UpdateDialog> completion) {
        super(2, (Continuation) completion);
        this.context = context;
        this.info = info;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UpdateDialog(this.context, this.info, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
        // Like the other bodies, it runs a fresh instance created by create.
        return ((UpdateDialog) (Object) this.create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    public static final void openUpdateLink(UpdateInfo info, Context context, DialogInterface dialog, int which) {
        // A null URL, an empty URL, or one equal to the encoded constant all fall back to the
        // store page.
        if (info.getDownloadUrl() == null || info.getDownloadUrl().length() <= 0 || Intrinsics.areEqual(info.getDownloadUrl(), qq.llIII(-4461661359797L))) {
            AppUtils.INSTANCE.openStorePage(context);
        } else {
            // Otherwise the URL is parsed and sent in an intent whose action comes from qq.llIII.
            Uri uri = Uri.parse(info.getDownloadUrl());
            Intrinsics.checkNotNullExpressionValue(uri, qq.llIII(-4483136196277L));
            Intent intent = new Intent();
            intent.setAction(qq.llIII(-4581920444085L));
            intent.setData(uri);
            context.startActivity(intent);
        }

    }

    // Does nothing; AlertDialog closes itself after a button click, so this button only dismisses
    // the dialog.
    public static final void onCancelClick(DialogInterface dialog, int which) {
    }
}
