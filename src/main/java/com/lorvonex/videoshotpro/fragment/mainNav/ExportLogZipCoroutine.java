/*
 * Lists the log folder, zips the listed files, deletes them, and then launches one of three
 * main-thread follow-ups in the captured scope. ExportLogReadFailedCoroutine runs when the folder
 * cannot be listed, ExportLogZipFailedCoroutine runs when zipping throws, and
 * ExportLogShareCoroutine gets the archive otherwise. All three share the same dialog, which stays
 * as it is until one of them changes or closes it. No dialog or view work is done here; each
 * follow-up is launched on Dispatchers.Main.
 */
package com.lorvonex.videoshotpro.fragment.mainNav;

import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.ZipUtils;
import androidx.core.qq;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.zip.ZipException;

// Packs the log files into one archive, deletes the originals and hands the archive on for sharing
@DebugMetadata(c = "com.lorvonex.videoshotpro.fragment.mainNav.MainInfoFragment$exportLog$1$1", f = "MainInfoFragment.kt", l = {}, m = "invokeSuspend")
public final class ExportLogZipCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   public int label;
   public final MainInfoFragment fragment;
   public final CoroutineScope scope;
   public final AlertDialog dialog;

   @Override
   public final Object invokeSuspend(Object o) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      if (label != 0) {
         throw new IllegalStateException(qq.llIII(-63972728213173L));
      }
      ResultKt.throwOnFailure(o);
      // getExternalFilesDir gives null when that storage is not available, and listFiles gives
      // null when the path is not a readable directory. Both cases end in the read-failure branch.
      File logDir = fragment.requireContext().getExternalFilesDir(qq.llIII(-63229698870965L));
      File[] files;
      if (logDir != null) {
         files = logDir.listFiles();
      } else {
         files = null;
      }
      if (files == null) {
         BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ExportLogReadFailedCoroutine(dialog, fragment, null));
      } else {
         // The archive name is two qq.llIII parts around the current time in this pattern. Exports
         // at different formatted times therefore write different files, while two in the same
         // formatted time share the name.
         String time = new SimpleDateFormat(qq.llIII(-63272648543925L), Locale.CHINA).format(new Date());
         File zipFile = new File(logDir, qq.llIII(-63358547889845L) + time + qq.llIII(-63453037170357L));
         ArrayList logFiles = new ArrayList<>();
         for (File file : files) {
            String name = file.getName();
            // The extension runs from the last separator to the end, separator included. Files
            // whose extension equals the qq.llIII value below are left out of the archive.
            String extension = name.substring(name.lastIndexOf(qq.llIII(-63543231483573L)), name.length());
            if (!Intrinsics.areEqual(extension, qq.llIII(-63770864750261L))) {
               logFiles.add(file);
            }
         }
         try {
            // Lets the checked ZipException be caught; the zip call does not declare it
            if (false) {
               throw (ZipException) null;
            }
            ZipUtils.INSTANCE.zip(zipFile, logFiles);
         } catch (ZipException e) {
            Log.e(qq.llIII(-63792339586741L), qq.llIII(-63865354030773L), e);
            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                  new ExportLogZipFailedCoroutine(dialog, fragment, null));
            // Returning here skips the deletion, so a failed zip leaves every log file in place.
            return Unit.INSTANCE;
         }
         // Deletes every entry listed before the archive existed, including any left out of the
         // zip. The archive, made after the listing, is not among them and survives.
         Iterator iterator = ArrayIteratorKt.iterator(files);
         while (iterator.hasNext()) {
            ((File) iterator.next()).delete();
         }
         BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
               new ExportLogShareCoroutine(dialog, fragment, zipFile, null));
      }
      return Unit.INSTANCE;
   }

   public ExportLogZipCoroutine(MainInfoFragment fragment, CoroutineScope scope, AlertDialog dialog,
         Continuation<? super ExportLogZipCoroutine> completion) {
      super(2, (Continuation) completion);
      this.fragment = fragment;
      this.scope = scope;
      this.dialog = dialog;
   }

   @Override
   public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
      return ((ExportLogZipCoroutine) (Object) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object o, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new ExportLogZipCoroutine(fragment, scope, dialog, (Continuation) completion);
   }
}
