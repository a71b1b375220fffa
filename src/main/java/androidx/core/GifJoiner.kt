/*
 * join opens every GIF through the content resolver, asks layout for one rectangle per GIF, and
 * builds a sorted set of the times at which any GIF starts a frame. For each of those times it
 * paints a white canvas and draws each GIF's frame for that time, found by frameAt and scaled into
 * its rectangle. It then encodes the canvas with a delay that lasts until the next time. Scaled
 * frames are cached per GIF and recycled when replaced, and the finally block recycles every
 * GifDrawable whatever the outcome.
 */
package androidx.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import com.squareup.gifencoder.GifEncoder
import com.squareup.gifencoder.ImageOptions
import pl.droidsonroids.gif.GifDrawable
import java.io.File
import java.util.TreeSet
import java.util.concurrent.TimeUnit

/**
 * Joins GIFs into one animated GIF. Mode 100 stacks them top to bottom at one width, 101 puts them side by
 * side at one height, 102 lays them in a square grid (SquareGifJoinCounts gives the GIFs per row) of square cells, each GIF
 * stretched to its cell (scale mode 2) or fitted inside it keeping its ratio (scale mode 1). The GIFs play
 * side by side: the result lasts as long as the longest one, the shorter ones loop, and a new frame starts
 * wherever any GIF changes frame.
 */
class GifJoiner {
    /**
     * Only the square layout reads this: 2 stretches each GIF to its cell, and any other value
     * fits the GIF inside its cell. It must be set before join.
     */
    private var scaleMode = 2

    fun setScaleMode(scaleMode: Int) {
        this.scaleMode = scaleMode
    }

    /** Writes the joined GIF to outPath; false when a GIF can't be read, the mode or count is not known, or writing fails. */
    fun join(context: Context, mode: Int, uris: ArrayList<Uri>, outPath: String): Boolean {
        val gifs = ArrayList<GifDrawable>()
        val out = File(outPath)
        try {
            for (uri in uris) {
                gifs.add(GifDrawable(context.contentResolver, uri))
            }
            // An empty uri list stops here, before maxOf on an empty list of rectangles would
            // throw.
            if (gifs.isEmpty()) {
                return false
            }
            val rects = layout(mode, gifs) ?: return false
            // The canvas covers the union of all rectangles. In square mode the extra whole-grid
            // rectangle makes it perRow*cell by rows*cell, even when the last row is short.
            val width = rects.maxOf { it.right }
            val height = rects.maxOf { it.bottom }
            // In a square grid the last entry is the whole grid, not a GIF.
            if (mode == MODE_SQUARE) rects.removeAt(rects.size - 1)

            val durations = gifs.map { gif -> IntArray(gif.numberOfFrames) { frameDuration(gif, it) } }
            val totals = durations.map { it.sum() }
            // The output lasts as long as the longest GIF, so totals of 300 and 500 give 500.
            val length = totals.maxOrNull() ?: 0
            val starts = TreeSet<Int>()
            starts.add(0)
            for (frames in durations) {
                var time = 0
                // Each GIF's delays are replayed until the length is covered, so the shorter GIFs
                // add their restart times. Delays 100,100 with length 500 add 0,100,200,300,400.
                // The isNotEmpty check keeps a GIF with no frames from looping forever.
                while (frames.isNotEmpty() && time < length) {
                    for (d in frames) {
                        if (time >= length) break
                        starts.add(time)
                        time += d
                    }
                }
            }

            // Each GIF's last scaled frame: one bitmap per GIF is kept, as a GIF's frame often lasts several output frames.
            val shownIndex = IntArray(gifs.size) { -1 }
            val shown = arrayOfNulls<Bitmap>(gifs.size)
            val canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(canvasBitmap)
            // One buffer is reused for every output frame; getPixels overwrites all of it each
            // time.
            val pixels = IntArray(width * height)
            out.parentFile?.mkdirs()
            out.outputStream().buffered().use { stream ->
                val encoder = GifEncoder(stream, width, height, 0)
                val times = starts.toList()
                times.forEachIndexed { i, time ->
                    canvas.drawColor(Color.WHITE)
                    gifs.forEachIndexed { g, gif ->
                        val index = frameAt(durations[g], totals[g], time)
                        // A seek and a rescale happen only when the frame index changes; otherwise
                        // the cached bitmap is drawn again.
                        if (shownIndex[g] != index) {
                            val full = gif.seekToFrameAndGet(index)
                            shown[g]?.recycle()
                            shown[g] = Bitmap.createScaledBitmap(full, rects[g].width(), rects[g].height(), true)
                            // createScaledBitmap can return the source bitmap itself when the size
                            // already matches, so full is recycled only when it is a different
                            // object.
                            if (shown[g] !== full) full.recycle()
                            shownIndex[g] = index
                        }
                        val frame = shown[g]!!
                        canvas.drawBitmap(frame, rects[g].left.toFloat(), rects[g].top.toFloat(), null)
                    }
                    canvasBitmap.getPixels(pixels, 0, width, 0, 0, width, height)
                    // The delay runs to the next start time, or for the last frame to the end of
                    // the longest GIF. Times 0,100,150 with length 200 give delays 100,50,50.
                    val delay = (if (i + 1 < times.size) times[i + 1] else length) - time
                    encoder.addImage(pixels, width, ImageOptions().setDelay(delay.toLong(), TimeUnit.MILLISECONDS))
                }
                encoder.finishEncoding()
            }
            shown.forEach { it?.recycle() }
            canvasBitmap.recycle()
            return true
        } catch (e: Exception) {
            Log.e(TAG, "join failed", e)
            // Any failure, including a GIF that cannot be read, deletes the partly written file.
            out.delete()
            return false
        } finally {
            gifs.forEach { it.recycle() }
        }
    }

