/*
 * Marks the feedback entry of the about list with a message count: the icon is drawn red, the text
 * carries the number, and the list is refreshed so the change shows. The fragment, the item and
 * the count are fixed when the block is made, and create copies them into every fresh instance.
 */
package com.lorvonex.videoshotpro.fragment.mainNav;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.core.qq;

import com.danielstone.materialaboutlibrary.items.MaterialAboutActionItem;
import com.lorvonex.videoshotpro.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Tints the feedback icon and shows the count of new messages
@DebugMetadata(c = "com.lorvonex.videoshotpro.fragment.mainNav.MainInfoFragment$getMaterialAboutList$7$1", f = "MainInfoFragment.kt", l = {}, m = "invokeSuspend")
public final class FeedbackBadgeUpdateCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   public int label;
   public final MainInfoFragment fragment;
   public final MaterialAboutActionItem feedbackItem;
   public final int messageCount;

   @Override
   public final Object invokeSuspend(Object o) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      if (label != 0) {
         throw new IllegalStateException(qq.llIII(-70879035625141L));
      }
      ResultKt.throwOnFailure(o);
      Resources resources = fragment.getResources();
      // getContext is null once the fragment is detached. The drawable is then loaded without a
      // theme, so theme attributes in it are not resolved.
      Context context = fragment.getContext();
      Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_feed_back,
            context != null ? context.getTheme() : null);
      // mutate gives this drawable its own state, so the red filter does not tint other places
      // that load the same resource. SRC_ATOP paints red only where the icon already has pixels,
      // keeping its shape and transparency.
      drawable.mutate().setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.RED, BlendModeCompat.SRC_ATOP));
      feedbackItem.setIcon(drawable);
      // The boxed count fills the format argument of the string, so a messageCount of 3 puts 3
      // into the text.
      feedbackItem.setText(fragment.getString(R.string.about_text_feedback_withNewMessage,
            Boxing.boxInt(messageCount)));
      MainInfoFragment.refreshAboutList(fragment);
      return Unit.INSTANCE;
   }

   public FeedbackBadgeUpdateCoroutine(MainInfoFragment fragment, MaterialAboutActionItem feedbackItem, int messageCount,
         Continuation<? super FeedbackBadgeUpdateCoroutine> completion) {
      super(2, (Continuation) completion);
      this.fragment = fragment;
      this.feedbackItem = feedbackItem;
      this.messageCount = messageCount;
   }

   @Override
   public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
      return ((FeedbackBadgeUpdateCoroutine) (Object) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object o, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new FeedbackBadgeUpdateCoroutine(fragment, feedbackItem, messageCount, (Continuation) completion);
   }
}
