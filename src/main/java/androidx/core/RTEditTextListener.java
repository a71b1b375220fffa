package androidx.core;

import android.text.Spannable;

import com.onegravity.rteditor.RTEditText;

/**
 * Callbacks from an RTEditText, where each method receives the editor that raised it.
 */
public interface RTEditTextListener {
    void I1Ill(final RTEditText editText, final boolean b);

    void I1l1I(final RTEditText editText, final int n, final int n2);

    void I111(final RTEditText editText, final Spannable spannable, final Spannable spannable2, final int n, final int n2, final int n3, final int n4);

    void II11l(final RTEditText editText);

    void II1II(final RTEditText editText, final boolean b);

    void l1lI(final RTEditText editText, final bt0 span);
}
