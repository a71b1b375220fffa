/*
 * Drives the picture-joining screen end to end under Robolectric with native graphics, so bitmaps
 * really decode and keep their pixels. Each test writes solid-colour PNGs into the cache folder,
 * clicks a card or button, and answers the document picker with those files through the shadowed
 * activity result. The home fragment then either swaps to the preview fragment or shows a refusal
 * toast. join empties the output folder so exactly one result file can be found, starts the join
 * and polls until a dialog appears, then decodes what was written.
 */
package com.lorvonex.videoshotpro

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.core.FileUtils
import androidx.recyclerview.widget.RecyclerView
import com.lorvonex.videoshotpro.activity.JointPictureActivity
import com.lorvonex.videoshotpro.fragment.jointPicture.JointPictureHomeFragment
import com.lorvonex.videoshotpro.fragment.jointPicture.JointPicturePreviewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JointPictureTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The activity is built and resumed once per test instance, and JUnit makes a new instance for
     * each test, so every test starts from the home fragment.
     */
    private val activity = Robolectric.buildActivity(JointPictureActivity::class.java).setup().get()

    /** A one-colour PNG written by the test, as a file Uri. */
    private fun picture(name: String, width: Int, height: Int, color: Int): Uri {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        val file = File(context.cacheDir, name)
        // PNG is lossless and ignores the quality of 100, so each pixel decodes back to exactly
        // the colour given.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun shown() = activity.supportFragmentManager.findFragmentById(R.id.jointPicture_frame)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Clicks the view and answers the picker it opens with the pictures. */
    private fun pick(viewId: Int, vararg uris: Uri) {
        activity.findViewById<View>(viewId).performClick()
        idle()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        // The picker must have been started for a result. The reply carries every Uri in one
        // ClipData, with the first item made by newRawUri and the rest appended, so picking N
        // pictures yields N clip items.
        val clip = ClipData.newRawUri("", uris[0])
        uris.drop(1).forEach { clip.addItem(ClipData.Item(it)) }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })
        idle()
    }

    private fun list() = activity.findViewById<RecyclerView>(R.id.jointPicture_preview_recyclerView)

    /** Starts the join and waits for the joined picture to be shown; returns it from the output folder. */
    private fun join(): Bitmap {
        // Clearing the folder first is what makes single() below meaningful, since a file left by
        // an earlier test would make it throw.
        FileUtils.getOutputDir().listFiles()?.forEach { it.delete() }
        activity.findViewById<View>(R.id.jointPicture_preview_btn_start).performClick()
        var waited = 0
        // The join finishes asynchronously, so the loop sleeps and drains the main looper up to
        // 200 times, about ten seconds, until the finishing dialog appears; assertNotNull fails if
        // it never does.
        while (ShadowDialog.getLatestDialog() == null && waited < 200) {
            Thread.sleep(50)
            idle()
            waited++
        }
        assertNotNull(ShadowDialog.getLatestDialog())
        val out = FileUtils.getOutputDir().listFiles()!!.single()
        assertTrue(out.name.endsWith("-by_EL.png"))
        return out.inputStream().use { BitmapFactory.decodeStream(it) }
    }

    @Test
    fun squarePickOpensThePreviewAndJoinsAGridOfSquares() {
        assertTrue(shown() is JointPictureHomeFragment)
        pick(R.id.jointPicture_cardView_square,
            picture("a.png", 30, 50, Color.RED), picture("b.png", 60, 40, Color.GREEN),
            picture("c.png", 50, 50, Color.BLUE), picture("d.png", 40, 40, Color.YELLOW))
        assertTrue(shown() is JointPicturePreviewFragment)
        assertEquals(4, list().adapter!!.itemCount)

        // Four pictures of mixed sizes come out as a 60×60 grid of four 30-pixel cells, so each
        // colour is sampled at the centre of its own quarter: (15,15), (45,15), (15,45) and
        // (45,45).
        val joined = join()
        assertEquals(60, joined.width)
        assertEquals(60, joined.height)
        assertEquals(Color.RED, joined.getPixel(15, 15))
        assertEquals(Color.GREEN, joined.getPixel(45, 15))
        assertEquals(Color.BLUE, joined.getPixel(15, 45))
        assertEquals(Color.YELLOW, joined.getPixel(45, 45))
    }

    @Test
    fun normalPreviewAddsAndReordersThenJoinsTopToBottom() {
        pick(R.id.jointPicture_cardView_normal, picture("a.png", 40, 20, Color.RED), picture("b.png", 80, 80, Color.GREEN))
        pick(R.id.jointPicture_preview_btn_add, picture("c.png", 40, 40, Color.BLUE))
        val recyclerView = list()
        val adapter = recyclerView.adapter as JointPicturePreviewFragment.PictureAdapter
        assertEquals(3, adapter.itemCount)

        // drag the added picture to the top
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        recyclerView.layout(0, 0, 480, 800)
        val last = recyclerView.findViewHolderForAdapterPosition(2)!!
        val first = recyclerView.findViewHolderForAdapterPosition(0)!!
        adapter.draggableModule.itemTouchHelperCallback.onMoved(recyclerView, last, 2, first, 0, 0, 0)
        assertEquals("c.png", adapter.data[0].lastPathSegment)

        // Joined top to bottom at width 40, blue 40×40 stays 40 tall, red 40×20 stays 20 and green
        // 80×80 becomes 40 tall, so the height is 40+20+40 = 100. The sample rows 20, 50 and 80
        // fall in the bands 0–40, 40–60 and 60–100.
        val joined = join()
        assertEquals(40, joined.width)
        assertEquals(100, joined.height)
        assertEquals(Color.BLUE, joined.getPixel(20, 20))
        assertEquals(Color.RED, joined.getPixel(20, 50))
        assertEquals(Color.GREEN, joined.getPixel(20, 80))
    }

    @Test
    fun oneNormalPictureOrANonSquareCountIsRefused() {
        // One picture is too few for the normal mode and three cannot fill the square grid; each
        // pick is answered with its own toast and the home fragment stays shown.
        pick(R.id.jointPicture_cardView_normal, picture("a.png", 40, 20, Color.RED))
        assertEquals(context.getString(R.string.jointPicture_toast_selectedPictureNumNotRight_normal), ShadowToast.getTextOfLatestToast())
        assertTrue(shown() is JointPictureHomeFragment)

        pick(R.id.jointPicture_cardView_square,
            picture("a.png", 40, 40, Color.RED), picture("b.png", 40, 40, Color.GREEN), picture("c.png", 40, 40, Color.BLUE))
        assertEquals(context.getString(R.string.jointPicture_toast_selectedPictureNumNotRight_square), ShadowToast.getTextOfLatestToast())
        assertTrue(shown() is JointPictureHomeFragment)
    }
}
