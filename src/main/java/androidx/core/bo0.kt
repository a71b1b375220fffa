package androidx.core

/**
 * The counts allowed for a square picture join: the same square grids as the GIF join (ob0).
 */
object bo0 {
    val II11l: bo0
        get() = this

    fun llIII(): Collection<Int> = ob0.lIllI()
}
