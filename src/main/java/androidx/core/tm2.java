package androidx.core;

import android.content.Context;

/** Converts density-independent pixels to pixels. */
public final class tm2 {
    public static final tm2 llIII = new tm2();

    private tm2() {
    }

    public float llIII(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
