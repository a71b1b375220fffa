/*
 * Tests the main activity's startup sequence and its bottom navigation. start writes the agreement
 * flag into the init preferences before building the activity, which decides whether the agreement
 * dialog or the permission request comes first. settle lets background coroutines finish and runs
 * the results they post to the main thread. Other tests cover the album tab's file listing, the
 * info-tab badge, crash capture and the silent update check.
 */
package com.lorvonex.videoshotpro

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.FileUtils
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.lorvonex.videoshotpro.activity.MainNavActivity
import com.lorvonex.videoshotpro.fragment.mainNav.MainAlbumFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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

@RunWith(RobolectricTestRunner::class)
class MainNavActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val init = context.getSharedPreferences("init", Context.MODE_PRIVATE)

    private fun start(agreed: Boolean): MainNavActivity {
        // commit runs before the activity is built, so its startup reads the flag just written.
        init.edit().putBoolean("agreePolicy1", agreed).commit()
        return Robolectric.buildActivity(MainNavActivity::class.java).setup().get()
    }

    /** lets the IO coroutines end and runs what they post to the main thread */
    private fun settle() {
        repeat(20) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(25)
        }
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun navController(activity: MainNavActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController

    @Test
    fun firstStartAgreeStoresTheFlagAndGoesOn() {
        val activity = start(false)
        val agreement = latestDialog()
        assertTrue(agreement.isShowing)
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(init.getBoolean("agreePolicy1", false))
        assertFalse(activity.isFinishing)
        // the init went on: the permission request is the next dialog
        assertTrue(latestDialog() !== agreement)
    }

    @Test
    fun firstStartExitFinishes() {
        val activity = start(false)
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()

        // Exit finishes the activity and leaves the flag false.
        assertTrue(activity.isFinishing)
        assertFalse(init.getBoolean("agreePolicy1", false))
    }

    @Test
    fun bottomNavigationSwitchesTabsAndTheActionBarTitle() {
        val activity = start(true)
        assertEquals(R.id.main_navigation_start, activity.binding.mainNavView.selectedItemId)

        activity.binding.mainNavView.selectedItemId = R.id.main_navigation_album
        ShadowLooper.idleMainLooper()

        assertEquals(R.id.main_navigation_album, navController(activity).currentDestination!!.id)
        // Selecting the tab moves the NavController to the album destination and retitles the
        // action bar.
        assertEquals(context.getString(R.string.main_navigation_title_album), activity.supportActionBar!!.title)
        // a top-level destination: no up arrow
        assertEquals(0, activity.supportActionBar!!.displayOptions and androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP)
    }

    @Test
    fun albumTabListsSavedPicturesNewestFirstAndRefreshes() {
        val folder = FileUtils.getOutputDir()
        // Modification times of 1,000,000 and 2,000,000 ms order the two pictures, and the .txt
        // file is left out, so the list reads new.gif then old.png.
        File(folder, "old.png").apply { writeBytes(byteArrayOf(1)); setLastModified(1_000_000L) }
        File(folder, "new.gif").apply { writeBytes(byteArrayOf(1)); setLastModified(2_000_000L) }
        File(folder, "notes.txt").writeText("not a picture")
        val activity = start(true)
        activity.binding.mainNavView.selectedItemId = R.id.main_navigation_album
        settle()

        val album = navHost(activity).childFragmentManager.primaryNavigationFragment as MainAlbumFragment
        val list = album.requireView().findViewById<RecyclerView>(R.id.main_recyclerView)
        val adapter = list.adapter as MainAlbumFragment.AlbumAdapter
        assertEquals(listOf("new.gif", "old.png"), adapter.data.map { it.titleText })
        val tip = album.requireView().findViewById<android.widget.TextView>(R.id.main_topTip_text)
        assertEquals(context.getString(R.string.main_album_topTip_text, folder.absolutePath), tip.text.toString())

        // A newer file with time 3,000,000 only appears first after loadPictures rescans the
        // folder.
        File(folder, "newest.jpg").apply { writeBytes(byteArrayOf(1)); setLastModified(3_000_000L) }
        album.loadPictures()
        settle()
        assertEquals("newest.jpg", adapter.data.first().titleText)
    }

    private fun navHost(activity: MainNavActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment

    @Test
    fun badgeShowsTheCountADotForType5AndGoesAtZero() {
        val activity = start(true)
        val nav = activity.binding.mainNavView

        // A nonzero count with type 1 shows the number 3 on the info item.
        activity.showNavBadge(3, 1)
        assertTrue(nav.getBadge(R.id.main_navigation_info)!!.isVisible)
        assertEquals(3, nav.getBadge(R.id.main_navigation_info)!!.number)

        // Removing the badge first makes the type-5 call create a fresh badge rather than keep the
        // number 3; type 5 shows a dot without a number, and a count of 0 removes the badge.
        nav.removeBadge(R.id.main_navigation_info)
        activity.showNavBadge(3, 5)
        assertTrue(nav.getBadge(R.id.main_navigation_info)!!.isVisible)
        assertFalse(nav.getBadge(R.id.main_navigation_info)!!.hasNumber())

        activity.showNavBadge(0, 1)
        assertNull(nav.getBadge(R.id.main_navigation_info))
    }

    @Test
    fun resumeRecountsTheBadgeFromFetchNews() {
        val controller = Robolectric.buildActivity(MainNavActivity::class.java)
        init.edit().putBoolean("agreePolicy1", true).commit()
        val activity = controller.setup().get()
        settle()
        // A badge of 2 is set by hand. After pause and resume the count is fetched again and, with
        // nobody logged in, the badge is removed.
        activity.showNavBadge(2, 1)
        controller.pause().resume()
        settle()
        // nobody is logged in: FetchNews counts -1, which removes the badge
        assertNull(activity.binding.mainNavView.getBadge(R.id.main_navigation_info))
    }

    @Test
    fun startAsksForMediaPermissionsOnce() {
        val activity = start(true)
        val dialog = latestDialog()
        assertTrue(dialog.isShowing)
        // The flag is stored as soon as the dialog is shown, before any answer, which keeps the
        // request from being made again.
        assertTrue(init.getBoolean("alreadyRequestPermission", false))

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val asked = shadowOf(activity).lastRequestedPermission.requestedPermissions.toList()
        // Confirming asks for exactly the two media permissions, images and then video.
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO), asked)
    }

    @Test
    fun startInstallsCrashCaptureIntoCrashLog() {
        val activity = start(true)
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        assertNotNull(handler)
        // The default uncaught-exception handler is one from the xcrash package, and its crash_log
        // folder exists under the app's external files folder.
        assertTrue(handler!!.javaClass.name.startsWith("xcrash."))
        assertTrue(File(activity.getExternalFilesDir(null), "crash_log").isDirectory)
    }

    @Test
    fun startUpdateCheckIsSilent() {
        start(true)
        settle()
        // the check fails here (its address is hidden) and, started silently, says nothing
        assertNull(ShadowToast.getLatestToast())
    }
}
