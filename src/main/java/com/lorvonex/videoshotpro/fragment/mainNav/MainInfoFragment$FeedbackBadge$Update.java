package com.lorvonex.videoshotpro.fragment.mainNav;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.b02;
import androidx.core.c7;
import androidx.core.d7;
import androidx.core.dm0;
import androidx.core.e90;
import androidx.core.fn2;
import androidx.core.q01;
import androidx.core.qo;
import androidx.core.qq;
import androidx.core.rz1;
import androidx.core.wl;
import androidx.core.x8;
import androidx.core.yd2;
import androidx.core.yk;

import com.lorvonex.videoshotpro.R;

// Tints the feedback icon and shows the count of new messages
@qo(c = "com.lorvonex.videoshotpro.fragment.mainNav.MainInfoFragment$getMaterialAboutList$7$1", f = "MainInfoFragment.kt", l = {}, m = "invokeSuspend")
public final class MainInfoFragment$FeedbackBadge$Update extends yd2 implements e90<wl, yk<? super fn2>, Object> {
   public int label;
   public final MainInfoFragment fragment;
   public final q01 feedbackItem;
   public final int messageCount;

   @Override
   public final Object I1III(Object o) {
      dm0.II11l();
      if (label != 0) {
         throw new IllegalStateException(qq.llIII(-70879035625141L));
      }
      b02.lIllI(o);
      Resources resources = fragment.l111I();
      Context context = fragment.IIII();
      Drawable drawable = rz1.lll1l(resources, R.drawable.ic_feed_back,
            context != null ? context.getTheme() : null);
      drawable.mutate().setColorFilter(c7.llIII(-65536, d7.SRC_ATOP));
      feedbackItem.II11I(drawable);
      feedbackItem.lI1lI(fragment.getString(R.string.about_text_feedback_withNewMessage,
            x8.lIllI(messageCount)));
      MainInfoFragment.refreshAboutList(fragment);
      return fn2.llIII;
   }

   public MainInfoFragment$FeedbackBadge$Update(MainInfoFragment fragment, q01 feedbackItem, int messageCount,
         yk<? super MainInfoFragment$FeedbackBadge$Update> completion) {
      super(2, (yk) completion);
      this.fragment = fragment;
      this.feedbackItem = feedbackItem;
      this.messageCount = messageCount;
   }

   @Override
   public final Object II11I(wl coroutineScope, yk<? super fn2> completion) {
      return ((MainInfoFragment$FeedbackBadge$Update) (Object) lI1lI(coroutineScope, completion)).I1III(fn2.llIII);
   }

   @Override
   public final yk<fn2> lI1lI(Object o, yk<?> completion) {
      return (yk<fn2>) (yk) new MainInfoFragment$FeedbackBadge$Update(fragment, feedbackItem, messageCount, (yk) completion);
   }
}
