/*
 * Declares one accessor, getLifecycle, returning an androidx.lifecycle.lll1l.
 */
package androidx.core;

public interface LifecycleProvider {
    androidx.lifecycle.lll1l getLifecycle();
}
