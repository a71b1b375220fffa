/*
 * Declares callbacks to add, remove and show a view.
 */
package androidx.core;

import android.view.View;

public interface ViewOverlayListener {
    void addView(View view);

    void removeView(View view);

    void showView(View view);
}
