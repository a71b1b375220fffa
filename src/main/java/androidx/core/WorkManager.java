/*
 * Abstract entry point for queuing work. Subclasses implement the list form of enqueue, and the
 * static methods hand the Context to wx2; getInstance returns whatever wx2 gives back.
 */
package androidx.core;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.Collections;
import java.util.List;

@SuppressLint("AddedAbstractMethod")
public abstract class WorkManager {
    public abstract yd1 enqueue(List<? extends hy2> list);

    /**
     * Wraps the request in an immutable one-element list and delegates to enqueue.
     */
    public final yd1 enqueue(hy2 workRequest) {
        return enqueue(Collections.singletonList(workRequest));
    }

    public static WorkManager getInstance(Context context) {
        return wx2.lII1l(context);
    }

    public static void initialize(Context context, androidx.work.llIII configuration) {
        wx2.l1l1(context, configuration);
    }
}
