/*
 * Runs on the main thread when zipping the logs threw a ZipException: it closes the export dialog
 * and shows a short toast with the zip-failure text. The log files are still in place at that
 * point, because the zip step returns before deleting them, so a later export can try again.
 */
package com.lorvonex.videoshotpro.fragment.mainNav;

import android.widget.Toast;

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

@DebugMetadata(c = "com.lorvonex.videoshotpro.fragment.mainNav.MainInfoFragment$exportLog$1$1$2", f = "MainInfoFragment.kt", l = {}, m = "invokeSuspend")
public final class ExportLogZipFailedCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   public int label;
   public final AlertDialog dialog;
   public final MainInfoFragment fragment;

   @Override
   public final Object invokeSuspend(Object o) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // label is only ever 0 here since the body has no suspension point; a second resume of the
      // same instance throws.
      if (label != 0) {
         throw new IllegalStateException(qq.llIII(-64385045073589L));
      }
      ResultKt.throwOnFailure(o);
      dialog.dismiss();
      // requireContext throws if the fragment is no longer attached by the time this runs on the
      // main thread.
      Toast.makeText(fragment.requireContext(), R.string.about_toast_exportLog_zipFile_fail, Toast.LENGTH_SHORT).show();
      return Unit.INSTANCE;
   }

   public ExportLogZipFailedCoroutine(AlertDialog dialog, MainInfoFragment fragment,
         Continuation<? super ExportLogZipFailedCoroutine> completion) {
      super(2, (Continuation) completion);
      this.dialog = dialog;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
      return ((ExportLogZipFailedCoroutine) (Object) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object o, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new ExportLogZipFailedCoroutine(dialog, fragment, (Continuation) completion);
   }
}
