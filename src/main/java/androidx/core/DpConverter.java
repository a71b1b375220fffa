package androidx.core;

import android.content.Context;

/** Converts density-independent pixels to pixels. */
public final class DpConverter {
    public static final DpConverter llIII = new DpConverter();

    private DpConverter() {
    }

    public float llIII(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
