/*
 * Multiplies dp by the display density; at density 2.0, 16 dp gives 32 px.
 */
package androidx.core;

import android.content.Context;

/** Converts density-independent pixels to pixels. */
public final class DpConverter {
    /**
     * One shared instance; the class holds no state.
     */
    public static final DpConverter INSTANCE = new DpConverter();

    private DpConverter() {
    }

    public float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
