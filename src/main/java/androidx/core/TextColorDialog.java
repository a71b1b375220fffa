/*
 * Shows a full-screen dialog for entering text and choosing its color. setPendingText can preload
 * text that onStart shows once and then drops. Choosing a color recolors the input, and Done
 * passes the text and color to the listener only when the text is non-empty. onCreate must bind
 * the views before onStart reads them.
 */
package androidx.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioGroup;

import me.minetsh.imaging.view.IMGColorGroup;

/**
 * Dialog for editing text.
 */
public class TextColorDialog extends Dialog implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener {

  public OnColorConfirmListener listener;
  public IMGColorGroup colorGroup;
  public EditText input;
  public ColoredText pendingText;

  public TextColorDialog(Context context, OnColorConfirmListener listener) {
    // The content view is set in the constructor, so the views exist by the time onCreate looks
    // them up.
    super(context, StyleIds.textDialogTheme);
    setContentView(LayoutIds.imgedit_dialog_text);
    this.listener = listener;

    // getWindow can return null, so the full-size layout is applied only when there is a window.
    Window window = this.getWindow();
    if (window != null) {
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    colorGroup = (IMGColorGroup) findViewById(ResourceIds.colorGroup);
    colorGroup.setOnCheckedChangeListener(this);
    input = (EditText) findViewById(ResourceIds.textInput);
    findViewById(ResourceIds.cancelButton).setOnClickListener(this);
    findViewById(ResourceIds.doneButton).setOnClickListener(this);
  }

  @Override
  public void onStart() {
    super.onStart();
    // The pending text is used for a single showing and then set to null, so the next show starts
    // empty unless setPendingText is called again.
    if (pendingText != null) {
      input.setText(pendingText.getText());
      input.setTextColor(pendingText.getColor());

      if (!pendingText.isCursorAtEnd()) {
        input.setSelection(input.length());
      }
      pendingText = null;
    } else {
      // With nothing pending the text is cleared, but the input keeps its last color.
      input.setText("");
    }
    // The color group is synced to the input's color in both branches, so the checked swatch
    // matches the text shown.
    colorGroup.setCheckColor(input.getCurrentTextColor());
  }

  /**
   * Takes effect only if it is called before the dialog's next onStart.
   */
  public void setPendingText(ColoredText pendingText) {
    this.pendingText = pendingText;
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == ResourceIds.doneButton) {
      confirm();
    } else if (id == ResourceIds.cancelButton) {
      dismiss();
    }
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    // Copies the newly checked color onto the input text.
    input.setTextColor(colorGroup.getCheckColor());
  }

  public final void confirm() {
    String text = input.getText().toString();
    // Empty text or a missing listener skips the callback, but the dialog is dismissed in every
    // case.
    if (!TextUtils.isEmpty(text) && listener != null) {
      listener.onColorConfirmed(new ColoredText(text, input.getCurrentTextColor()));
    }
    dismiss();
  }

  public interface OnColorConfirmListener {
    /**
     * Callback of text listener.
     *
     * @param coloredText colored text chosen
     */
    void onColorConfirmed(ColoredText coloredText);
  }
}
