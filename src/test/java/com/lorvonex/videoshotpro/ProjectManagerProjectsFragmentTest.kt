/*
 * Checks that the projects list shows only entries of the type it was created for, and that
 * tapping a row opens the workspace for that project. The test writes two entries of different
 * types to the global list and adds the fragment to a plain activity. It then waits for the list
 * to fill, lays the list out and taps the first row.
 */
package com.lorvonex.videoshotpro

import android.os.SystemClock
import android.widget.TextView
import androidx.core.ProjectUtils
import androidx.core.ProjectList
import androidx.core.ProjectEntry
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorvonex.videoshotpro.fragment.project.ProjectManagerProjectsFragment
import com.lorvonex.videoshotpro.project.data.ProjectTypeData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ProjectManagerProjectsFragmentTest {
    @Test
    fun listsTheProjectsOfItsTypeAndOpensOneOnTap() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The third constructor argument is the id that the tap later passes on as project_id, so
        // 12 marks the album entry.
        ProjectUtils.writeGlobalProjectInfo(activity, ProjectList().apply {
            add(ProjectEntry(1L, 2L, 11, "subtitles project", null, ProjectTypeData.SUBTITLES))
            add(ProjectEntry(1L, 2L, 12, "album project", null, ProjectTypeData.ORIGIN_ALBUM))
        })

        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ProjectManagerProjectsFragment.newInstance(ProjectTypeData.ORIGIN_ALBUM))
            .commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.projectManager_projects_recyclerView)
        // The rows may arrive after commitNow returns, so the loop idles the main looper every 20
        // ms until the adapter has items or 5 seconds pass; the count assertion then fails instead
        // of the loop hanging.
        val deadline = SystemClock.uptimeMillis() + 5000
        while (list.adapter!!.itemCount == 0 && SystemClock.uptimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        // Without measure and layout the RecyclerView creates no child views and getChildAt(0)
        // would be null; 1080 by 1920 gives room for the row.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        assertEquals(1, list.adapter!!.itemCount)
        val item = list.getChildAt(0)
        assertEquals("album project", item.findViewById<TextView>(R.id.projectManager_projects_item_name).text)
        item.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.lorvonex.videoshotpro.activity.ProjectWorkSpaceActivity", started.component!!.className)
        assertEquals(12, started.getIntExtra("project_id", 0))
        assertEquals("album project", started.getStringExtra("project_name"))
    }
}
