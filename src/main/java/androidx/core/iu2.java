package androidx.core;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * 向后兼容
 */
public class iu2 extends gu2
{
    public static boolean l1II1 = true;

    @Override
    @SuppressLint({"NewApi"})
    public void l1l1(final View view, final int n, final int n2, final int n3, final int n4) {
        // After the first NoSuchMethodError, every later call on any view is skipped unless this
        // public flag is reset.
        if (iu2.l1II1) {
            try {
                view.setLeftTopRightBottom(n, n2, n3, n4);
            }
            catch (NoSuchMethodError noSuchMethodError) {
                iu2.l1II1 = false;
            }
        }
    }
}
