package androidx.core;

import android.view.MotionEvent;

import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;

/**
 * Handles motion events and holds an optional current ku.
 */
@ThreadSafe
public interface iu {
    boolean llIII(MotionEvent event);

    @Nullable
    ku l1l1();

    /**
     * Null is allowed here, and l1l1 may likewise return null.
     */
    void lll1l(@Nullable ku current);
    void II11l();
    void l1II1();
}
