/*
 * Callback interface through which an RTEditText reports selection changes, text edits, restored
 * instance state and clicks on a span to its listener.
 */
package androidx.core;

import android.text.Spannable;

import com.onegravity.rteditor.RTEditText;

public interface RTEditTextListener {
    void I1Ill(final RTEditText editText, final boolean b);

    void onSelectionChanged(final RTEditText editText, final int start, final int end);

    /**
     * Receives the text and both selection ranges from before and after the edit.
     */
    void onTextChanged(final RTEditText editText, final Spannable before, final Spannable after, final int selStartBefore, final int selEndBefore, final int selStartAfter, final int selEndAfter);

    void onRestoredInstanceState(final RTEditText editText);

    void II1II(final RTEditText editText, final boolean b);

    void onClick(final RTEditText editText, final bt0 span);
}
