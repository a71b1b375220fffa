/*
 * End-to-end Robolectric tests of GifToolsActivity's compress and join tools, making source GIFs
 * with an ffmpeg binary found on the host's PATH. The activity holds tool fragments tagged
 * "compress" and "joint", each stacking child screens: picker, more options, preview, and the
 * ShowGifFragment result. The helpers below drive that stack. click and chooseCard act inside the
 * visible tool, pick answers the file picker, and waitFor polls the main looper for up to 60 s
 * until a fragment has a view. Other tests recreate, stop and resume the activity while work runs,
 * using assertNoCrash to catch exceptions thrown on worker threads.
 */
package com.lorvonex.videoshotpro

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.DialogCompressGifBinding
import androidx.core.AppUtils
import androidx.core.JointGifPreviewAdapter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.slider.Slider
import com.lorvonex.videoshotpro.activity.GifToolsActivity
import com.lorvonex.videoshotpro.fragment.gifTools.CompressGifFragment
import com.lorvonex.videoshotpro.fragment.gifTools.CompressGifMoreOptFragment
import com.lorvonex.videoshotpro.fragment.gifTools.JointGifPreviewFragment
import com.lorvonex.videoshotpro.fragment.gifTools.ShowGifFragment
import com.squareup.gifencoder.GifEncoder
import com.squareup.gifencoder.ImageOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import pl.droidsonroids.gif.GifDrawable
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GifToolsTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<GifToolsActivity>
    /**
     * The getter reads controller.get() each time, so after controller.recreate() it returns the
     * new activity instance.
     */
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        NativeLibs.install(context)
        // The tools run behind the stored account code (a signed-in, activated user).
        FakeAndroidKeyStore.register()
        // commit() writes synchronously, so the stored code is in place before setup() creates the
        // activity.
        LoginStore.open(context, -11784580599477L).edit().putString("code", "activated").commit()
        controller = Robolectric.buildActivity(GifToolsActivity::class.java).setup()
    }

    @Test
    fun compressAGifOnTheSimpleScreenShowsASmallerGif() {
        // The ffmpeg test source runs for 1 s at 10 frames a second, so this GIF has 10 frames at
        // 120x80.
        val gif = ffmpegGif("source.gif", "120x80", 10)
        click(R.id.compressGif_btn_pick)
        pick(gif)
        find<CompressGifFragment>().requireView().findViewById<Slider>(R.id.compressGif_slider_lossy).value = 80f
        click(R.id.compressGif_btn_start)

        val shown = waitFor<ShowGifFragment>()
        val out = File(activity.externalOutput(), shown.text(R.id.showGif_text_name))
        // The result must be non-empty and smaller than the source. Its name is read from the
        // result screen, and its size text must match the formatted file length.
        assertTrue(out.length() in 1 until gif.length())
        assertEquals(activity.getString(R.string.showGif_text_fileSize, AppUtils.formatFileSize(out.length())), shown.text(R.id.showGif_text_size))
        // The simple screen only changes the lossy level, so the width stays at 120.
        assertEquals(120, GifDrawable(out.path).intrinsicWidth)

        // The result's open button shows it in the viewer.
        shown.requireView().findViewById<View>(R.id.showGif_btn_open).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()

        // Back leaves the result, then the tool.
        activity.onBackPressedDispatcher.onBackPressed()
        // The first back press pops the result, leaving CompressGifFragment on top of the compress
        // tool; the second back press finishes the activity.
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("compress")!!.childFragmentManager.fragments.last() is CompressGifFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun moreOptionsWithAnotherFrameRateRunFfmpegThenGifsicle() {
        val gif = ffmpegGif("source.gif", "120x80", 10)
        compressWithMoreOptions(gif) {
            it.findViewById<Slider>(R.id.compressGif_moreOpt_slider_resolution).value = 40f
            it.findViewById<Slider>(R.id.compressGif_moreOpt_slider_frameRate).value = 5f
            it.findViewById<Slider>(R.id.compressGif_moreOpt_slider_color).value = 16f
        }

        val shown = waitFor<ShowGifFragment>()
        val out = GifDrawable(File(activity.externalOutput(), shown.text(R.id.showGif_text_name)).path)
        // With these settings the 120x80 source must come out at 60x40.
        assertEquals(60, out.intrinsicWidth)
        assertEquals(40, out.intrinsicHeight)
        // 1 s at 5 frames a second instead of 10
        assertTrue(out.numberOfFrames in 5..6)
    }

    @Test
    fun aGifsicleFailureShowsTheCommandInTheDialog() {
        val gif = ffmpegGif("source.gif", "120x80", 10)
        compressWithMoreOptions(gif) {
            // With the frame rate at 1 gifsicle runs alone; a lossy level that is no number makes it fail.
            it.findViewById<Slider>(R.id.compressGif_moreOpt_slider_frameRate).value = 1f
            it.findViewById<EditText>(R.id.compressGif_moreOpt_lossy_editText).setText("high")
        }

        val dialog = ShadowDialog.getLatestDialog()
        val error = dialog.findViewById<TextView>(R.id.compressDialog_text_error)
        waitUntil { error.text.isNotEmpty() }
        // The error text shows the failed command with the rejected argument. The error area
        // becomes visible and the progress bar is hidden.
        assertTrue(error.text.toString().contains("--lossy=high"))
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.compressDialog_parent_error).visibility)
        assertEquals(View.INVISIBLE, dialog.findViewById<View>(R.id.compressDialog_progress).visibility)
    }

    @Test
    fun aGifWithASpaceInItsNameCompressesOnTheMoreOptionsScreen() {
        // The space in the file name must survive being passed to the command.
        val gif = ffmpegGif("my source.gif", "120x80", 10)
        compressWithMoreOptions(gif) {
            // At frame rate 1 gifsicle reads the picked file itself.
            it.findViewById<Slider>(R.id.compressGif_moreOpt_slider_frameRate).value = 1f
        }

        val shown = waitFor<ShowGifFragment>()
        assertEquals(120, GifDrawable(File(activity.externalOutput(), shown.text(R.id.showGif_text_name)).path).intrinsicWidth)
    }

    @Test
    fun leavingWhileACompressionRunsEndsQuietly() {
        // A larger 480x360, 25 frames a second source keeps the compression running long enough
        // for the recreate to land mid-job.
        val gif = ffmpegGif("source.gif", "480x360", 25)
        click(R.id.compressGif_btn_pick)
        pick(gif)
        // performClick without the idle that click() does, so the recreate follows at once.
        find<CompressGifFragment>().requireView().findViewById<View>(R.id.compressGif_btn_start).performClick()
        assertNoCrash {
            controller.recreate()
            settle()
        }
        // A second run on the more-options path, started on the recreated activity through the
        // activity getter.
        compressWithMoreOptions(gif) {
            it.findViewById<Slider>(R.id.compressGif_moreOpt_slider_frameRate).value = 1f
        }
        assertNoCrash {
            controller.recreate()
            settle()
        }
    }

    @Test
    fun leavingWhileThePreviewLoadsOrJoinsEndsQuietly() {
        // Three larger GIFs keep the preview loading, and later the join running, when each
        // recreate happens.
        val gifs = (1..3).map { ffmpegGif("g$it.gif", "480x360", 25) }
        activity.findViewById<View>(R.id.gifTools_nav_joint).performClick()
        idle()
        chooseCard(R.id.jointGif_cardView_vertical)
        pick(*gifs.toTypedArray())
        assertNoCrash {
            controller.recreate()
            settle()
            val preview = waitFor<JointGifPreviewFragment>()
            waitUntil { preview.requireView().findViewById<RecyclerView>(R.id.jointGif_preview_recyclerView).adapter != null }
            preview.requireView().findViewById<View>(R.id.jointGif_preview_btn_start).performClick()
            controller.recreate()
            settle()
        }
    }

    @Test
    fun aCompressionEndingInTheBackgroundShowsItsResultOnReturn() {
        val gif = ffmpegGif("source.gif", "480x360", 25)
        compressWithMoreOptions(gif) {
            it.findViewById<Slider>(R.id.compressGif_moreOpt_slider_frameRate).value = 1f
        }
        assertNoCrash {
            // Stopping the activity while the job runs and waiting lets the job end with no screen
            // in front. On start and resume, its result screen must still appear.
            controller.pause().stop()
            settle()
        }
        controller.start().resume()
        waitFor<ShowGifFragment>()
    }

    @Test
    fun recreatedToolsKeepOneFirstScreenEach() {
        controller.recreate()
        idle()
        for (tag in listOf("compress", "joint")) {
            val host = activity.supportFragmentManager.findFragmentByTag(tag)!!
            // After recreation each tool must hold exactly one child screen and one back-stack
            // entry, with no duplicate first screen added over the restored one.
            assertEquals(1, host.childFragmentManager.fragments.size)
            assertEquals(1, host.childFragmentManager.backStackEntryCount)
        }
    }

    @Test
    fun joinGifsVerticallyHorizontallyAndInASquare() {
        val red = colourGif("red.gif", 40, 20, Color.RED)
        val blue = colourGif("blue.gif", 20, 20, Color.BLUE)
        val green = colourGif("green.gif", 20, 20, Color.GREEN)
        val yellow = colourGif("yellow.gif", 20, 20, Color.YELLOW)
        activity.findViewById<View>(R.id.gifTools_nav_joint).performClick()
        idle()

        // mapOf keeps insertion order, so the cards are tried vertical, then horizontal, then
        // square. Vertical scales the 40x20 red to 20x10 over the 20x20 blue, giving 20x30.
        // Horizontal keeps height 20, giving 40 + 20 = 60 wide. Square puts four GIFs in a 2x2
        // grid of 20x20 cells, giving 40x40.
        val expected = mapOf(
            R.id.jointGif_cardView_vertical to Pair(listOf(red, blue), Pair(20, 30)),
            R.id.jointGif_cardView_horizontal to Pair(listOf(red, blue), Pair(60, 20)),
            R.id.jointGif_cardView_square to Pair(listOf(blue, green, yellow, red), Pair(40, 40)),
        )
        for ((card, job) in expected) {
            chooseCard(card)
            pick(*job.first.toTypedArray())
            waitFor<JointGifPreviewFragment>()
            click(R.id.jointGif_preview_btn_start)

            val shown = waitFor<ShowGifFragment>()
            val out = GifDrawable(File(activity.externalOutput(), shown.text(R.id.showGif_text_name)).path)
            assertEquals(job.second, Pair(out.intrinsicWidth, out.intrinsicHeight))
            assertEquals(activity.getString(R.string.showGif_btn_back_joint), shown.text(R.id.showGif_btn_back))
            // Back from the result opens the layouts again.
            shown.requireView().findViewById<View>(R.id.showGif_btn_back).performClick()
            idle()
            Thread.sleep(1100) // output names go by the second
        }
    }

    @Test
    fun reorderAndSwipeDeleteInThePreviewChangeTheJoinedGif() {
        val red = colourGif("red.gif", 20, 10, Color.RED)
        val blue = colourGif("blue.gif", 20, 10, Color.BLUE)
        val green = colourGif("green.gif", 20, 10, Color.GREEN)
        activity.findViewById<View>(R.id.gifTools_nav_joint).performClick()
        idle()
        chooseCard(R.id.jointGif_cardView_vertical)
        pick(red, blue, green)
        val preview = waitFor<JointGifPreviewFragment>()
        val list = preview.requireView().findViewById<RecyclerView>(R.id.jointGif_preview_recyclerView)
        waitUntil { list.adapter != null }
        // Measuring and laying out at a fixed size creates view holders for every row, which
        // findViewHolderForAdapterPosition needs to return non-null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        val callback = (list.adapter as JointGifPreviewAdapter).draggableModule.itemTouchHelperCallback

        // Drag the blue GIF above the red one, then swipe the green one away.
        callback.onMoved(list, list.findViewHolderForAdapterPosition(1)!!, 1, list.findViewHolderForAdapterPosition(0)!!, 0, 0, 0)
        idle()
        list.layout(0, 0, 1080, 5000)
        callback.onSwiped(list.findViewHolderForAdapterPosition(2)!!, ItemTouchHelper.RIGHT)
        assertEquals(2, (list.adapter as JointGifPreviewAdapter).data.size)
        click(R.id.jointGif_preview_btn_start)

        val shown = waitFor<ShowGifFragment>()
        val frame = GifDrawable(File(activity.externalOutput(), shown.text(R.id.showGif_text_name)).path).seekToFrameAndGet(0)
        // Two 20x10 GIFs stacked give height 20: blue in rows 0 to 9 at y 5, red in rows 10 to 19
        // at y 15.
        assertEquals(20, frame.height)
        assertEquals(Color.BLUE, frame.getPixel(10, 5))
        assertEquals(Color.RED, frame.getPixel(10, 15))
    }

    /**
     * Ignores the activity and returns FileUtils.getOutputDir(), where the result files land.
     */
    private fun GifToolsActivity.externalOutput() = androidx.core.FileUtils.getOutputDir()

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets work started in the background end and report back. */
    private fun settle() {
        // About 3 s of 50 ms sleeps, each followed by a main-looper flush, so callbacks posted
        // back from finished work run.
        repeat(60) { Thread.sleep(50); idle() }
    }

    /** Runs the steps and fails on any exception a thread left uncaught meanwhile. */
    private fun assertNoCrash(steps: () -> Unit) {
        val crashes = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
        val before = Thread.getDefaultUncaughtExceptionHandler()
        // Only threads with no handler of their own reach this default handler. The previous
        // handler is put back in finally even when a step throws.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            steps()
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        // Comparing with an empty list makes a failure print the caught throwables.
        assertEquals(listOf<Throwable>(), crashes.toList())
    }

    /** Picks gif, opens the more-options screen, sets it up and starts the compression. */
    private fun compressWithMoreOptions(gif: File, setUp: (View) -> Unit) {
        click(R.id.compressGif_btn_pick)
        pick(gif)
        click(R.id.compressGif_btn_moreOpt)
        val options = waitFor<CompressGifMoreOptFragment>().requireView()
        setUp(options)
        options.findViewById<View>(R.id.compressGif_moreOpt_btn_start).performClick()
    }

    /** The view with the id in the fragments on top of the shown tool. */
    private fun click(id: Int) {
        idle()
        // Hidden tool hosts are skipped. Child fragments come in stack order, so the last match is
        // the topmost screen. views.last() throws if no visible screen has the id.
        val views = activity.supportFragmentManager.fragments.filter { !it.isHidden }
            .flatMap { it.childFragmentManager.fragments }.mapNotNull { it.view?.findViewById<View>(id) }
        views.last().performClick()
        idle()
    }

    /** A card's scale animation ends, then the picker opens. */
    private fun chooseCard(id: Int) {
        idle()
        val card = activity.supportFragmentManager.fragments.filter { !it.isHidden }
            .flatMap { it.childFragmentManager.fragments }.last().requireView().findViewById<MaterialCardView>(id)
        card.performClick()
        // Driving the card's animation to time 0 and then far past its end finishes it at once.
        // Its end callback, which opens the picker, then runs without real frame timing.
        val animation = card.animation
        animation.getTransformation(0, android.view.animation.Transformation())
        animation.getTransformation(10_000, android.view.animation.Transformation())
        idle()
    }

    /** Answers the picker that the screen opened with the files. */
    private fun pick(vararg files: File) {
        // Takes the picker request the activity started and answers it with RESULT_OK and a
        // ClipData listing every file as a file URI. At least one file is required, since files[0]
        // is read.
        val request = shadowOf(activity).nextStartedActivityForResult
        val clip = android.content.ClipData.newRawUri("gif", Uri.fromFile(files[0]))
        files.drop(1).forEach { clip.addItem(android.content.ClipData.Item(Uri.fromFile(it))) }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })
        idle()
    }

    private inline fun <reified T : Fragment> find(): T =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().last()

    private inline fun <reified T : Fragment> waitFor(): T {
        // A fragment counts only once its view exists, since callers go straight to requireView().
        waitUntil { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is T && it.view != null } }
        return find()
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Checks before sleeping, so a condition that already holds costs no wait; past the 60 s
        // deadline the assert fails with "timed out".
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(50)
            idle()
        }
    }

    private fun ffmpegGif(name: String, size: String, rate: Int): File {
        val file = File(context.cacheDir, name)
        // Uses ffmpeg's lavfi testsrc pattern at the given size and rate for 1 s, overwriting any
        // earlier file.
        val process = ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=$size:rate=$rate", "-t", "1", file.path)
            .redirectErrorStream(true).start()
        // Reading the merged output to its end keeps a full pipe from blocking the process before
        // waitFor; the test then needs a finish within 60 s and exit code 0.
        process.inputStream.readBytes()
        assertTrue(process.waitFor(60, TimeUnit.SECONDS) && process.exitValue() == 0)
        return file
    }

    private fun colourGif(name: String, width: Int, height: Int, colour: Int): File {
        val file = File(context.cacheDir, name)
        file.outputStream().use { stream ->
            val encoder = GifEncoder(stream, width, height, 0)
            // A single solid frame shown for 100 ms.
            encoder.addImage(IntArray(width * height) { colour }, width, ImageOptions().setDelay(100, TimeUnit.MILLISECONDS))
            encoder.finishEncoding()
        }
        return file
    }
}
