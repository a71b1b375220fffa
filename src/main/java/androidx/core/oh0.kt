package androidx.core

/** The callback of g62's save and share: told of an error. */
interface oh0 {
    fun II11l(error: vm2?)
}
