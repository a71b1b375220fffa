/*
 * No-op ErrorCallback base, so subclasses override onError only as needed.
 */
package androidx.core

/** An ErrorCallback that does nothing by itself: callers override what they handle. */
open class ErrorCallbackAdapter : ErrorCallback {
    override fun onError(error: ErrorInfo?) {
    }
}
