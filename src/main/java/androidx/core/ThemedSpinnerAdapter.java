/*
 * A SpinnerAdapter that also lets callers set and read a Resources.Theme for its drop-down views.
 */
package androidx.core;

import android.content.res.Resources;
import android.widget.SpinnerAdapter;

public interface ThemedSpinnerAdapter extends SpinnerAdapter {
    public Resources.Theme getDropDownViewTheme();

    public void setDropDownViewTheme(Resources.Theme theme);
}
