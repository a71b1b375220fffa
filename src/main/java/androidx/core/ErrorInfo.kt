package androidx.core

/** An error told to an ErrorCallback: a code and a message. */
class ErrorInfo(@JvmField val II11l: Int, @JvmField val lIllI: String?)
