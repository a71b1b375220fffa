package com.lorvonex.videoshotpro.fragment.mainNav;

import android.widget.Toast;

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

import com.lorvonex.videoshotpro.R;

@qo(c = "com.lorvonex.videoshotpro.fragment.mainNav.MainInfoFragment$exportLog$1$1$2", f = "MainInfoFragment.kt", l = {}, m = "invokeSuspend")
public final class MainInfoFragment$ExportLog$Zip$ZipFailed extends yd2 implements e90<wl, yk<? super fn2>, Object> {
   public int label;
   public final AlertDialog dialog;
   public final MainInfoFragment fragment;

   @Override
   public final Object I1III(Object o) {
      dm0.II11l();
      if (label != 0) {
         throw new IllegalStateException(qq.llIII(-64385045073589L));
      }
      b02.lIllI(o);
      dialog.dismiss();
      Toast.makeText(fragment.ll1I(), R.string.about_toast_exportLog_zipFile_fail, 0).show();
      return fn2.llIII;
   }

   public MainInfoFragment$ExportLog$Zip$ZipFailed(AlertDialog dialog, MainInfoFragment fragment,
         yk<? super MainInfoFragment$ExportLog$Zip$ZipFailed> completion) {
      super(2, (yk) completion);
      this.dialog = dialog;
      this.fragment = fragment;
   }

   @Override
   public final Object II11I(wl coroutineScope, yk<? super fn2> completion) {
      return ((MainInfoFragment$ExportLog$Zip$ZipFailed) (Object) lI1lI(coroutineScope, completion)).I1III(fn2.llIII);
   }

   @Override
   public final yk<fn2> lI1lI(Object o, yk<?> completion) {
      return (yk<fn2>) (yk) new MainInfoFragment$ExportLog$Zip$ZipFailed(dialog, fragment, (yk) completion);
   }
}
