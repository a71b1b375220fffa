/*
 * Tests the data player screen, which takes a video URI and a task named by the "do" extra:
 * frameByFrame, shotGif, getTime or autoBuild. Before each test ffmpeg renders a 2 s, 160x120, 10
 * fps clip and the shadow MediaPlayer is told its 2000 ms length. A range task runs by tapping the
 * button twice, first at the range's start and then, after the looper's clock has moved on, at its
 * end; getTime needs one tap. Range tasks also read the account entries written by storeAccount(),
 * and the tests show that what is handed on depends on them. Results are checked through started
 * intents, saved project configs, toasts, the output folder and a job queue shadow.
 */
package com.lorvonex.videoshotpro

import android.app.Activity
import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.ProjectUtils
import androidx.core.FileUtils
import androidx.preference.PreferenceManager
import com.lorvonex.videoshotpro.activity.PlayerForDataActivity
import com.lorvonex.videoshotpro.activity.ProjectShowPictureActivity
import com.lorvonex.videoshotpro.service.ABJobIntentService
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowJobScheduler
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PlayerForDataTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var video: File

    @Before
    fun makeVideo() {
        FakeAndroidKeyStore.register()
        video = File(Files.createTempDirectory("playerData").toFile(), "clip.mp4")
        // The lavfi test source gives a real file without fixtures; ffmpeg must be on the PATH and
        // has to exit with 0.
        val process = ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
            "testsrc=duration=2:size=160x120:rate=10", video.absolutePath).redirectErrorStream(true).start()
        assertEquals(0, process.waitFor())
        // The shadow needs a duration for this data source before the activity prepares it; a
        // delay of 0 makes preparation immediate.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.absolutePath), ShadowMediaPlayer.MediaInfo(2000, 0))
    }

    private fun launch(job: String): PlayerForDataActivity {
        // The "do" extra picks the task; without it the screen closes, as a test below checks.
        val intent = Intent(context, PlayerForDataActivity::class.java).setData(Uri.fromFile(video)).putExtra("do", job)
        val activity = Robolectric.buildActivity(PlayerForDataActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    /** Taps the task button at the current position, then lets the video play on for [playMs]. */
    private fun tap(activity: Activity, playMs: Long = 0) {
        activity.findViewById<View>(R.id.player_for_data_doButton).performClick()
        // Advancing the main looper's clock by playMs moves the shadow player's position on, so
        // two taps 1500 ms apart mark a range of about 0 to 1500 ms.
        ShadowLooper.idleMainLooper(playMs, TimeUnit.MILLISECONDS)
    }

    private fun waitFor(condition: () -> Boolean) {
        // Up to 200 rounds of 50 ms, about ten seconds, for work on background threads; the last
        // assertion fails with the condition's final value.
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(50)
        }
        assertTrue(condition())
    }

    /** the account entries as uu0.llIII reads them for a logged-in user */
    private fun storeAccount(code: String?) {
        // commit() writes before the activity reads; a null code removes that entry, as putString
        // with null does.
        LoginStore.open(context, -11784580599477L).edit()
            .putString("email", "user@example.com").putString("password", "secret_12").putString("code", code).commit()
    }

    @Test
    fun frameByFrameExtractsTheRangeIntoANewProject() {
        storeAccount("0123456789abcdef0123456789abcdef")
        val activity = launch("frameByFrame")
        // Marks the start at 0, plays on for 1.5 s, then marks the end.
        tap(activity, 1500)
        tap(activity)

        // The extraction runs in the background, so the test waits for the started intent before
        // taking it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ProjectShowPictureActivity::class.java.name, started.component!!.className)
        val projectId = started.getIntExtra("project_id", -1)
        val project = ProjectUtils.readGlobalProjectInfoFromConfig(context).first { it.id == projectId }
        // The new project's name starts with the player project title.
        assertTrue(project.name.startsWith(context.getString(R.string.projectManager_ProjectTitle_player)))
        // The check text stays unverified, so one second of the range is taken: ten frames at 10 fps.
        val sources = ProjectUtils.readProjectInfoFromConfig(context, projectId)!!.sourceFileList
        assertEquals(10, sources.size)
        // Sorted by id, the files are numbered 1 to 10 in order.
        assertEquals((1..10).map { "$it.jpg" }, sources.sortedBy { it.id }.map { it.fileName })
        assertTrue(sources.all { File(it.path).length() > 0 && it.path.endsWith(".jpg") })
    }

    @Test
    fun withoutATaskTheScreenSaysSoAndCloses() {
        val intent = Intent(context, PlayerForDataActivity::class.java).setData(Uri.fromFile(video))
        val activity = Robolectric.buildActivity(PlayerForDataActivity::class.java, intent).setup().get()
        // Setup alone ends the screen: the missing task is reported by a toast and the activity
        // finishes.
        assertEquals(context.getString(R.string.player_toast_getWhatToDo_fail), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutTheStoredCodeTheRangeNeverCloses() {
        val activity = launch("frameByFrame")
        tap(activity, 1000)
        tap(activity)
        // With no account stored at all, the second tap shows no dialog.
        assertNull(ShadowDialog.getLatestDialog())

        // Now the account is there but has no code.
        storeAccount(null)
        tap(activity, 1000)
        tap(activity)
        // The end mark is refused with the time error toast, and no project screen is started.
        assertEquals(context.getString(R.string.player_toast_mark_timeError), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    private fun shotGif(highQuality: Boolean): File {
        // The preference chooses between the plain path and the high quality one, which makes a
        // palette first.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isShotHighQualityGif", highQuality).commit()
        val activity = launch("shotGif")
        tap(activity, 1000)
        tap(activity)
        val success = context.getString(R.string.player_toast_shotGif_success)
        waitFor { ShadowToast.getTextOfLatestToast() == success }
        // Exactly one GIF must be in the output folder, and it must begin with the GIF signature.
        val gif = FileUtils.getOutputDir().listFiles()!!.single { it.name.endsWith(".gif") }
        assertEquals("GIF8", gif.readBytes().copyOf(4).toString(Charsets.US_ASCII))
        // The saved file is also handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(gif.absolutePath))
        return gif
    }

    @Test
    fun shotGifSavesTheRangeAsAGif() {
        shotGif(false)
        // The palette toast marks the high quality path, so here it must not appear.
        assertFalse(ShadowToast.showedToast(context.getString(R.string.player_toast_shotGif_start_getPalettegen)))
    }

    @Test
    fun highQualityShotGifMakesAPaletteFirst() {
        shotGif(true)
        assertTrue(ShadowToast.showedToast(context.getString(R.string.player_toast_shotGif_start_getPalettegen)))
        // The palette picture in the external cache is removed once the GIF is made.
        waitFor { !File(context.externalCacheDir, "PalettePic.png").exists() }
    }

    @Test
    fun getTimeReturnsThePosition() {
        val activity = launch("getTime")
        // One second of play before the single tap, so the returned time is about 1000 ms, within
        // 100 ms.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        tap(activity)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(1000.0, shadowOf(activity).resultIntent.getIntExtra("time", -1).toDouble(), 100.0)
        assertTrue(activity.isFinishing)
    }

    @Test
    @Config(shadows = [ShadowJobQueue::class])
    fun autoBuildMakesAProjectOfTheRange() {
        // The lists are static, so they are emptied before the job is expected to be their single
        // entry.
        ShadowJobQueue.works.clear()
        storeAccount("0123456789abcdef0123456789abcdef")
        val activity = launch("autoBuild")
        tap(activity, 1500)
        tap(activity)

        // The tap enqueues work for ABJobIntentService, whose intent carries the video path and
        // the marked range.
        val work = ShadowJobQueue.works.single().intent
        assertEquals(ABJobIntentService::class.java.name, ShadowJobQueue.jobs.single().service.className)
        assertEquals(video.absolutePath, work.getStringExtra("video_path"))
        // The check text stays unverified, so the range handed on is 0..1 ms.
        assertArrayEquals(intArrayOf(0, 1), work.getIntArrayExtra("mark_time"))

        // The system then runs the job.
        val service = Robolectric.buildService(ABJobIntentService::class.java).create().get()
        // onHandleWork is protected in JobIntentService, so it is called by reflection,
        // synchronously on the test thread, with the recorded intent.
        ABJobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, work)
        val project = ProjectUtils.readGlobalProjectInfoFromConfig(context).single()
        assertTrue(project.name.startsWith(context.getString(R.string.projectManager_ProjectTitle_autoBuild)))
        val sources = ProjectUtils.readProjectInfoFromConfig(context, project.id)!!.sourceFileList
        // The 0 to 1 ms range gives one source picture, which must not be empty.
        assertEquals(1, sources.size)
        assertTrue(File(sources[0].path).length() > 0)
    }

    /** Keeps the work that JobIntentService hands to the job scheduler, which the built-in shadow drops. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    class ShadowJobQueue : ShadowJobScheduler.ShadowJobSchedulerImpl() {
        @Implementation
        override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
            jobs.add(job)
            works.add(work)
            // The call still goes on to the built-in shadow, so its own bookkeeping is kept.
            return super.enqueue(job, work)
        }

        companion object {
            /**
             * Shared by every shadow instance, so the test can read what was enqueued.
             */
            val jobs = ArrayList<JobInfo>()
            val works = ArrayList<JobWorkItem>()
        }
    }
}
