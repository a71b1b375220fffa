/*
 * Drives ProjectWorkSpaceActivity under Robolectric. Each test creates a fresh project through
 * open(), which copies the given pictures into the project's source folder, saves the sources
 * config (and, if asked, one step per source) and starts the activity. The tests then press the
 * real buttons, dialogs, list rows and menu items and check the configs and files the app writes.
 * Much of that work finishes later on the main looper, so checks go through waitFor, which idles
 * the looper and retries for about ten seconds; settle() after each test does the same briefly.
 * The helpers build on each other: card() and chooseAll() for source multi-choice, click(),
 * dialog(), answer() and chooseItem() for dialogs, and previewList(), touch(), drag() and swipe()
 * for gestures on preview rows.
 */
package com.lorvonex.videoshotpro

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.ProjectUtils
import androidx.core.SourcesData
import androidx.core.PictureUtils
import androidx.core.StepData
import androidx.core.SourceData
import androidx.core.StepsConfig
import androidx.recyclerview.widget.RecyclerView
import com.lorvonex.videoshotpro.activity.ProjectWorkSpaceActivity
import com.lorvonex.videoshotpro.fragment.project.ProjectExportFragment
import com.lorvonex.videoshotpro.fragment.project.ProjectWorkSourcePictureFragment
import com.lorvonex.videoshotpro.fragment.project.ProjectWorkSpacePreviewFragment
import com.lorvonex.videoshotpro.project.data.ProjectTypeData
import com.lorvonex.videoshotpro.project.data.SourcesDataType
import com.lorvonex.videoshotpro.project.data.StepType
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WorkspaceTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Set by open(); it stays -1 until then, so sources() and steps() must not run before it.
     */
    private var projectId = -1
    private lateinit var activity: ProjectWorkSpaceActivity
    private lateinit var controller: ActivityController<ProjectWorkSpaceActivity>

    /**
     * Draws and saves a picture in the cache folder, outside any project; open() or an activity
     * result brings it into the project. A repeated name overwrites the earlier file.
     */
    private fun picture(name: String, width: Int, height: Int, draw: (Canvas) -> Unit = { it.drawColor(Color.RED) }): File {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        return PictureUtils.save(bitmap, File(context.cacheDir, name))
    }

    /**
     * Idles the main looper before each check so posted work runs first. runCatching makes a
     * condition that throws (a view or holder not there yet, a failed cast) count as false. 400
     * rounds 25 ms apart give about ten seconds before the test fails.
     */
    private fun waitFor(what: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runCatching(what).getOrDefault(false)) return
            Thread.sleep(25)
        }
        fail("timed out")
    }

    /** A project made by createProject with these pictures as sources (and as steps of type step), open in the workspace. */
    private fun open(vararg files: File, step: StepType? = null) {
        // Each call makes and opens a new project, replacing projectId.
        projectId = ProjectUtils.createProject(context, ProjectTypeData.SUBTITLES, ProjectUtils.ProjectOrigin.Normal)
        val dir = ProjectUtils.getProjectSourcePath(context, projectId)!!
        val sources = files.mapIndexed { i, file ->
            val copy = file.copyTo(File(dir, "${i + 1}.png"), true)
            // The resolution is read from the copied file, so a 60 by 40 picture is stored as
            // Point(60, 40).
            SourceData(i + 1, copy.name, copy.absolutePath, SourcesDataType.ORIGINAL, null, PictureUtils.getSize(copy))
        }
        // The second argument is the source count, which here equals the highest id given.
        ProjectUtils.saveSourcesConfig(context, projectId, SourcesData(ArrayList(sources), sources.size))
        if (step != null) {
            // One step per source, with step id equal to source id, so the steps start in source
            // order 1, 2, 3 and so on.
            ProjectUtils.saveStepsConfig(context, projectId, StepsConfig(maxId = sources.size, steps = sources.map { StepData(it.id, it.id, it.path, step) }))
        }
        val intent = Intent(context, ProjectWorkSpaceActivity::class.java).putExtra("project_id", projectId).putExtra("project_name", "p")
        // setup() takes the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(ProjectWorkSpaceActivity::class.java, intent).setup()
        activity = controller.get()
        // Opening is done once the source list holds every copied picture and its swipe layout has
        // stopped refreshing; with no files the size check holds at once and only the refresh is
        // waited for.
        waitFor { sourceFragment().adapter.data.size == files.size && !sourceFragment().view!!.findViewById<View>(R.id.projectWorkSpace_sourcePicture_swipeLayout).let { (it as androidx.swiperefreshlayout.widget.SwipeRefreshLayout).isRefreshing } }
    }

    /** Lets the jobs still running end here rather than in the next test's set-up. */
    @After
    fun settle() {
        // Eight rounds of 50 ms each with a looper idle, about 400 ms in all.
        repeat(8) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Looked up by container id each time; the cast throws if another fragment has taken the
     * container, which waitFor treats as not yet.
     */
    private fun sourceFragment() = activity.supportFragmentManager.findFragmentById(R.id.projectWorkSpace_sourcePicture_fragment) as ProjectWorkSourcePictureFragment

    private fun previewFragment() = activity.supportFragmentManager.findFragmentById(R.id.projectWorkSpace_preview_fragment) as ProjectWorkSpacePreviewFragment

    /**
     * Read from disk each time, so checks see what the app last saved rather than what the screen
     * shows.
     */
    private fun sources() = ProjectUtils.readProjectInfoFromConfig(context, projectId)!!.sourceFileList

    /**
     * An empty list when no steps config has been saved.
     */
    private fun steps() = ProjectUtils.readStepsConfig(context, projectId)?.steps.orEmpty()

    /**
     * Waits until the row at position is bound and is a card, then returns its item view.
     */
    private fun card(position: Int): View {
        val list = sourceFragment().view!!.findViewById<RecyclerView>(R.id.projectWorkSpace_sourcePicture_recyclerView)
        waitFor { list.findViewHolderForAdapterPosition(position)!!.itemView.id == R.id.projectWorkSpace_source_recyclerView_item_cardView }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Long press on the first card (multi-choice), then "all" to choose every card. */
    private fun chooseAll() {
        // With a single card the long press alone already chooses every card.
        card(0).performLongClick()
        // "all" when every card is chosen already leaves multi-choice
        if (sourceFragment().adapter.data.size > 1) click(R.id.projectWorkSpace_btn_allChoice_parent)
    }

    private fun click(id: Int) {
        // Clicks the view with that id and then idles, so handlers and the dialogs they post have
        // run before the next step.
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialog(): AlertDialog {
        // Only the latest dialog is looked at, and only once it is an AlertDialog that is showing.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun answer(which: Int = DialogInterface.BUTTON_POSITIVE) {
        // Defaults to the positive button; the idle lets the work its handler posts run.
        dialog().getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun chooseItem(position: Int) {
        val list = dialog().listView
        // getChildAt counts visible rows, so it matches the adapter position only while the list
        // is at its top, as a freshly shown dialog list is.
        list.performItemClick(list.getChildAt(position), position, position.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun albumPicturesAreCopiedIntoTheProjectAndListed() {
        // No pictures: the list stays empty until the picked one is copied in.
        open()
        click(R.id.projectWorkSpace_btn_add_parent)
        // The test expects the second entry of the add dialog to start a document picker.
        chooseItem(1)
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        val data = Intent().setData(Uri.fromFile(picture("a.png", 60, 40)))
        // Hands the picker's result, a file Uri to a 60 by 40 picture, back to the activity as if
        // the user had picked it.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, data)

        waitFor { sourceFragment().adapter.data.size == 1 }
        val source = sources().single()
        // The first source of a new project is expected as 1.png in its source folder, a copy
        // rather than the cache file.
        assertEquals(File(ProjectUtils.getProjectSourcePath(context, projectId), "1.png").absolutePath, source.path)
        assertEquals(60, source.resolution!!.x)
    }

    @Test
    fun blankCanvasIsAddedWithItsSizeAndColour() {
        open()
        click(R.id.projectWorkSpace_btn_add_parent)
        chooseItem(3)
        val view = dialog().findViewById<View>(R.id.addBlankCanvas_edit_width)!!.rootView
        // The dialog fills the width field itself after showing; waiting for that keeps the typed
        // 30 from being written over.
        waitFor { view.findViewById<android.widget.EditText>(R.id.addBlankCanvas_edit_width).text.isNotEmpty() }
        view.findViewById<android.widget.EditText>(R.id.addBlankCanvas_edit_width).setText("30")
        view.findViewById<android.widget.EditText>(R.id.addBlankCanvas_edit_height).setText("20")
        view.findViewById<android.widget.EditText>(R.id.addBlankCanvas_bgColor_edit).setText("#00ff00")
        answer()

        waitFor { sourceFragment().adapter.data.size == 1 }
        val source = sources().single()
        assertEquals(SourcesDataType.BLANK, source.type)
        // #00ff00 parses to the same opaque green as Color.GREEN, and pixel (5, 5) lies inside the
        // 30 by 20 canvas.
        assertEquals(Color.GREEN, PictureUtils.load(source.path)!!.getPixel(5, 5))
    }

    @Test
    fun multiChoiceChoosesAllAndExitRestoresTheAddButton() {
        open(picture("a.png", 40, 40), picture("b.png", 40, 40))
        chooseAll()
        // The selection counts chosen cards: both after chooseAll, none after leaving
        // multi-choice.
        assertEquals(2, sourceFragment().adapter.getSelection().size())
        click(R.id.projectWorkSpace_btn_exitMultipleChoice_parent)
        assertEquals(0, sourceFragment().adapter.getSelection().size())

        click(R.id.projectWorkSpace_btn_add_parent)
        // Five entries in the add dialog show that the add button works again after leaving
        // multi-choice.
        assertEquals(5, dialog().listView.adapter.count)
    }

    @Test
    fun subtitleStepsOfMismatchedWidthsAreScaledToTheFirst() {
        // Widths 80 and 40: the first sets the width, so b is expected to become an 80 by 80
        // scaled copy.
        open(picture("a.png", 80, 40), picture("b.png", 40, 40))
        chooseAll()
        click(R.id.projectWorkSpace_btn_cutImage_parent)
        val message = context.getString(R.string.projectWorkSpace_source_dialog_scale_message)
        // Waits for the scale question in particular, not just any dialog, before confirming it.
        waitFor { dialog().findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString() == message }
        answer()

        // The second step is expected to point at the scaled copy, whose path contains (scale).
        waitFor { steps().size == 2 && steps()[1].path.contains("(scale)") }
        assertTrue(steps().all { it.type == StepType.CUT_TO_SUBTITLE })
        // single() also checks that exactly one source, the scaled copy, was added with that type.
        val scaled = sources().single { it.type == SourcesDataType.SCALE_WHEN_ADD }
        assertEquals(80, PictureUtils.getSize(File(scaled.path)).x)
        // The preview is expected to show both steps once the scaling is saved.
        waitFor { previewFragment().previewAdapter.data.size == 2 }
    }

    @Test
    fun deleteRemovesTheChosenFiles() {
        // Only the first card is chosen, by the long press alone.
        open(picture("a.png", 40, 40), picture("b.png", 40, 40))
        val first = sources()[0]
        card(0).performLongClick()
        click(R.id.projectWorkSpace_btn_delete_parent)
        answer()

        waitFor { sourceFragment().adapter.data.size == 1 }
        // Ids are not renumbered: the remaining source keeps id 2.
        assertEquals(listOf(2), sources().map { it.id })
        // The file is removed from disk as well as from the list.
        assertTrue(!File(first.path).exists())
    }

    @Test
    fun copyToAnotherProjectAddsThePictures() {
        // If createProject returns N, other is N - 1; opening the workspace then makes a second
        // project.
        val other = ProjectUtils.createProject(context, ProjectTypeData.SUBTITLES, ProjectUtils.ProjectOrigin.Normal) - 1
        open(picture("a.png", 40, 40))
        // ids are epoch seconds: give the second project its own
        val list = ProjectUtils.readGlobalProjectInfoFromConfig(context)
        // Writing other as the first listed project's id gives the two projects distinct ids, so
        // the copy has a target apart from the open project.
        list[0].id = other
        ProjectUtils.writeGlobalProjectInfo(context, list)
        chooseAll()
        click(R.id.projectWorkSpace_btn_copyToAnotherProject_parent)
        // The first entry of the project dialog is expected to be the project with id other.
        chooseItem(0)

        // Done once the other project's config lists the one copied picture; until that config
        // exists the safe calls give null, which reads as not done.
        waitFor { ProjectUtils.readProjectInfoFromConfig(context, other)?.sourceFileList?.size == 1 }
    }

    /** The preview list, with room for every row, laid out. */
    private fun previewList(): RecyclerView {
        // A 20000 px tall container lets the list lay out and bind every row, since only laid out
        // rows have view holders to find.
        activity.findViewById<View>(R.id.projectWorkSpace_preview_fragment).apply { layoutParams.height = 20000; requestLayout() }
        val list = previewFragment().view!!.findViewById<RecyclerView>(R.id.projectWorkSpace_preview_recyclerView)
        // Waits until layout has run and every position has a holder.
        waitFor { !list.isLayoutRequested && previewFragment().previewAdapter.data.indices.all { list.findViewHolderForAdapterPosition(it) != null } }
        return list
    }

    /** One finger event on the list, then a frame's time. */
    private fun touch(list: RecyclerView, action: Int, x: Float, y: Float, downTime: Long) {
        // All events of one gesture share downTime; the event time is the current uptime.
        list.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0))
        // Drawing into a throwaway 10 by 10 bitmap runs the list's draw pass, item decorations
        // included, between events as a frame on screen would.
        list.draw(Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)))
        // Advances the looper clock by 20 ms, so delayed callbacks due in that time run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /** Long press on row rows[0], carry it a row at a time over the next rows, let go; waits for the save and the reload after it. */
    private fun drag(vararg rows: Int) {
        val list = previewList()
        // A snapshot of the row objects, compared by identity below to see that a reload has
        // replaced them all.
        val shown = previewFragment().previewAdapter.data.toList()
        val row = list.findViewHolderForAdapterPosition(rows[0])!!.itemView
        val x = row.width / 2f
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        touch(list, MotionEvent.ACTION_DOWN, x, y, down)
        // Idling past the long press timeout lets the long press fire and start the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50L))
        // the list hands the finger to the drag from this move on
        touch(list, MotionEvent.ACTION_MOVE, x, y, down)
        // For drag(0, 1, 2) with row height h, dy goes to 1.1h and then 2.1h; for drag(1, 2, 1) it
        // goes to 1.1h and then -0.1h, back just above the start.
        var dy = 0f
        rows.toList().zipWithNext { from, to ->
            // just past the far edge of the row passed over
            dy = (to - rows[0]) * row.height + (if (to > from) 0.1f else -0.1f) * row.height
            touch(list, MotionEvent.ACTION_MOVE, x, y + dy, down)
        }
        // Lets go where the last move ended.
        touch(list, MotionEvent.ACTION_UP, x, y + dy, down)
        // One second of looper time for the drop to settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Waits until no dialog is showing before looking for the reload.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing != true }
        // the save ends in a reload that replaces every row; waited for, so that it cannot land in the next drag
        waitFor { previewFragment().previewAdapter.data.none { item -> shown.any { it === item } } }
    }

    /** A finger across most of row position's width, to the left or to the right; waits for the swipe to settle. */
    private fun swipe(position: Int, left: Boolean) {
        val list = previewList()
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        val y = row.top + row.height / 2f
        // Four steps of 15% of the list width: a left swipe runs from 80% to 20%, a right one from
        // 20% to 80%.
        val step = if (left) -0.15f * list.width else 0.15f * list.width
        val x = if (left) list.width * 0.8f else list.width * 0.2f
        val down = SystemClock.uptimeMillis()
        touch(list, MotionEvent.ACTION_DOWN, x, y, down)
        for (i in 1..4) touch(list, MotionEvent.ACTION_MOVE, x + i * step, y, down)
        touch(list, MotionEvent.ACTION_UP, x + 4 * step, y, down)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * The height of the drawable in the row's image: 40 for a whole 40 by 40 picture, less when
     * only its strip is shown.
     */
    private fun shownHeight(position: Int) =
        previewList().findViewHolderForAdapterPosition(position)!!.itemView.findViewById<ImageView>(R.id.projectWorkSpace_preview_recyclerView_item_image).drawable.intrinsicHeight

    @Test
    fun previewDragsSaveTheOrderTheyShow() {
        // Four 40 by 40 pictures kept whole, so steps and preview start as sources 1, 2, 3, 4.
        open(picture("a.png", 40, 40), picture("b.png", 40, 40), picture("c.png", 40, 40), picture("d.png", 40, 40), step = StepType.KEEP_ALL)
        waitFor { previewFragment().previewAdapter.data.size == 4 }
        val shown = { previewFragment().previewAdapter.data.map { it.step.sourceId } }
        // Row 0 is carried down two rows: 1, 2, 3, 4 becomes 2, 3, 1, 4.
        drag(0, 1, 2)
        waitFor { steps().map { it.sourceId } == listOf(2, 3, 1, 4) && shown() == listOf(2, 3, 1, 4) }
        // Row 3, source 4, is carried up two rows: 2, 3, 1, 4 becomes 2, 4, 3, 1.
        drag(3, 2, 1)
        waitFor { steps().map { it.sourceId } == listOf(2, 4, 3, 1) && shown() == listOf(2, 4, 3, 1) }
        // down one row and back: nothing moves
        drag(1, 2, 1)
        // Rebuilding the preview from the saved config and settling shows that the screen and the
        // config still agree after the drag that moved nothing.
        previewFragment().refreshPreview()
        settle()
        assertEquals(listOf(2, 4, 3, 1), steps().map { it.sourceId })
        assertEquals(listOf(2, 4, 3, 1), shown())
    }

    @Test
    fun previewSwipesSwitchTheStripAndRemoveSteps() {
        open(picture("a.png", 40, 40), picture("b.png", 40, 40), picture("c.png", 40, 40), step = StepType.KEEP_ALL)
        val config = ProjectUtils.readStepsConfig(context, projectId)!!
        // The third step becomes an assigned box, saved and then shown by refreshing the preview.
        config.steps[2].type = StepType.CUT_TO_ASSIGN
        ProjectUtils.saveStepsConfig(context, projectId, config)
        previewFragment().refreshPreview()
        waitFor { previewFragment().previewAdapter.data.map { it.step.type }.last() == StepType.CUT_TO_ASSIGN }

        // left: the whole picture becomes the subtitle strip, saved and shown at once, and back
        swipe(0, left = true)
        // A 40 px picture cut to its strip shows fewer than 40 rows.
        waitFor { steps()[0].type == StepType.CUT_TO_SUBTITLE && shownHeight(0) < 40 }
        swipe(0, left = true)
        waitFor { steps()[0].type == StepType.KEEP_ALL && shownHeight(0) == 40 }
        // left on an assigned box removes it; right removes any step
        swipe(2, left = true)
        // Left on the assigned third step removes it.
        waitFor { steps().map { it.sourceId } == listOf(1, 2) && previewFragment().previewAdapter.data.size == 2 }
        swipe(0, left = false)
        // Right on row 0 removes source 1's step, whatever its type.
        waitFor { steps().map { it.sourceId } == listOf(2) && previewFragment().previewAdapter.data.size == 1 }
    }

    @Test
    fun subtitleSliderIsSavedInTheStepsConfig() {
        open(picture("a.png", 40, 40), step = StepType.CUT_TO_SUBTITLE)
        waitFor { previewFragment().previewAdapter.data.size == 1 }
        val slider = previewFragment().view!!.findViewById<com.google.android.material.slider.Slider>(R.id.projectWorkSpace_preview_slider_subtitleHeight)
        // Tapped at 90% of its width, near the high end.
        val x = slider.width * 0.9f
        val y = slider.height / 2f
        // Down and up at the same point, 10 ms apart, make a tap.
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0))

        // The config or its subtitle part may be missing until the slider saves, which counts as
        // 0.
        waitFor { (ProjectUtils.readStepsConfig(context, projectId)?.subtitleConfig?.subtitleHeight ?: 0f) > 30f }
    }

    @Test
    fun backBuildsThePreviewPicture() {
        open(picture("a.png", 40, 30), picture("b.png", 40, 30), step = StepType.KEEP_ALL)
        // Back goes through the dispatcher, as a system back press would.
        activity.onBackPressedDispatcher.onBackPressed()

        waitFor { activity.isFinishing }
        val preview = File(ProjectUtils.getProjectRootPath(context, projectId), "preview.jpg")
        // Two 40 by 30 pictures kept whole stack to 60 rows in preview.jpg.
        assertEquals(60, PictureUtils.getSize(preview).y)
    }

    @Test
    fun exportJoinsTheStepsAndHandsTheFileOn() {
        // Widths 100, 50 and 100: scaled to the narrowest, 50, the parts are 25, 50 and 50 rows
        // high.
        open(picture("a.png", 100, 50), picture("b.png", 50, 50), picture("c.png", 100, 100), step = StepType.KEEP_ALL)
        // Waits until the preview has loaded all three steps before exporting.
        waitFor { previewFragment().getPreviewData().getCurrentStep().size == 3 }
        shadowOf(activity).clickMenuItem(R.id.projectWorkSpace_menu_export)

        val buttons = { activity.findViewById<View>(R.id.projectExport_resultBtns) }
        waitFor { buttons()?.visibility == View.VISIBLE }
        // single() also checks that the export folder holds exactly one file.
        val exported = File(ProjectUtils.getProjectRootPath(context, projectId), "export").listFiles()!!.single()
        assertEquals(50, PictureUtils.getSize(exported).x)
        assertEquals(25 + 50 + 50, PictureUtils.getSize(exported).y)

        // share and open with: FileShareUtils (GifShareViewerTest); FileProvider keeps the first test's folders in one JVM
    }

    @Test
    fun exportLeftWhileThePreviewIsBuiltGoesOnOnReturn() {
        open(picture("a.png", 100, 50), step = StepType.KEEP_ALL)
        waitFor { previewFragment().getPreviewData().getCurrentStep().size == 1 }
        shadowOf(activity).clickMenuItem(R.id.projectWorkSpace_menu_export)
        // Stops the activity and saves its state right after export is chosen.
        controller.pause().stop().saveInstanceState(Bundle())
        // Even while stopped, the export fragment is expected to take the preview's container.
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.projectWorkSpace_preview_fragment) is ProjectExportFragment }
        // Back in front, the export is expected to go on to its result buttons.
        controller.start().resume()
        waitFor { activity.findViewById<View>(R.id.projectExport_resultBtns)?.visibility == View.VISIBLE }
    }

    @Test
    fun exportRunningWhenTheScreenIsRecreatedEndsQuietly() {
        // Four 1500 by 1500 pictures make the export long enough to still be running at the
        // recreate.
        val big = { name: String -> picture(name, 1500, 1500) }
        open(big("a.png"), big("b.png"), big("c.png"), big("d.png"), step = StepType.KEEP_ALL)
        waitFor { previewFragment().getPreviewData().getCurrentStep().size == 4 }
        shadowOf(activity).clickMenuItem(R.id.projectWorkSpace_menu_export)
        // Only waits for the export screen's view to exist, not for the export to end.
        waitFor { activity.findViewById<View>(R.id.projectExport_resultBtns) != null }
        // Destroys the activity and builds a new one, taking away the view the running export
        // reports to.
        controller.recreate()

        // the export's reports, on the main thread, reach a fragment whose view is gone
        waitFor { File(ProjectUtils.getProjectRootPath(context, projectId), "export").list()?.isNotEmpty() == true }
        // Lets the last reports run; the test passes if none of them throws.
        settle()
    }

    @Test
    fun editedPictureIsAddedAsASource() {
        open(picture("a.png", 40, 40))
        card(0).performLongClick()
        click(R.id.projectWorkSpace_btn_edit_parent)
        // The editor is started for a result, with the path it is to save to.
        val editor = shadowOf(activity).nextStartedActivityForResult.intent
        val savePath = editor.getStringExtra("IMAGE_SAVE_PATH")!!
        // copyTo without overwrite throws if a file is already at the save path.
        picture("edited.png", 20, 20).copyTo(File(savePath))
        // Returns as the editor would, with the same save path in the result.
        shadowOf(activity).receiveResult(editor, Activity.RESULT_OK, Intent().putExtra("IMAGE_SAVE_PATH", savePath))

        waitFor { sourceFragment().adapter.data.size == 2 }
        // The edited picture is added after the original as a second source.
        assertEquals(SourcesDataType.EDIT_BY_EDITOR, sources()[1].type)
    }

    @Test
    fun cropCutsEveryChosenPictureToTheBox() {
        open(picture("a.png", 200, 100), picture("b.png", 200, 100))
        chooseAll()
        click(R.id.projectWorkSpace_btn_editCrop_parent)
        // Confirms the crop dialog with its starting box.
        answer()

        waitFor { sources().all { it.type == SourcesDataType.ORIGINAL_WITH_CROP } }
        val sizes = sources().map { PictureUtils.getSize(File(it.path)) }
        // Both pictures are cut by the same box, so they have the same size, within the 200 by 100
        // original.
        assertEquals(sizes[0], sizes[1])
        assertTrue(sizes[0].x in 1..200 && sizes[0].y in 1..100)
    }

    @Test
    fun blankEdgesAreRemoved() {
        open(picture("a.png", 100, 80) { canvas ->
            canvas.drawColor(Color.WHITE)
            // A full-width blue band over rows 20 to 60, with white above and below.
            canvas.drawRect(0f, 20f, 100f, 60f, Paint().apply { color = Color.BLUE })
        })
        chooseAll()
        click(R.id.projectWorkSpace_btn_removeBlankArea_parent)

        waitFor { sources()[0].type == SourcesDataType.ORIGINAL_WITH_REMOVE_BLANK_AREA }
        // Only the 40 rows of the band are left.
        assertEquals(40, PictureUtils.getSize(File(sources()[0].path)).y)
    }

    @Test
    fun ocrRunsOnlyWithTheStoredAccount() {
        open(picture("a.png", 60, 40))
        chooseAll()
        click(R.id.projectWorkSpace_btn_ocr_parent)

        // Without a stored account the OCR button only shows the activation message.
        assertEquals(context.getString(R.string.main_dialog_needActivation_message), dialog().findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // The source is left as it was.
        assertEquals(SourcesDataType.ORIGINAL, sources()[0].type)
        // Dismissed so that the next dialog() cannot return this old one before the dialog of the
        // second click shows.
        dialog().dismiss()

        // signed in: the picture is read and marked; the unverified account code blanks the text
        FakeAndroidKeyStore.register()
        LoginStore.logIn(context)
        LoginStore.open(context, -11784580599477L).edit().putString("email", "a@b.c").putString("password", "p").putString("code", "c").commit()
        click(R.id.projectWorkSpace_btn_ocr_parent)
        // Confirms the OCR question.
        answer()

        waitFor { sources()[0].type == SourcesDataType.ORIGINAL_WITH_OCR }
        assertTrue(sources()[0].extra!!.ocrText!!.isEmpty())
    }
}
