package androidx.core

/** An oh0 that does nothing by itself: callers override what they handle. */
open class eq : oh0 {
    override fun II11l(error: vm2?) {
    }
}
