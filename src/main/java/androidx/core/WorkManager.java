package androidx.core;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.Collections;
import java.util.List;

@SuppressLint("AddedAbstractMethod")
public abstract class WorkManager {
    public abstract yd1 lIllI(List<? extends hy2> list);

    /**
     * Wraps the request in an immutable one-element list and delegates to lIllI.
     */
    public final yd1 llIII(hy2 workRequest) {
        return lIllI(Collections.singletonList(workRequest));
    }

    public static WorkManager II11l(Context context) {
        return wx2.lII1l(context);
    }

    public static void l1l1(Context context, androidx.work.llIII configuration) {
        wx2.l1l1(context, configuration);
    }
}
