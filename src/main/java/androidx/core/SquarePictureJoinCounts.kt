/*
 * Gives the picture join the square counts 4, 9 and so on up to 100.
 */
package androidx.core

/**
 * The counts allowed for a square picture join: the same square grids as the GIF join (SquareGifJoinCounts).
 */
object SquarePictureJoinCounts {
    fun allowedCounts(): Collection<Int> = SquareGifJoinCounts.allowedCounts()
}
