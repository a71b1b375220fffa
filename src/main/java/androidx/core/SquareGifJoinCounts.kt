package androidx.core

/**
 * The counts allowed for a square GIF join: a square grid of k x k GIFs, k from 2 to 10.
 */
object SquareGifJoinCounts {
    /** Number of GIFs -> GIFs per row. */
    fun perRowByCount(): Map<Int, Int> = (2..10).associateBy { it * it }

    /** The allowed numbers of GIFs. */
    fun allowedCounts(): Collection<Int> = perRowByCount().keys
}
