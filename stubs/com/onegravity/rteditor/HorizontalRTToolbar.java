/*
 * Stand-in for the rich-text editor library (not served): a row of buttons; each child's tag names
 * the effect it applies (see RTManager.applyEffect and layout/rte_toolbar_*.xml).
 */
package com.onegravity.rteditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class HorizontalRTToolbar extends LinearLayout implements RTToolbar {
    private RTManager manager;

    public HorizontalRTToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setToolbarListener(RTManager manager) {
        this.manager = manager;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() instanceof String) {
                child.setOnClickListener(v -> {
                    if (manager != null) manager.applyEffect((String) v.getTag());
                });
            }
        }
    }
}
