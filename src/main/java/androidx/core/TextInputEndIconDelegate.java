/*
 * Subclasses EndIconDelegate without adding behavior, passing the layout straight to the parent
 * constructor.
 */
package androidx.core;

import com.google.android.material.textfield.EndCompoundLayout;

public class TextInputEndIconDelegate extends EndIconDelegate {

  public TextInputEndIconDelegate(EndCompoundLayout textInputLayout) {
    super(textInputLayout);
  }
}
