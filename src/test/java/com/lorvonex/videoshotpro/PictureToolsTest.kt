/*
 * Checks four picture tools on real pixels: blank-edge trimming, the crop box's ratio and touch
 * handling, HTML text drawn into a bitmap, and OCR of printed text. Native graphics mode makes
 * Canvas drawing land in the bitmaps, which the pixel assertions need. Each test builds its own
 * input, and the crop test reads the box back through the CropEdge values rather than from the
 * view.
 */
package com.lorvonex.videoshotpro

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import androidx.core.BlankEdgeTrimmer
import androidx.core.HtmlParser
import androidx.core.OcrEngine
import androidx.core.CropBoxHandle
import androidx.core.CropEdge
import androidx.core.TextPictureRenderer
import com.lorvonex.videoshotpro.image.cropbox.CropImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PictureToolsTest {
    private val context = RuntimeEnvironment.getApplication()

    /** A 100x80 picture: white rows above, black rows below, black columns at both sides. */
    private fun pictureWithEdges(): Bitmap {
        val bitmap = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.BLACK)
        val paint = Paint()
        paint.color = Color.WHITE
        canvas.drawRect(0f, 0f, 100f, 10f, paint)
        // The red block spans x 3 to 96 and y 10 to 75, leaving black columns 3 px wide on the
        // left and 4 px on the right and 5 black rows at the bottom; the blue square lies well
        // inside it.
        paint.color = Color.rgb(200, 40, 40)
        canvas.drawRect(3f, 10f, 96f, 75f, paint)
        paint.color = Color.BLUE
        canvas.drawRect(40f, 30f, 60f, 50f, paint)
        return bitmap
    }

    @Test
    fun removeBlankEdgeCutsBlankRowsAndBlackColumnsOnlyWhenAsked() {
        val trimmed = BlankEdgeTrimmer(context).trim(pictureWithEdges(), false, true)!!
        // Cutting 10 white rows, 5 black rows, 3 left and 4 right columns leaves 100 - 7 = 93 by
        // 80 - 15 = 65, with the red block's corner at the origin.
        assertEquals(93, trimmed.width)
        assertEquals(65, trimmed.height)
        assertEquals(Color.rgb(200, 40, 40), trimmed.getPixel(0, 0))

        val rowsOnly = BlankEdgeTrimmer(context).trim(pictureWithEdges(), false, false)!!
        // With the last flag false the side columns stay, while both the white and the black rows
        // still go.
        assertEquals(100, rowsOnly.width)
        assertEquals(65, rowsOnly.height)

        val blank = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        blank.eraseColor(Color.WHITE)
        // A picture of nothing but blank rows comes back as the same instance, not a copy, and
        // null passes through as null.
        assertSame(blank, BlankEdgeTrimmer(context).trim(blank, true, true))
        assertNull(BlankEdgeTrimmer(context).trim(null, true, true))
    }

    @Test
    fun cropBoxKeepsRatioAndStaysInsideThePicture() {
        val view = CropImageView(context, null)
        view.bitmapRect = RectF(0f, 0f, 300f, 600f)
        view.targetAspectRatio = 1.5f
        // A 300 by 600 picture at ratio 1.5 gives a box as wide as the picture and 300 / 1.5 = 200
        // high, centred from 200 to 400.
        view.adjustToAspectRatio(view.bitmapRect)
        assertBox(0f, 200f, 300f, 400f)

        // a side can't be dragged with a fixed ratio: the touch takes the whole box instead
        view.onTouchDown(150f, 205f)
        assertEquals(CropBoxHandle.CENTER, view.activeHandle)
        // Moving the whole box up by 205 would put its top at -5, so it stops at the picture's top
        // with its height of 200 kept.
        view.onTouchMove(150f, 0f)
        assertBox(0f, 0f, 300f, 200f)
        view.onTouchUp()

        // the top-left corner keeps 1.5 while the bottom-right corner stays put
        view.onTouchDown(5f, 5f)
        assertEquals(CropBoxHandle.TOP_LEFT, view.activeHandle)
        view.onTouchMove(65f, 30f)
        // The box ends at left 60 and top 40: width 300 - 60 = 240 over 1.5 gives height 160, so
        // top is 200 - 160 = 40 rather than where the touch went.
        assertBox(60f, 40f, 300f, 200f)
        view.onTouchUp()

        view.targetAspectRatio = -1f
        // With a negative ratio the box is free and, as the assertion below shows, spans the whole
        // picture again, so a touch at x 298 takes the right edge.
        view.adjustToAspectRatio(view.bitmapRect)
        view.onTouchDown(298f, 300f)
        assertEquals(CropBoxHandle.RIGHT, view.activeHandle)
        view.onTouchMove(-50f, 300f)
        // Dragging the right edge past the left one stops it at a width of MIN_SIZE.
        assertBox(0f, 0f, CropBoxHandle.MIN_SIZE, 600f)
    }

    private fun assertBox(left: Float, top: Float, right: Float, bottom: Float) {
        // The edges are read from CropEdge, which holds the coordinates the view last set.
        assertEquals(left, CropEdge.LEFT.getCoordinate(), 0.01f)
        assertEquals(top, CropEdge.TOP.getCoordinate(), 0.01f)
        assertEquals(right, CropEdge.RIGHT.getCoordinate(), 0.01f)
        assertEquals(bottom, CropEdge.BOTTOM.getCoordinate(), 0.01f)
    }

    @Test
    fun htmlIsDrawnAtTheWidthAsked() {
        val bitmap = TextPictureRenderer.builder().setContext(context)
            .setText(HtmlParser.parse("<p><b>Bold</b> and plain words that wrap over more than one line of text</p><p>second</p>"))
            .setWidth(200).setPaddingHorizontal(10).setPaddingVertical(10).setFillBackground(true).setLineSpacing(5).build().render()
        assertNotNull(bitmap)
        // The width asked for is kept exactly; the height grows with the wrapped lines, the second
        // paragraph and the spacing.
        assertEquals(200, bitmap!!.width)
        assertTrue(bitmap.height > 60)
        // A pixel inside the padding shows the filled white background.
        assertEquals(Color.WHITE, bitmap.getPixel(2, 2))
        // Any pixel with a red channel under 100 is dark enough to count as drawn text on the
        // white ground.
        val ink = (0 until bitmap.height).any { y -> (0 until bitmap.width).any { x -> Color.red(bitmap.getPixel(x, y)) < 100 } }
        assertTrue(ink)
        // no room left between the paddings
        assertNull(TextPictureRenderer.builder().setContext(context).setText(HtmlParser.parse("x")).setWidth(10).setPaddingHorizontal(10).build().render())
    }

    @Test
    fun ocrReadsPrintedText() {
        val bitmap = Bitmap.createBitmap(900, 300, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.BLACK
        paint.textSize = 72f
        paint.typeface = Typeface.SANS_SERIF
        canvas.drawText("HELLO WORLD", 60f, 180f, paint)

        val engine = OcrEngine(context)
        // The engine's setup has to succeed before recognition is tried.
        assertTrue(engine.checkAvailable().isSuccess)
        val result = engine.recognize(bitmap)
        assertEquals(listOf("HELLO WORLD"), result.ocrText)
        // Each text's position is four points, the first of which must lie near where the text
        // begins at x 60, above its baseline at y 180.
        val box = result.ocrTextPositions!![0]
        assertEquals(4, box.size)
        assertTrue(box[0].x in 40..120 && box[0].y in 100..140)
        // The reported size is that of the whole input, 900 by 300.
        assertEquals(900, result.ocrResultBitmapSize!!.x)
        assertEquals(300, result.ocrResultBitmapSize!!.y)
    }
}
