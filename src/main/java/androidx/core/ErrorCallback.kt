/*
 * One-method callback through which saving and sharing report a failure.
 */
package androidx.core

/** The callback of FileShareUtils's save and share: told of an error. */
interface ErrorCallback {
    fun onError(error: ErrorInfo?)
}
