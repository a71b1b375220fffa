/*
 * Runs on the main thread once the logs are packed: it closes the export dialog and passes the new
 * archive to MainInfoFragment.callShareLog. Dismissing first means the dialog is gone before the
 * share step starts.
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

import java.io.File;

@DebugMetadata(c = "com.lorvonex.videoshotpro.fragment.mainNav.MainInfoFragment$exportLog$1$1$3", f = "MainInfoFragment.kt", l = {}, m = "invokeSuspend")
public final class ExportLogShareCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   public int label;
   public final AlertDialog dialog;
   public final MainInfoFragment fragment;
   // The archive the zip step just wrote. Its log files were already deleted, so this file is the
   // only copy of them.
   public final File zipFile;

   @Override
   public final Object invokeSuspend(Object o) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      if (label != 0) {
         throw new IllegalStateException(qq.llIII(-70466718764725L));
      }
      ResultKt.throwOnFailure(o);
      dialog.dismiss();
      MainInfoFragment.callShareLog(fragment, zipFile);
      return Unit.INSTANCE;
   }

   public ExportLogShareCoroutine(AlertDialog dialog, MainInfoFragment fragment, File zipFile,
         Continuation<? super ExportLogShareCoroutine> completion) {
      super(2, (Continuation) completion);
      this.dialog = dialog;
      this.fragment = fragment;
      this.zipFile = zipFile;
   }

   @Override
   public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
      // create makes a fresh instance with the same dialog, fragment and archive, bound to the
      // given completion, and the body then runs at once. It returns Unit because nothing
      // suspends.
      return ((ExportLogShareCoroutine) (Object) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object o, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new ExportLogShareCoroutine(dialog, fragment, zipFile, (Continuation) completion);
   }
}
