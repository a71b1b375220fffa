/*
 * Unchecked exception with no message, cause or members of its own.
 */
package androidx.core;

public class InternalStateException extends RuntimeException {
}
