/*
 * Maps a Matrix between a View's local and global coordinates using the View's own transform
 * methods. The first NoSuchMethodError on either path clears that path's static flag. From then
 * on, calls on that path return without touching the matrix.
 */
package androidx.core;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

public class MatrixTransformImpl extends MatrixTransformBase
{
    /**
     * Static and shared by every instance; once cleared, nothing shown here sets it back to true.
     */
    public static boolean globalSupported = true;

    public static boolean localSupported = true;

    @Override
    @SuppressLint({ "NewApi" })
    public void mapMatrixToLocal(View view, Matrix matrix) {
        if (localSupported) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                localSupported = false;
            }
        }
    }

    @Override
    @SuppressLint({ "NewApi" })
    public void mapMatrixToGlobal(View view, Matrix matrix) {
        if (globalSupported) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                globalSupported = false;
            }
        }
    }
}
