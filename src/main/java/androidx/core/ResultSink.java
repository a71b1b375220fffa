/*
 * Marker interface with a type parameter R and no methods.
 */
package androidx.core;

public interface ResultSink<R> {
}
