/*
 * Interim stand-in for the account store androidx.core.uu0 (src/main/java/androidx/core/uu0.java, still
 * excluded on this branch while another helper brings it in): only the read that the GIF tools make,
 * from the app's own preferences. Delete this file once the real uu0 is in the build.
 */
package androidx.core;

import android.content.Context;

public final class uu0 {
    public static final uu0 llIII = new uu0();

    /** The stored account value under the key, or null when none is stored. */
    public final String llIII(Context context, String key) {
        return context.getSharedPreferences("uu0", Context.MODE_PRIVATE).getString(key, null);
    }
}
