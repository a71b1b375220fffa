/*
 * Sets a view's transition visibility. On API 28 it uses the parent class setter. On other levels
 * it calls View.setTransitionVisibility directly until a NoSuchMethodError shows that the method
 * is missing.
 */
package androidx.core;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

public class TransitionVisibilityCompat extends LeftTopRightBottomSetter {

    public static boolean transitionVisibilityAvailable = true;

    @SuppressLint("NewApi")
    @Override
    public void setTransitionVisibility(View view, int visibility) {
        if (Build.VERSION.SDK_INT == 28) {
            super.setTransitionVisibility(view, visibility);
        } else if (transitionVisibilityAvailable) {
            try {
                view.setTransitionVisibility(visibility);
            } catch (NoSuchMethodError noSuchMethodError) {
                // The flag is static, so after one failure every later call on any instance does
                // nothing.
                transitionVisibilityAvailable = false;
            }
        }
    }
}
