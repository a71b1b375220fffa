/*
 * Interface that declares no methods, so any class may implement it.
 */
package androidx.core;

public interface f81 {
}
