package com.lorvonex.videoshotpro

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.SystemClock
import androidx.core.ProjectUtils
import androidx.core.ep1
import androidx.core.f92
import androidx.core.xa2
import androidx.core.z82
import androidx.core.za2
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
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private val fragment = MainStartFragment()

    init {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    private fun awaitStarted(): Intent {
        val deadline = SystemClock.uptimeMillis() + 5000
        while (SystemClock.uptimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            // the picker's intent, when still the last one, is passed over
            shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no activity started")
    }

    @Test
    fun newProjectIsSavedAndOpened() {
        activity.findViewById<android.view.View>(R.id.mainStart_btn_newProject).performClick()

        val started = awaitStarted()
        assertEquals("com.lorvonex.videoshotpro.activity.ProjectWorkSpaceActivity", started.component!!.className)
        val project = ProjectUtils.readGlobalProjectInfoFromConfig(activity).single()
        assertEquals(project.id, started.getIntExtra("project_id", 0))
        assertEquals(project.name, started.getStringExtra("project_name"))
        assertEquals(ProjectTypeData.SUBTITLES, project.projectType)
    }

    @Test
    fun importedProjectGetsANewIdAndItsPathsRewritten() {
        val oldPath = "/old/projectFile/77/sources/1.png"
        val gson = Gson()
        val vspk = File(activity.cacheDir, "exported.vspk")
        ZipOutputStream(vspk.outputStream()).use { zip ->
            mapOf(
                "exportInfo.json" to gson.toJson(ep1(100L, 200L, 77, "old", null, ProjectTypeData.ORIGIN_ALBUM)),
                "config/sources.json" to gson.toJson(f92(arrayListOf(z82(1, "1.png", oldPath, SourcesDataType.ORIGINAL, null, Point(4, 2))), 1)),
                "config/steps.json" to gson.toJson(za2(maxId = 1, steps = arrayListOf(xa2(1, 1, oldPath, StepType.KEEP_ALL)))),
                "sources/1.png" to "picture",
            ).forEach { (name, text) ->
                zip.putNextEntry(ZipEntry(name))
                zip.write(text.toByteArray())
                zip.closeEntry()
            }
        }

        fragment.importProject.launch("*/*")
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(vspk)))

        val started = awaitStarted()
        val newId = started.getIntExtra("project_id", 0)
        assertEquals("(Import)old", started.getStringExtra("project_name"))
        val project = ProjectUtils.readGlobalProjectInfoFromConfig(activity).single()
        assertEquals(newId, project.id)
        assertEquals(ProjectTypeData.ORIGIN_ALBUM, project.projectType)
        val newPath = File(ProjectUtils.getProjectSourcePath(activity, newId), "1.png").absolutePath
        assertEquals(newPath, ProjectUtils.readProjectInfoFromConfig(activity, newId)!!.lIllI().single().path)
        assertEquals(newPath, ProjectUtils.readStepsConfig(activity, newId)!!.steps.single().path)
        assertEquals("picture", File(newPath).readText())
    }
}
