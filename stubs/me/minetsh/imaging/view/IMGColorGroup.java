/*
 * Stand-in for the image editor library (not served): a row of colour choices; each child radio
 * button's tag is its colour (#rrggbb).
 */
package me.minetsh.imaging.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class IMGColorGroup extends RadioGroup {
    public IMGColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setButtonTintList(ColorStateList.valueOf(colorOf(child)));
            }
        }
    }

    /** The checked colour, or the first one when none is checked. */
    public int getCheckColor() {
        View checked = findViewById(getCheckedRadioButtonId());
        return colorOf(checked != null ? checked : getChildAt(0));
    }

    /** Checks the choice of that colour; none when no choice has it. */
    public void setCheckColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (colorOf(child) == color) {
                check(child.getId());
                return;
            }
        }
        clearCheck();
    }

    private static int colorOf(View view) {
        return Color.parseColor((String) view.getTag());
    }
}
