package androidx.core;

import android.app.Activity;

public final class Il1Il {
    public static final Il1Il llIII = new Il1Il();

    public final boolean llIII(Activity activity) {
        bm0.l1II1(activity, "activity");
        return activity.isInMultiWindowMode();
    }
}
