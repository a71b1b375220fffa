package androidx.core

/** An error told to an ErrorCallback: a code and a message. */
class ErrorInfo(@JvmField val code: Int, @JvmField val message: String?)
