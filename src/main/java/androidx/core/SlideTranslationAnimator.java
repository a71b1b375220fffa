/*
 * Builds a single animation that slides a view in from the left edge of its root view to its
 * resting position, slowing toward the end.
 */
package androidx.core;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Slide the view horizontally.
 */
public final class SlideTranslationAnimator implements AnimatorFactory2 {

  @Override
  public Animator[] createAnimators(View view) {
    // For a root 1080 pixels wide, translationX runs from -1080 to 0 over 400 ms.
    ObjectAnimator translation =
        ObjectAnimator.ofFloat(view,
            "translationX", -view.getRootView().getWidth(), 0);
    translation.setDuration(400);
    translation.setInterpolator(new DecelerateInterpolator(1.8f));
    return new Animator[]{translation};
  }
}
