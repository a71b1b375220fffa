/*
 * A shared instance reports whether an activity is in multi-window mode, after first passing the
 * activity to bm0.l1II1.
 */
package androidx.core;

import android.app.Activity;

public final class MultiWindowHelper {
    public static final MultiWindowHelper INSTANCE = new MultiWindowHelper();

    public final boolean isInMultiWindowMode(Activity activity) {
        bm0.l1II1(activity, "activity");
        return activity.isInMultiWindowMode();
    }
}
