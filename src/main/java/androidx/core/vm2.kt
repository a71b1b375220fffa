package androidx.core

/** An error told to an oh0: a code and a message. */
class vm2(@JvmField val II11l: Int, @JvmField val lIllI: String?)
