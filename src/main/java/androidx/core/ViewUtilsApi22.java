/*
 * Sets a view's four edges in one call to View.setLeftTopRightBottom. When the runtime lacks that
 * method, the NoSuchMethodError is caught and the call leaves the view unchanged.
 */
package androidx.core;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * 向后兼容
 */
public class ViewUtilsApi22 extends gu2
{
    /**
     * Starts true, so the first call from any instance tries the method.
     */
    public static boolean tryHiddenSetLeftTopRightBottom = true;

    @Override
    @SuppressLint({"NewApi"})
    public void l1l1(final View view, final int left, final int top, final int right, final int bottom) {
        // After the first NoSuchMethodError, every later call on any view is skipped unless this
        // public flag is reset.
        if (ViewUtilsApi22.tryHiddenSetLeftTopRightBottom) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            }
            catch (NoSuchMethodError noSuchMethodError) {
                ViewUtilsApi22.tryHiddenSetLeftTopRightBottom = false;
            }
        }
    }
}
