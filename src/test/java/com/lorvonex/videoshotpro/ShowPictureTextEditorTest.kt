/*
 * Robolectric tests for two screens that work on a project's stored pictures. The first is a grid
 * that shows, selects, deletes, saves and exports pictures. The second is a rich-text editor that
 * caches drafts and renders saved text into a new picture. Helpers build a project the way the
 * player does, write its pictures and sources config, then launch an activity with the id in the
 * "project_id" extra and drive the main looper. Background work is awaited with waitFor. Every
 * editor opened is kept in a shared list, so the @After hook can cancel each one's draft job
 * before the next test.
 */
package com.lorvonex.videoshotpro

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.ProjectUtils
import androidx.core.FileUtils
import androidx.core.SourcesData
import androidx.core.PictureUtils
import androidx.core.SourceData
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lorvonex.videoshotpro.activity.ProjectShowPictureActivity
import com.lorvonex.videoshotpro.activity.TextEditorActivity
import com.lorvonex.videoshotpro.project.data.ProjectTypeData
import com.lorvonex.videoshotpro.project.data.SourcesDataType
import com.onegravity.rteditor.RTEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlinx.coroutines.Job

@RunWith(RobolectricTestRunner::class)
class ShowPictureTextEditorTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /** a project (made as the player makes one) holding [count] landscape pictures of 90x60 */
    private fun makeProject(count: Int): Int {
        // The returned id is used for every later config read, for the project_id extra and as the
        // export target.
        val id = ProjectUtils.createProject(context, ProjectTypeData.SUBTITLES, ProjectUtils.ProjectOrigin.Player)
        // The !! fails the test at once if the new project has no source folder.
        val dir = ProjectUtils.getProjectSourcePath(context, id)!!
        val list = ArrayList<SourceData>()
        // With count 0 the loop is skipped and an empty sources list is saved, which the editor
        // and export tests use as a blank project.
        for (i in 1..count) {
            // Each picture is 90 wide and 60 high, so landscape; the save test later checks that
            // the 90 width survives the copy.
            val bitmap = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            val file = PictureUtils.save(bitmap, File(dir, "$i.png"))
            // Ids run 1..count in file order, so grid position 1 holds id 2; the delete test
            // relies on this when it expects ids 1 and 3 to remain.
            list.add(SourceData(i, file.name, file.absolutePath, SourcesDataType.ORIGINAL))
        }
        // The config is written only after every picture is on disk, so every path it lists exists
        // when a screen opens.
        ProjectUtils.saveSourcesConfig(context, id, SourcesData(list, count))
        return id
    }

    /**
     * Reads the saved config on each call, so it reflects what the screen has written rather than
     * what makeProject built.
     */
    private fun sources(id: Int): List<SourceData> = ProjectUtils.readProjectInfoFromConfig(context, id)!!.sourceFileList

    /**
     * Polls up to 300 times with 50 ms sleeps, about 15 s, idling the main looper before each
     * check so results posted by background work are delivered. After the last try it idles once
     * more and asserts, so a condition never met fails the test instead of passing quietly.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(50)
        }
        ShadowLooper.idleMainLooper()
        assertTrue(condition())
    }

    private fun showPictures(id: Int): ProjectShowPictureActivity {
        val intent = Intent(context, ProjectShowPictureActivity::class.java).putExtra("project_id", id)
        // setup() runs create, start and resume and makes the view visible, so the grid has view
        // holders before the tests look them up.
        val activity = Robolectric.buildActivity(ProjectShowPictureActivity::class.java, intent).setup().get()
        // Runs tasks posted during startup before the test inspects the screen.
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun recycler(activity: Activity): RecyclerView = activity.findViewById(R.id.recyclerView)

    private fun longPress(activity: Activity, position: Int) {
        // The !! needs the holder to be laid out, so position must be a tile on screen; in these
        // tests a long press is what enters select mode with that tile chosen.
        recycler(activity).findViewHolderForAdapterPosition(position)!!.itemView.performLongClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun showsThePicturesInAGridAndCountsTheCheckedOnes() {
        val activity = showPictures(makeProject(3))
        val grid = recycler(activity)
        assertEquals(3, grid.adapter!!.itemCount)
        // a landscape first picture: a tile a third of the screen wide
        assertEquals(3, (grid.layoutManager as StaggeredGridLayoutManager).spanCount)
        // A long press on the second tile enters select mode with one tile chosen, so the title
        // reads 1 of 3.
        longPress(activity, 1)
        assertEquals(activity.getString(R.string.projectShowPicture_text_checkText, 1, 3), activity.title)
        // Once in select mode, a plain click adds a tile, raising the count to 2 of 3.
        recycler(activity).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(activity.getString(R.string.projectShowPicture_text_checkText, 2, 3), activity.title)
    }

    @Test
    fun selectAllChoosesEveryPictureThenNone() {
        val activity = showPictures(makeProject(3))
        longPress(activity, 0)
        shadowOf(activity).clickMenuItem(R.id.projectShowPicture_menu_allSelect)
        assertEquals(activity.getString(R.string.projectShowPicture_text_checkText, 3, 3), activity.title)
        // A second click clears the choice and restores the plain title, so select all toggles.
        shadowOf(activity).clickMenuItem(R.id.projectShowPicture_menu_allSelect)
        assertEquals(activity.getString(R.string.title_activity_projectShowPicture), activity.title)
        // with none chosen, delete and save close their wait dialogs
        shadowOf(activity).clickMenuItem(R.id.projectShowPicture_menu_delete)
        // Kept aside because the save click next replaces the latest dialog.
        val deleting = ShadowDialog.getLatestDialog()
        shadowOf(activity).clickMenuItem(R.id.projectShowPicture_menu_save)
        waitFor { !deleting.isShowing && !ShadowDialog.getLatestDialog().isShowing }
    }

    @Test
    fun deleteRemovesTheChosenPicturesFromTheProject() {
        val id = makeProject(3)
        val activity = showPictures(id)
        // Read before deleting, since the entry and its file are gone afterwards; index 1 is id 2.
        val chosen = sources(id)[1]
        longPress(activity, 1)
        shadowOf(activity).clickMenuItem(R.id.projectShowPicture_menu_delete)
        // The success toast marks the end of the background delete, so the file and config checks
        // come after it.
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.projectShowPicture_toast_deletePicture_success) }
        assertFalse(File(chosen.path).exists())
        // The remaining ids keep their values and are not renumbered.
        assertEquals(listOf(1, 3), sources(id).map { it.id })
        assertEquals(2, recycler(activity).adapter!!.itemCount)
    }

    @Test
    fun saveCopiesTheChosenPicturesToTheGallery() {
        val activity = showPictures(makeProject(2))
        longPress(activity, 1)
        shadowOf(activity).clickMenuItem(R.id.projectShowPicture_menu_save)
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.projectShowPicture_toast_savePicture_success) }
        // Filtering by this suffix picks out only the file from this save, since the output folder
        // can hold other files.
        val saved = FileUtils.getOutputDir().listFiles()!!.filter { it.name.endsWith("-1-by_EL.png") }
        assertEquals(1, saved.size)
        // A width of 90 shows the picture went out at its original size.
        assertEquals(90, PictureUtils.getSize(saved[0]).x)
    }

    @Test
    fun exportCopiesTheChosenPicturesToAnotherProject() {
        val other = makeProject(0)
        // project ids are the creation second: the next project is made in the next one
        while (System.currentTimeMillis() / 1000 == other.toLong()) Thread.sleep(20)
        val activity = showPictures(makeProject(2))
        longPress(activity, 0)
        shadowOf(activity).clickMenuItem(R.id.projectShowPicture_menu_exportToProject)
        // first the project list is read, then the projects are offered
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView != null }
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Assumes the dialog lists projects in the global config's order, so the target's index
        // there is the row to click.
        val index = ProjectUtils.readGlobalProjectInfoFromConfig(context).indexOfFirst { it.id == other }
        list.performItemClick(null, index, index.toLong())
        // The one chosen picture lands in the empty target and keeps its ORIGINAL type.
        waitFor { ProjectUtils.readProjectInfoFromConfig(context, other)?.sourceFileList?.size == 1 }
        assertEquals(SourcesDataType.ORIGINAL, sources(other)[0].type)
    }

    @Test
    fun exitAndBackLeaveSelectMode() {
        val activity = showPictures(makeProject(2))
        longPress(activity, 0)
        shadowOf(activity).clickMenuItem(R.id.projectShowPicture_menu_exit)
        assertEquals(activity.getString(R.string.title_activity_projectShowPicture), activity.title)
        // back leaves select mode instead of closing the screen
        longPress(activity, 1)
        // A true return means back was consumed; isFinishing staying false shows the screen stayed
        // open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals(activity.getString(R.string.title_activity_projectShowPicture), activity.title)
        assertFalse(activity.isFinishing)
    }

    /**
     * Holds every editor opened in a test, including closed ones, so teardown can reach each
     * editor's job.
     */
    private val editors = ArrayList<TextEditorActivity>()

    /** An editor left open keeps its draft loop: stop it before the next test. */
    @After
    fun stopDraftLoops() {
        // autoCacheJob is private and is read by reflection; if the field is renamed, this lookup
        // throws and every test fails in teardown.
        val job = TextEditorActivity::class.java.getDeclaredField("autoCacheJob").apply { isAccessible = true }
        // Cancelling a job that is already finished or cancelled does nothing, so editors closed
        // during a test need no special case.
        editors.forEach { (job.get(it) as Job).cancel() }
    }

    private fun openEditor(id: Int): TextEditorActivity {
        val intent = Intent(context, TextEditorActivity::class.java).putExtra("project_id", id)
        val activity = Robolectric.buildActivity(TextEditorActivity::class.java, intent).setup().get()
        editors.add(activity)
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun editor(activity: Activity): RTEditText = activity.findViewById(R.id.textEditor_rtEditText)

    /**
     * The draft cache in the app's external files folder; the editor tests write, read and delete
     * it directly.
     */
    private fun cacheFile(): File = File(context.getExternalFilesDir(null), "EditorTextCache.txt")

    @Test
    fun theDraftIsCachedEverySecond() {
        val activity = openEditor(makeProject(0))
        editor(activity).setText("draft text")
        // Polled because the draft is written on a timer, not on each edit.
        waitFor { cacheFile().exists() && cacheFile().readText().contains("draft text") }
    }

    @Test
    fun aClosedEditorStopsCachingItsDraft() {
        // Removed first, so no earlier draft triggers the restore dialog or spoils the final
        // check.
        cacheFile().delete()
        val intent = Intent(context, TextEditorActivity::class.java).putExtra("project_id", makeProject(0))
        val controller = Robolectric.buildActivity(TextEditorActivity::class.java, intent).setup()
        editors.add(controller.get())
        editor(controller.get()).setText("old text")
        controller.pause().stop().destroy()
        cacheFile().parentFile!!.mkdirs()
        // A marker written after closing. If the old editor were still caching, "old text" would
        // overwrite it within the following 1.8 s of waiting.
        cacheFile().writeText("newer draft")
        repeat(3) {
            Thread.sleep(600)
            ShadowLooper.idleMainLooper()
        }
        assertEquals("newer draft", cacheFile().readText())
    }

    @Test
    fun aCachedDraftIsOfferedAndRestored() {
        cacheFile().parentFile!!.mkdirs()
        // A draft in the HTML form the editor caches; finding it makes the new editor ask whether
        // to restore it.
        cacheFile().writeText("<p dir=\"ltr\">draft text</p>")
        val activity = openEditor(makeProject(0))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.textEditor_foundCache_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // trim ignores any whitespace around the paragraph's text.
        assertEquals("draft text", editor(activity).text.toString().trim())
    }

    @Test
    fun saveRendersTheTextAndAddsItToTheProject() {
        // One picture already exists, so the rendered text becomes id 2.
        val id = makeProject(1)
        val activity = openEditor(id)
        editor(activity).setText("Hello")
        shadowOf(activity).clickMenuItem(R.id.textEditor_menu_save)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val width = dialog.findViewById<EditText>(R.id.saveTextEditor_edit_width)!!
        // The width field is filled in after the dialog opens, so the test waits for it before
        // overriding it.
        waitFor { width.text.isNotEmpty() }
        width.setText("200")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // On success the editor closes; a toast instead means failure, which the next line rules
        // out.
        waitFor { activity.isFinishing || ShadowToast.getLatestToast() != null }
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        val added = sources(id).last()
        assertEquals(SourcesDataType.TEXT_BY_TEXT_EDITOR, added.type)
        assertEquals(2, added.id)
        // The rendered picture's width equals the 200 typed in.
        assertEquals(200, PictureUtils.getSize(File(added.path)).x)
        assertTrue(!added.extra!!.textEditorHtmlString.isNullOrEmpty())
        // A successful save removes the draft cache.
        assertFalse(cacheFile().exists())
    }

    @Test
    fun backAsksBeforeDroppingAnUnsavedText() {
        val activity = openEditor(makeProject(0))
        editor(activity).setText("unsaved")
        activity.onBackPressed()
        // With unsaved text, back asks first instead of closing.
        assertFalse(activity.isFinishing)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
        assertFalse(cacheFile().exists())
        // an empty editor closes at once
        val empty = openEditor(makeProject(0))
        empty.onBackPressed()
        assertTrue(empty.isFinishing)
    }
}
