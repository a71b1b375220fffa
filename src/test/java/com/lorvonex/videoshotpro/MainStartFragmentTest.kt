/*
 * Drives the start screen fragment under Robolectric through its two ways into a workspace: a new
 * project and the import of an exported package. Each test gets a fresh activity with the fragment
 * attached in the constructor. pick() answers the fragment's document picker with a chosen URI,
 * and awaitStarted() polls until the workspace intent appears, since the import runs off the main
 * thread. exportedPackage() writes a small package to the cache folder, which a test hands over
 * either as a file URI or, through PackageProvider, as a content URI with no extension. Results
 * are checked on the started intent's extras and in the saved project configs.
 */
package com.lorvonex.videoshotpro

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Point
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import androidx.core.ProjectUtils
import androidx.core.ProjectEntry
import androidx.core.SourcesData
import androidx.core.StepData
import androidx.core.SourceData
import androidx.core.StepsConfig
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.lorvonex.videoshotpro.fragment.mainNav.MainStartFragment
import com.lorvonex.videoshotpro.project.data.ProjectTypeData
import com.lorvonex.videoshotpro.project.data.SourcesDataType
import com.lorvonex.videoshotpro.project.data.StepType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class MainStartFragmentTest {
    /**
     * Built with setup() so the activity is created, started and resumed before the fragment is
     * added; JUnit makes a new test instance, and so a new activity, for every test method.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private val fragment = MainStartFragment()

    init {
        // commitNow attaches the fragment synchronously, so its views can be found and clicked
        // through the activity at once.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    private fun awaitStarted(): Intent {
        // A wall-clock limit of ten seconds, because the awaited work runs on real background
        // threads that the looper shadow does not advance.
        val deadline = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < deadline) {
            // Runs whatever the background work has posted back to the main thread, such as the
            // call that starts the workspace.
            ShadowLooper.idleMainLooper()
            // the picker's intent, when still the last one, is passed over
            shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }?.let { return it }
            Thread.sleep(20)
        }
        // Reached only if no intent with an explicit component arrived within the limit.
        throw AssertionError("no activity started")
    }

    @Test
    fun newProjectIsSavedAndOpened() {
        activity.findViewById<android.view.View>(R.id.mainStart_btn_newProject).performClick()

        val started = awaitStarted()
        assertEquals("com.lorvonex.videoshotpro.activity.ProjectWorkSpaceActivity", started.component!!.className)
        // single() also asserts that exactly one project was saved, and its id and name must match
        // the extras the workspace was started with.
        val project = ProjectUtils.readGlobalProjectInfoFromConfig(activity).single()
        assertEquals(project.id, started.getIntExtra("project_id", 0))
        assertEquals(project.name, started.getStringExtra("project_name"))
        assertEquals(ProjectTypeData.SUBTITLES, project.projectType)
    }

    /** Serves the package as a picked document: a content URI with no extension, the file's name as its display name. */
    class PackageProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Answers every query, whatever the URI or projection, with one row whose display name
         * carries the extension, so the import has to take the name from here rather than from the
         * URI.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("exported.vspk")) }
        /**
         * Opens the file written by exportedPackage(), which therefore has to exist before the
         * picker's result is delivered.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.cacheDir, "exported.vspk"), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun importTakesAPickedDocumentWhoseUriHasNoExtension() {
        exportedPackage()
        // The authority must match the host of the URI picked on the next line, or the resolver
        // finds no provider.
        Robolectric.setupContentProvider(PackageProvider::class.java, "test.packages")
        pick(Uri.parse("content://test.packages/document/12"))

        // The imported project is named by prefixing "(Import)" to the exported name "old".
        assertEquals("(Import)old", awaitStarted().getStringExtra("project_name"))
    }

    @Test
    fun importLeftAtOnceByTheScreenEndsQuietly() {
        // a job's uncaught failure, which would end the app
        val failures = ArrayList<Throwable>()
        // Kept so the finally block can put it back and the collecting handler does not outlive
        // this test.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Collects failures from any thread; the lock is needed because background threads add
        // while the test thread reads at the end.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(failures) { failures.add(e) } }
        try {
            pick(Uri.fromFile(exportedPackage()))
            // the screen goes (as on a rotation) before the import's wait dialog shows
            activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
            // Ten rounds of idling and 20 ms sleeps give the import's background work time to run
            // and, if it threw, to reach the handler.
            repeat(10) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // An empty list means no thread ended with an uncaught exception.
        assertEquals(listOf<Throwable>(), synchronized(failures) { failures.toList() })
    }

    private fun pick(uri: Uri) {
        // Starts the fragment's own registered picker contract, so the result below reaches its
        // callback.
        fragment.pickProjectToImport.launch("*/*")
        // Robolectric records the picker launch instead of showing anything; that request is
        // answered with RESULT_OK and the URI as the intent's data.
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /** An exported project "old" (id 77) with one picture, as a package in the cache folder. */
    private fun exportedPackage(): File {
        // A path from the exporting side, under the old id 77, that the import has to replace in
        // both configs.
        val oldPath = "/old/projectFile/77/sources/1.png"
        val gson = Gson()
        // Same name and folder as PackageProvider opens.
        val vspk = File(activity.cacheDir, "exported.vspk")
        // Each map entry becomes one zip entry holding the text's bytes; the picture entry holds
        // plain text, which is only compared back after the copy.
        ZipOutputStream(vspk.outputStream()).use { zip ->
            mapOf(
                "exportInfo.json" to gson.toJson(ProjectEntry(100L, 200L, 77, "old", null, ProjectTypeData.ORIGIN_ALBUM)),
                "config/sources.json" to gson.toJson(SourcesData(arrayListOf(SourceData(1, "1.png", oldPath, SourcesDataType.ORIGINAL, null, Point(4, 2))), 1)),
                "config/steps.json" to gson.toJson(StepsConfig(maxId = 1, steps = arrayListOf(StepData(1, 1, oldPath, StepType.KEEP_ALL)))),
                "sources/1.png" to "picture",
            ).forEach { (name, text) ->
                zip.putNextEntry(ZipEntry(name))
                zip.write(text.toByteArray())
                zip.closeEntry()
            }
        }
        return vspk
    }

    @Test
    fun importedProjectGetsANewIdAndItsPathsRewritten() {
        // The same package given as a file URI, whose path does end in the extension.
        pick(Uri.fromFile(exportedPackage()))

        val started = awaitStarted()
        val newId = started.getIntExtra("project_id", 0)
        assertEquals("(Import)old", started.getStringExtra("project_name"))
        val project = ProjectUtils.readGlobalProjectInfoFromConfig(activity).single()
        assertEquals(newId, project.id)
        assertEquals(ProjectTypeData.ORIGIN_ALBUM, project.projectType)
        // The expected path lies under the source folder of the new id, so both the source list
        // and the step have to be rewritten from oldPath to it.
        val newPath = File(ProjectUtils.getProjectSourcePath(activity, newId), "1.png").absolutePath
        assertEquals(newPath, ProjectUtils.readProjectInfoFromConfig(activity, newId)!!.sourceFileList.single().path)
        assertEquals(newPath, ProjectUtils.readStepsConfig(activity, newId)!!.steps.single().path)
        // The picture entry's bytes must arrive unchanged at the new path.
        assertEquals("picture", File(newPath).readText())
    }
}
