package androidx.core

/**
 * The counts allowed for a square picture join: the same square grids as the GIF join (SquareGifJoinCounts).
 */
object SquarePictureJoinCounts {
    val II11l: SquarePictureJoinCounts
        get() = this

    fun llIII(): Collection<Int> = SquareGifJoinCounts.lIllI()
}