    /** Where each GIF goes in the result, or null for an unknown mode or a square count without a grid. */
    private fun layout(mode: Int, gifs: List<GifDrawable>): MutableList<Rect>? {
        val rects = ArrayList<Rect>()
        when (mode) {
            MODE_VERTICAL -> {
                // Every GIF is scaled to the narrowest width and keeps its ratio. With widths 200
                // and 400 a 400x300 GIF becomes 200x150, and maxOf(1, ...) keeps a very flat GIF
                // from getting height 0.
                val width = gifs.minOf { it.intrinsicWidth }
                var top = 0
                for (gif in gifs) {
                    val height = maxOf(1, gif.intrinsicHeight * width / gif.intrinsicWidth)
                    rects.add(Rect(0, top, width, top + height))
                    top += height
                }
            }
            MODE_HORIZONTAL -> {
                // Same rule across: every GIF takes the lowest height, and its width keeps its
                // ratio, with at least 1 pixel.
                val height = gifs.minOf { it.intrinsicHeight }
                var left = 0
                for (gif in gifs) {
                    val width = maxOf(1, gif.intrinsicWidth * height / gif.intrinsicHeight)
                    rects.add(Rect(left, 0, left + width, height))
                    left += width
                }
            }
            MODE_SQUARE -> {
                // A GIF count with no entry makes layout return null, and join then returns false.
                val perRow = SquareGifJoinCounts.perRowByCount()[gifs.size] ?: return null
                val cell = gifs.minOf { it.intrinsicWidth }
                gifs.forEachIndexed { i, gif ->
                    val left = i % perRow * cell
                    val top = i / perRow * cell
                    if (scaleMode == 2) {
                        rects.add(Rect(left, top, left + cell, top + cell))
                    } else {
                        val w = gif.intrinsicWidth
                        val h = gif.intrinsicHeight
                        // The longer side fills the cell, the shorter keeps the ratio, and the
                        // result is centred. With cell 100, a 200x100 GIF becomes 100x50 placed at
                        // top+25.
                        val dw = if (w >= h) cell else maxOf(1, cell * w / h)
                        val dh = if (w >= h) maxOf(1, cell * h / w) else cell
                        val x = left + (cell - dw) / 2
                        val y = top + (cell - dh) / 2
                        rects.add(Rect(x, y, x + dw, y + dh))
                    }
                }
                // Ceiling division counts a short last row, so 5 GIFs at 2 per row give 3 rows.
                val rows = (gifs.size + perRow - 1) / perRow
                rects.add(Rect(0, 0, perRow * cell, rows * cell))
            }
            else -> return null
        }
        return rects
    }

    /** A frame's delay in ms; 10 ms or less plays as 100 ms, as GIF viewers do. */
    private fun frameDuration(gif: GifDrawable, index: Int): Int {
        val d = gif.getFrameDuration(index)
        return if (d <= 10) 100 else d
    }

    private fun frameAt(durations: IntArray, total: Int, time: Int): Int {
        // total is 0 only for a GIF with no frames, since frameDuration never returns 0.
        if (total == 0) return 0
        // Wrapping by total makes the shorter GIFs loop. With delays 100,100 at time 250, t is 50,
        // which falls in frame 0.
        var t = time % total
        durations.forEachIndexed { i, d ->
            if (t < d) return i
            t -= d
        }
        return durations.size - 1
    }

    companion object {
        private const val TAG = "GifJoiner"
        private const val MODE_VERTICAL = 100
        private const val MODE_HORIZONTAL = 101
        private const val MODE_SQUARE = 102
    }
}
