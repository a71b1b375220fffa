/*
 * Single-method callback that takes a CueResult and can be written as a lambda.
 */
package androidx.core;

@FunctionalInterface
public interface ResultCallback {
    void accept(CueResult result);
}
