package androidx.core;

import android.view.View;

/**
 * Utility helper for moving a [android.view.View] around by offsetting it from its
 * recorded layout position.
 *
 * Horizontal and vertical movement can be enabled or disabled separately.
 */
public class ViewOffsetHelper {

    public final View view;
    public int layoutTop;
    public int layoutLeft;
    public int offsetTop;
    public int offsetLeft;

    /**
     * Enable the vertical layout movement when this helper is applied.
     */
    public boolean verticalOffsetEnabled = true;

    /**
     * Enable the horizontal layout movement when this helper is applied.
     */
    public boolean horizontalOffsetEnabled = true;

    /**
     * Construct an instance for the target [view] (typically a child view).
     */
    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /**
     * Record the layout values for the target [view].
     */
    public void onViewLayout() {
        layoutTop = view.getTop();
        layoutLeft = view.getLeft();
    }

    /**
     * Call to offset the layout by the given value.
     *
     * This will move the target view around the horizontal direction, while keeping the vertical
     * layout invariant.
     *
     * @return true if the layout changed, false otherwise.
     */
    public boolean setLeftAndRightOffset(int offset) {
        if (horizontalOffsetEnabled && offsetLeft != offset) {
            offsetLeft = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    /**
     * Call to offset the layout by the given value.
     *
     * This will move the target view around the vertical direction, while keeping the horizontal
     * layout invariant.
     *
     * @return true if the layout changed, false otherwise
     */
    public boolean setTopAndBottomOffset(int offset) {
        if (verticalOffsetEnabled && offsetTop != offset) {
            offsetTop = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    /**
     * Apply the current layout offset values to the target [view].
     */
    public void applyOffsets() {
        TransitionViewUtils.offsetTopAndBottom(view, offsetTop - (view.getTop() - layoutTop));
        TransitionViewUtils.offsetLeftAndRight(view, offsetLeft - (view.getLeft() - layoutLeft));
    }

    /**
     * Retrieve the current vertical offset for the target [view].
     */
    public int getTopAndBottomOffset() {
        return offsetTop;
    }
}
