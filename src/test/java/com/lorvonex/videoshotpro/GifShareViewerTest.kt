/*
 * Tests the picture viewer dialog and file sharing against a plain Activity. The viewer test saves
 * a 30x20 red PNG and a two-frame blue GIF, then opens PictureViewer on both starting at index 0.
 * It checks the first picture and the "1/2" indicator, swipes left to the GIF, and taps to
 * dismiss. The share tests check that FileShareUtils.share wraps a send intent in a chooser with a
 * content URI, and that a file outside the shared folders reports through the error callback
 * instead of starting anything.
 */
package com.lorvonex.videoshotpro

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.PictureViewer
import androidx.core.ErrorCallbackAdapter
import androidx.core.FileShareUtils
import androidx.core.qq
import androidx.core.ErrorInfo
import com.squareup.gifencoder.GifEncoder
import com.squareup.gifencoder.ImageOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import pl.droidsonroids.gif.GifDrawable
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GifShareViewerTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own resumed activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun viewerBrowsesThePicturesAndATapClosesIt() {
        val picture = File(activity.cacheDir, "picture.png")
        val bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val gif = File(activity.cacheDir, "moving.gif")
        gif.outputStream().use { stream ->
            val encoder = GifEncoder(stream, 10, 10, 0)
            repeat(2) { encoder.addImage(IntArray(100) { Color.BLUE }, 10, ImageOptions()) }
            encoder.finishEncoding()
        }

        PictureViewer.newInstance().setContext(activity).setShowIndicator(true).setEnableDrag(true).setShowSaveButton(false).setIndex(0).setImages(listOf(picture.path, gif.path)).show()
        // Running the main looper lets the dialog finish showing and load its first picture before
        // the views are inspected.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // single() fails if the dialog tree holds more than one ImageView or TextView, so these
        // lookups rely on the save button being turned off.
        val views = all(dialog.window!!.decorView)
        val image = views.filterIsInstance<ImageView>().single()
        val indicator = views.filterIsInstance<TextView>().single()
        assertEquals(30, image.drawable.intrinsicWidth)
        assertEquals(20, image.drawable.intrinsicHeight)
        assertEquals("1/2", indicator.text.toString())

        // A move from 90% to 10% of the image width on one row is a leftward swipe, which advances
        // to the second picture.
        val from = image.width * 0.9f
        val to = image.width * 0.1f
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 10f, 0))
        image.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, to, 10f, 0))
        image.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, to, 10f, 0))
        assertEquals("2/2", indicator.text.toString())
        // The second picture is the GIF, decoded as an animated GifDrawable with both of its
        // frames.
        assertEquals(2, (image.drawable as GifDrawable).numberOfFrames)

        image.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun shareSendsThePictureThroughTheFileProvider() {
        val file = File(activity.cacheDir, "joined.gif").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        FileShareUtils.share(activity, file, null, activity, 2)

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        // The authority is the package name plus a suffix given by qq.llIII, so the stream goes
        // through the app's FileProvider rather than a file URI.
        assertEquals(activity.packageName + qq.llIII(-67756594400949L), uri.authority)
    }

    @Test
    fun shareOfAFileOutsideTheSharedFoldersReportsAnError() {
        var seen: ErrorInfo? = null

        FileShareUtils.share(activity, File("/outside/joined.gif"), object : ErrorCallbackAdapter() {
            override fun onError(error: ErrorInfo?) {
                seen = error
            }
        }, activity, 2)

        // The callback must have received an error, and no chooser may have been started.
        assertNotNull(seen)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /**
     * Flattens the view tree depth first, each parent before its children.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()
}
