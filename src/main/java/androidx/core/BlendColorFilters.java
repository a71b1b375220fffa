/*
 * Builds a color filter that tints with the given color using mode: a blend-mode filter on API 29
 * and later, a Porter-Duff filter before that. A mode for which the mapping returns null yields a
 * null filter.
 */
package androidx.core;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

public class BlendColorFilters {
    public static ColorFilter createColorFilter(int color, d7 mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Object blendMode = e7.lIllI.llIII(mode);
            return blendMode == null ? null : Api29Impl.createBlendModeColorFilter(color, blendMode);
        }
        PorterDuff.Mode porterDuffMode = e7.llIII(mode);
        return porterDuffMode == null ? null : new PorterDuffColorFilter(color, porterDuffMode);
    }

    public static class Api29Impl {
        /**
         * Casts blendMode to BlendMode, so callers must pass the object obtained on the API 29
         * path; any other type throws ClassCastException.
         */
        public static ColorFilter createBlendModeColorFilter(int color, Object blendMode) {
            return new BlendModeColorFilter(color, (BlendMode) blendMode);
        }
    }

}
