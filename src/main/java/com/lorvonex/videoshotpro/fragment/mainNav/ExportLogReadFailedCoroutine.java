/*
 * Puts the read-failure message into the export dialog on the main thread once the log folder
 * could not be listed, and makes the dialog cancelable. The dialog stays open so the user can read
 * the message and dismiss it. The zip step builds this block with the dialog and fragment it holds
 * and launches it. create and invoke follow the SuspendLambda pattern, and invokeSuspend does all
 * the work in one pass.
 */
package com.lorvonex.videoshotpro.fragment.mainNav;

import androidx.appcompat.app.AlertDialog;
import androidx.core.qq;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.lorvonex.videoshotpro.R;

@DebugMetadata(c = "com.lorvonex.videoshotpro.fragment.mainNav.MainInfoFragment$exportLog$1$1$1", f = "MainInfoFragment.kt", l = {}, m = "invokeSuspend")
public final class ExportLogReadFailedCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   // State of the one-step coroutine. It stays 0 because the body never suspends, so any other
   // value means a second resume, which is refused below.
   public int label;
   public final AlertDialog dialog;
   public final MainInfoFragment fragment;

   @Override
   public final Object invokeSuspend(Object o) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      if (label != 0) {
         throw new IllegalStateException(qq.llIII(-70672877194933L));
      }
      ResultKt.throwOnFailure(o);
      dialog.setMessage(fragment.getString(R.string.about_dialog_message_exportLog_readFile_fail));
      dialog.setCancelable(true);
      return Unit.INSTANCE;
   }

   public ExportLogReadFailedCoroutine(AlertDialog dialog, MainInfoFragment fragment,
         Continuation<? super ExportLogReadFailedCoroutine> completion) {
      super(2, (Continuation) completion);
      this.dialog = dialog;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
      return ((ExportLogReadFailedCoroutine) (Object) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object o, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new ExportLogReadFailedCoroutine(dialog, fragment, (Continuation) completion);
   }
}
