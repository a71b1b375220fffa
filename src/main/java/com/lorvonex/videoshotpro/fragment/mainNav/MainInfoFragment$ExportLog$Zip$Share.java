package com.lorvonex.videoshotpro.fragment.mainNav;

import androidx.appcompat.app.AlertDialog;
import androidx.core.b02;
import androidx.core.dm0;
import androidx.core.e90;
import androidx.core.fn2;
import androidx.core.qo;
import androidx.core.qq;
import androidx.core.wl;
import androidx.core.yd2;
import androidx.core.yk;

import java.io.File;

@qo(c = "com.lorvonex.videoshotpro.fragment.mainNav.MainInfoFragment$exportLog$1$1$3", f = "MainInfoFragment.kt", l = {}, m = "invokeSuspend")
public final class MainInfoFragment$ExportLog$Zip$Share extends yd2 implements e90<wl, yk<? super fn2>, Object> {
   public int label;
   public final AlertDialog dialog;
   public final MainInfoFragment fragment;
   public final File zipFile;

   @Override
   public final Object I1III(Object o) {
      dm0.II11l();
      if (label != 0) {
         throw new IllegalStateException(qq.llIII(-70466718764725L));
      }
      b02.lIllI(o);
      dialog.dismiss();
      MainInfoFragment.callShareLog(fragment, zipFile);
      return fn2.llIII;
   }

   public MainInfoFragment$ExportLog$Zip$Share(AlertDialog dialog, MainInfoFragment fragment, File zipFile,
         yk<? super MainInfoFragment$ExportLog$Zip$Share> completion) {
      super(2, (yk) completion);
      this.dialog = dialog;
      this.fragment = fragment;
      this.zipFile = zipFile;
   }

   @Override
   public final Object II11I(wl coroutineScope, yk<? super fn2> completion) {
      return ((MainInfoFragment$ExportLog$Zip$Share) (Object) lI1lI(coroutineScope, completion)).I1III(fn2.llIII);
   }

   @Override
   public final yk<fn2> lI1lI(Object o, yk<?> completion) {
      return (yk<fn2>) (yk) new MainInfoFragment$ExportLog$Zip$Share(dialog, fragment, zipFile, (yk) completion);
   }
}
