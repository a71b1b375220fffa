/*
 * Tests GifJoiner.join with the layout codes 100 (vertical), 101 (horizontal) and 102 (square
 * grid) on small solid-colour GIFs that makeGif encodes into the cache directory. Each result is
 * read back with GifDrawable to check its size, frame count and pixel colours at chosen points.
 * Every test writes to the same output file.
 */
package com.lorvonex.videoshotpro

import android.graphics.Color
import android.net.Uri
import androidx.core.GifJoiner
import com.squareup.gifencoder.GifEncoder
import com.squareup.gifencoder.ImageOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import pl.droidsonroids.gif.GifDrawable
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GifJoinTest {
    private val context = RuntimeEnvironment.getApplication()
    private val out = File(context.cacheDir, "joined.gif")

    @Test
    fun verticalJoinStacksAtOneWidthAndLoopsTheShorterGif() {
        // The 40x20 GIF is scaled to the 20-pixel width, which makes it 20x10. Stacked over the
        // 20x20 GIF, that gives the expected 20x30.
        val wide = makeGif("wide.gif", 40, 20, Color.RED, Color.GREEN)
        val square = makeGif("square.gif", 20, 20, Color.BLUE, Color.YELLOW, Color.MAGENTA)

        assertTrue(GifJoiner().join(context, 100, arrayListOf(wide, square), out.path))

        val joined = GifDrawable(out.path)
        assertEquals(20, joined.intrinsicWidth)
        assertEquals(30, joined.intrinsicHeight)
        // The output has as many frames as the longer input, which is 3. The two-frame GIF loops,
        // so frame index 2 shows red again at the top (y 5, inside rows 0 to 9) while the lower
        // part shows magenta.
        assertEquals(3, joined.numberOfFrames)
        val third = joined.seekToFrameAndGet(2)
        assertEquals(Color.RED, third.getPixel(10, 5))
        assertEquals(Color.MAGENTA, third.getPixel(10, 20))
    }

    @Test
    fun horizontalJoinPutsGifsInARowAtOneHeight() {
        val wide = makeGif("wide.gif", 40, 20, Color.RED)
        val tall = makeGif("tall.gif", 20, 40, Color.BLUE)

        assertTrue(GifJoiner().join(context, 101, arrayListOf(wide, tall), out.path))

        val joined = GifDrawable(out.path)
        // At the common height of 20, the 40x20 GIF keeps its size and the 20x40 GIF becomes
        // 10x20. That gives 40 + 10 = 50 pixels of width, and x 45 falls inside the blue one.
        assertEquals(50, joined.intrinsicWidth)
        assertEquals(20, joined.intrinsicHeight)
        assertEquals(Color.BLUE, joined.seekToFrameAndGet(0).getPixel(45, 10))
    }

    @Test
    fun squareJoinKeepingRatioCentresEachGifInItsCell() {
        val gifs = arrayListOf(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW).mapIndexed { i, c ->
            makeGif("g$i.gif", 40, 20, c)
        }
        val joiner = GifJoiner()
        // Scale mode 1 keeps the aspect ratio. Four 40x20 GIFs fill a 2x2 grid of 40x40 cells,
        // 80x80 in total, and each GIF is centred with 10 rows of white above and below. So (20,
        // 5) is white padding, (20, 20) is red in the first cell and (60, 60) is yellow in the
        // fourth.
        joiner.setScaleMode(1)

        assertTrue(joiner.join(context, 102, ArrayList(gifs), out.path))

        val frame = GifDrawable(out.path).seekToFrameAndGet(0)
        assertEquals(80, frame.width)
        assertEquals(80, frame.height)
        assertEquals(Color.WHITE, frame.getPixel(20, 5))
        assertEquals(Color.RED, frame.getPixel(20, 20))
        assertEquals(Color.YELLOW, frame.getPixel(60, 60))
    }

    @Test
    fun squareJoinRefusesACountWithoutASquareGrid() {
        val gifs = (0 until 3).map { makeGif("g$it.gif", 20, 20, Color.RED) }

        // Three GIFs can't form a square grid, so the join returns false and writes no output
        // file.
        assertFalse(GifJoiner().join(context, 102, ArrayList(gifs), out.path))
        assertFalse(out.exists())
    }

    private fun makeGif(name: String, width: Int, height: Int, vararg colors: Int): Uri {
        val file = File(context.cacheDir, name)
        file.outputStream().use { stream ->
            val encoder = GifEncoder(stream, width, height, 0)
            for (color in colors) {
                // Each colour becomes one solid frame of width × height pixels shown for 100 ms.
                encoder.addImage(IntArray(width * height) { color }, width, ImageOptions().setDelay(100, TimeUnit.MILLISECONDS))
            }
            encoder.finishEncoding()
        }
        return Uri.fromFile(file)
    }
}
