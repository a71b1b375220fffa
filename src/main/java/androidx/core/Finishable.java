/*
 * Declares a single no-argument finish operation for implementers.
 */
package androidx.core;

public interface Finishable {
    void finish();
}
