/*
 * Declares the contract for an object that receives touch events and holds a settable, nullable
 * ku, plus two further no-argument operations.
 */
package androidx.core;

import android.view.MotionEvent;

import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;

/**
 * Handles motion events and holds an optional current ku.
 */
@ThreadSafe
public interface DraweeController {
    boolean onTouchEvent(MotionEvent event);

    @Nullable
    ku getHierarchy();

    /**
     * Null is allowed here, and getHierarchy may likewise return null.
     */
    void setHierarchy(@Nullable ku hierarchy);
    void II11l();
    void l1II1();
}
