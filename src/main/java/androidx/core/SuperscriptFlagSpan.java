package androidx.core;

import android.text.style.SuperscriptSpan;

/** A simple span that specifies that some run of text should be rendered as superscript. */
public class SuperscriptFlagSpan extends SuperscriptSpan implements ValueSource<Boolean> {
  @Override
  public Boolean getValue() {
    return true;
  }
}
