/*
 * Shows a TextColor value (text plus color) in a TextView and lets the user edit it through a
 * TextColorDialog. createView builds the TextView using a text size shared by all instances, which
 * onAttach computes before handing off to the superclass. onClick seeds the dialog with the
 * current value and shows it. The confirm callback and setText store the value the same way and
 * copy its text and color into the TextView once that view exists.
 */
package androidx.core;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class DialogTextView
extends DialogItemView
implements TextColorDialog.OnColorConfirmListener {
    public TextColor text;
    public TextView textView;
    /**
     * Starts at -1, meaning not yet computed; onAttach replaces it once with 24 scaled pixels
     * (unit 2 is COMPLEX_UNIT_SP) converted to pixels for the current display, and all instances
     * reuse that value.
     */
    public static float defaultTextSize = -1.0f;
    public TextColorDialog dialog;

    public DialogTextView(Context context) {
        this(context, null, 0);
    }

    public DialogTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The dialog is built on first use with this view as its confirm listener, then reused for
     * every later click.
     */
    private TextColorDialog getDialog() {
        if (this.dialog == null) {
            this.dialog = new TextColorDialog(this.getContext(), this);
        }
        return this.dialog;
    }

    public TextColor getText() {
        return this.text;
    }

    @Override
    public void onAttach(Context context) {
        if (defaultTextSize <= 0.0f) {
            defaultTextSize = TypedValue.applyDimension(2, 24.0f, context.getResources().getDisplayMetrics());
        }
        super.onAttach(context);
    }

    @Override
    public void onClick() {
        TextColorDialog textColorDialog = this.getDialog();
        textColorDialog.setPendingText(this.text);
        textColorDialog.show();
    }

    @Override
    public void onColorConfirmed(TextColor textColor) {
        // The value is stored even when null, but the TextView is only updated for a non-null
        // value and only after createView has assigned it.
        this.text = textColor;
        if (textColor != null) {
            TextView textView = this.textView;
            if (textView != null) {
                textView.setText(textColor.getText());
                this.textView.setTextColor(this.text.getColor());
            }
        }
    }

    public void setText(TextColor textColor) {
        this.text = textColor;
        if (textColor != null) {
            TextView textView = this.textView;
            if (textView != null) {
                textView.setText(textColor.getText());
                this.textView.setTextColor(this.text.getColor());
            }
        }
    }

    @Override
    public View createView(Context context) {
        this.textView = new TextView(context);
        // The size is passed in raw pixels because defaultTextSize has already been converted from
        // scaled pixels.
        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        this.textView.setPadding(26, 26, 26, 26);
        // -1 is the ARGB int 0xFFFFFFFF, opaque white, shown until a TextColor supplies its own
        // color.
        this.textView.setTextColor(-1);
        return this.textView;
    }
}
