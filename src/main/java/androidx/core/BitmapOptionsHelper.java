package androidx.core;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

/**
 * Helper for accessing features in {@link BitmapFactory.Options}.
 */

public final class BitmapOptionsHelper {
    /**
     * ColorSpace and this field exist only from API 26; callers must check the SDK level first.
     */
    public static void setOutColorSpace(BitmapFactory.Options options, ColorSpace outColorSpace) {
        options.outColorSpace = outColorSpace;
    }
}
