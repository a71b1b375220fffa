package com.lorvonex.videoshotpro.fragment.mainNav;

import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.b02;
import androidx.core.bm0;
import androidx.core.bz2;
import androidx.core.dm0;
import androidx.core.e90;
import androidx.core.fc2;
import androidx.core.fn2;
import androidx.core.gs;
import androidx.core.p9;
import androidx.core.qo;
import androidx.core.qq;
import androidx.core.t1;
import androidx.core.wl;
import androidx.core.yd2;
import androidx.core.yk;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.zip.ZipException;

// Packs the log files into one archive, deletes the originals and hands the archive on for sharing
@qo(c = "com.lorvonex.videoshotpro.fragment.mainNav.MainInfoFragment$exportLog$1$1", f = "MainInfoFragment.kt", l = {}, m = "invokeSuspend")
public final class MainInfoFragment$ExportLog$Zip extends yd2 implements e90<wl, yk<? super fn2>, Object> {
   public int label;
   public final MainInfoFragment fragment;
   public final wl scope;
   public final AlertDialog dialog;

   @Override
   public final Object I1III(Object o) {
      dm0.II11l();
      if (label != 0) {
         throw new IllegalStateException(qq.llIII(-63972728213173L));
      }
      b02.lIllI(o);
      File logDir = fragment.ll1I().getExternalFilesDir(qq.llIII(-63229698870965L));
      File[] files;
      if (logDir != null) {
         files = logDir.listFiles();
      } else {
         files = null;
      }
      if (files == null) {
         p9.l1l1(scope, gs.II11l(), null, new MainInfoFragment$ExportLog$Zip$ReadFailed(dialog, fragment, null), 2,
               null);
      } else {
         String time = new SimpleDateFormat(qq.llIII(-63272648543925L), Locale.CHINA).format(new Date());
         File zipFile = new File(logDir, qq.llIII(-63358547889845L) + time + qq.llIII(-63453037170357L));
         ArrayList logFiles = new ArrayList<>();
         for (File file : files) {
            String name = file.getName();
            String nameForIndex = file.getName();
            String extension = name.substring(fc2.IIIlI(nameForIndex, qq.llIII(-63543231483573L), 0, false, 6, null),
                  file.getName().length());
            if (!bm0.llIII(extension, qq.llIII(-63770864750261L))) {
               logFiles.add(file);
            }
         }
         try {
            // Lets the checked ZipException be caught; the zip call does not declare it
            if (false) {
               throw (ZipException) null;
            }
            bz2.llIII.II11l(zipFile, logFiles);
         } catch (ZipException e) {
            Log.e(qq.llIII(-63792339586741L), qq.llIII(-63865354030773L), e);
            p9.l1l1(scope, gs.II11l(), null, new MainInfoFragment$ExportLog$Zip$ZipFailed(dialog, fragment, null),
                  2, null);
            return fn2.llIII;
         }
         Iterator iterator = t1.llIII(files);
         while (iterator.hasNext()) {
            ((File) iterator.next()).delete();
         }
         p9.l1l1(scope, gs.II11l(), null,
               new MainInfoFragment$ExportLog$Zip$Share(dialog, fragment, zipFile, null), 2, null);
      }
      return fn2.llIII;
   }

   public MainInfoFragment$ExportLog$Zip(MainInfoFragment fragment, wl scope, AlertDialog dialog,
         yk<? super MainInfoFragment$ExportLog$Zip> completion) {
      super(2, (yk) completion);
      this.fragment = fragment;
      this.scope = scope;
      this.dialog = dialog;
   }

   @Override
   public final Object II11I(wl coroutineScope, yk<? super fn2> completion) {
      return ((MainInfoFragment$ExportLog$Zip) (Object) lI1lI(coroutineScope, completion)).I1III(fn2.llIII);
   }

   @Override
   public final yk<fn2> lI1lI(Object o, yk<?> completion) {
      return (yk<fn2>) (yk) new MainInfoFragment$ExportLog$Zip(fragment, scope, dialog, (yk) completion);
   }
}
