/*
 * Attaches animations and outlines to views. loadStateListAnimator reads the stateListAnimator
 * attribute from the attribute set and style and installs it only when present.
 * applyElevationStates builds an animator that moves elevation by enabled, lowerable and raised
 * states. setBoundsOutline makes the view's outline follow its bounds.
 */
package androidx.core;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

public class ViewAnimationHelper {
    /**
     * There is a single attribute, so its value is read at index 0.
     */
    public static final int[] STATE_LIST_ANIMATOR_ATTRS = {android.R.attr.stateListAnimator};

    public static void loadStateListAnimator(View view, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        Context context = view.getContext();
        TypedArray typedArray = ThemeUtil.obtainStyledAttributes(context, attributeSet, STATE_LIST_ANIMATOR_ATTRS, defStyleAttr, defStyleRes);
        try {
            // When the attribute is absent, the view's current animator is left untouched.
            if (typedArray.hasValue(0)) {
                view.setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, typedArray.getResourceId(0, 0)));
            }
        } finally {
            // Recycling in finally returns the array even if loading the animator throws.
            typedArray.recycle();
        }
    }

    public static void applyElevationStates(View view, float elevation) {
        int shortDuration = view.getResources().getInteger(IntegerResources.ELEVATION_ANIMATION_DURATION);
        StateListAnimator stateListAnimator = new StateListAnimator();
        // StateListAnimator uses the first matching entry, so order matters. A negated attribute
        // requires that state to be absent, so an enabled, lowerable, not-raised view animates to
        // elevation 0.
        stateListAnimator.addState(new int[]{android.R.attr.state_enabled, ElevationStateAttrs.STATE_LOWERABLE, -ElevationStateAttrs.STATE_RAISED}, ObjectAnimator.ofFloat(view, "elevation", 0.0f).setDuration((long) shortDuration));
        // Any other enabled view animates to the given elevation.
        stateListAnimator.addState(new int[]{android.R.attr.state_enabled}, ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration((long) shortDuration));
        // The empty state set matches everything left, meaning disabled views, and drops elevation
        // to 0 with no animation.
        stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(view, "elevation", 0.0f).setDuration(0L));
        view.setStateListAnimator(stateListAnimator);
    }

    public static void setBoundsOutline(View view) {
        view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }
}
