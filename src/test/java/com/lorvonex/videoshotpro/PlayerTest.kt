/*
 * Tests the gesture player screen: resuming from saved history, the speed menu, double tap and
 * long press at the right side, swipes for seeking, volume and brightness, full screen with lock
 * and back, the media information dialog, and pictures handed back to a workspace. Before each
 * test ffmpeg renders a short 160x120 clip, which the shadow MediaPlayer is told lasts 60 s so
 * that seeks of many seconds stay inside it. Gestures are synthesized MotionEvents with explicit
 * times, dispatched to the StandardVideoPlayer found in the screen's first BasePlayerFragment, and
 * play time passes by idling the main looper for a given span.
 */
package com.lorvonex.videoshotpro

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.net.Uri
import android.os.SystemClock
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import com.lorvonex.videoshotpro.activity.PlayerActivity
import com.lorvonex.videoshotpro.player.BasePlayerFragment
import com.lorvonex.videoshotpro.player.StandardVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import java.nio.file.Files
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private lateinit var video: File

    @Before
    fun makeVideo() {
        video = File(Files.createTempDirectory("player").toFile(), "clip.mp4")
        val process = ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
            "testsrc=duration=2:size=160x120:rate=10", video.absolutePath).redirectErrorStream(true).start()
        // ffmpeg must be on the PATH and exit with 0.
        assertEquals(0, process.waitFor())
        // Under Robolectric MediaPlayer is a shadow: it plays a 60 s source with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.absolutePath), ShadowMediaPlayer.MediaInfo(60000, 0))
    }

    private fun launch(projectId: Int? = null): ActivityController<PlayerActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java).setData(Uri.fromFile(video))
        // The extra is added only when a project id is given, which is how the workspace case is
        // started.
        if (projectId != null) intent.putExtra("project_id", projectId)
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        ShadowLooper.idleMainLooper()
        return controller
    }

    /**
     * The player lives in a fragment, so it is found among the activity's fragments rather than by
     * view id.
     */
    private fun player(activity: Activity): StandardVideoPlayer =
        (activity as PlayerActivity).supportFragmentManager.fragments.filterIsInstance<BasePlayerFragment>().first().getVideoPlayer()

    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(50)
        }
        // One more idle after the last sleep, so work posted meanwhile runs before the final
        // check.
        ShadowLooper.idleMainLooper()
        assertTrue(condition())
    }

    /** The shadow player's clock moves on by a few ms while the looper runs. */
    private fun assertAt(expected: Int, position: Int) {
        // Positions match within 100 ms.
        assertEquals(expected.toDouble(), position.toDouble(), 100.0)
    }

    private fun touch(view: View, action: Int, x: Float, y: Float, time: Long) {
        // Every event uses the same value for down time and event time; dispatchTouchEvent sends
        // it through the view's own touch handling.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }

    private fun swipe(view: View, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        // Down, one move and up, 50 ms apart, so a swipe covers its whole distance in a single
        // move; a swipe with equal ends acts as a tap.
        val t = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY, t)
        touch(view, MotionEvent.ACTION_MOVE, toX, toY, t + 50)
        touch(view, MotionEvent.ACTION_UP, toX, toY, t + 100)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun playsAndResumesFromHistory() {
        val first = launch()
        assertTrue(player(first.get()).currentPositionWhenPlaying >= 0)
        // Five seconds of looper time play five seconds of the video.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertAt(5000, player(first.get()).currentPositionWhenPlaying)
        // Ends the first screen so the second launch can find its position in history.
        first.pause().stop().destroy()

        val second = launch()
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The second launch asks whether to resume, showing the saved position as 00:00:05;
        // accepting seeks there.
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.contains("00:00:05"))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertAt(5000, player(second.get()).currentPositionWhenPlaying)
    }

    @Test
    fun speedMenuSetsPlaybackSpeed() {
        val activity = launch().get()
        val speed = activity.findViewById<TextView>(R.id.play_speed)
        speed.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.player_baseView_speed_2_0, 0)
        // The chosen speed is shown on the button as "2.0x".
        assertEquals("2.0x", speed.text.toString())
        // a tap on the video keeps the speed picked last
        speed.performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.player_baseView_speed_0_75, 0)
        swipe(player(activity), 160f, 240f, 160f, 240f)
        // The player keeps its speed in a private field of StandardGSYVideoPlayer, read by
        // reflection to check that 0.75 is still in force after the tap.
        val speedField = StandardGSYVideoPlayer::class.java.getDeclaredField("mSpeed").apply { isAccessible = true }
        assertEquals(0.75f, speedField.getFloat(player(activity)), 0.001f)
    }

    @Test
    fun doubleTapAtTheRightSeeksForwardTenSeconds() {
        val activity = launch().get()
        val view = player(activity)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val t = SystemClock.uptimeMillis()
        // Two taps at x 300, 150 ms apart, after 2 s of play: 2000 + 10000 = 12000.
        touch(view, MotionEvent.ACTION_DOWN, 300f, 240f, t)
        touch(view, MotionEvent.ACTION_UP, 300f, 240f, t + 50)
        touch(view, MotionEvent.ACTION_DOWN, 300f, 240f, t + 150)
        touch(view, MotionEvent.ACTION_UP, 300f, 240f, t + 200)
        ShadowLooper.idleMainLooper()
        assertAt(12000, view.currentPositionWhenPlaying)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.seek_right_animation).visibility)
    }

    @Test
    fun longPressAtTheRightPlaysAtDoubleSpeedUntilRelease() {
        val activity = launch().get()
        val view = player(activity)
        val forward = activity.findViewById<View>(R.id.forward_animation)
        val t = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, 300f, 240f, t)
        // The forward animation appears only once the press has lasted long enough, so the test
        // waits for it.
        waitFor { forward.visibility == View.VISIBLE }
        touch(view, MotionEvent.ACTION_UP, 300f, 240f, t + 800)
        // Release hides it at once, without a looper idle.
        assertEquals(View.GONE, forward.visibility)
    }

    @Test
    fun swipesSeekAndSetVolumeAndBrightness() {
        val activity = launch().get()
        val view = player(activity)
        // A 140 px drag to the right across the middle.
        swipe(view, 100f, 240f, 240f, 240f)
        // 140 px of a 320 px wide screen stand for 140 / 320 * 60 s.
        assertAt(26250, view.currentPositionWhenPlaying)

        val audio = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0)
        // An upward drag at the right side, x 300, changes the music volume.
        swipe(view, 300f, 400f, 300f, 240f)
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 2)

        // The same drag at the left side, x 50, changes the window's brightness, which ends at 1.
        swipe(view, 50f, 400f, 50f, 240f)
        assertEquals(1f, activity.window.attributes.screenBrightness, 0.001f)

        // a longer drag goes on from where each step left off
        activity.window.attributes = activity.window.attributes.apply { screenBrightness = 0.2f }
        val t = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, 50f, 400f, t)
        touch(view, MotionEvent.ACTION_MOVE, 50f, 300f, t + 50)
        touch(view, MotionEvent.ACTION_MOVE, 50f, 200f, t + 100)
        touch(view, MotionEvent.ACTION_UP, 50f, 200f, t + 150)
        // 200 px of upward travel over 320 adds 0.625 to 0.2, giving 0.825.
        assertEquals(0.2f + 2 * 100f / 320, activity.window.attributes.screenBrightness, 0.001f)
    }

    @Test
    fun fullScreenLockAndBack() {
        val controller = launch()
        val activity = controller.get()
        val view = player(activity)
        view.fullscreenButton.performClick()
        // The full screen button asks for landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)

        // Locking vibrates and makes the player ignore gestures, so the seek swipe leaves the
        // position where it was.
        activity.findViewById<View>(R.id.lock_screen).performClick()
        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        assertTrue(shadowOf(vibrator).isVibrating)
        val position = view.currentPositionWhenPlaying
        swipe(view, 100f, 240f, 240f, 240f)
        assertEquals(position, view.currentPositionWhenPlaying)

        // The first back only leaves full screen for portrait; the second finishes the activity.
        activity.onBackPressed()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun feedbackShowsMediaInformation() {
        val activity = launch().get()
        activity.findViewById<View>(R.id.feedback).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        // The dialog's text holds the media information as JSON, including the clip's 160 px
        // width.
        assertTrue(texts(dialog.window!!.decorView).any { it.contains("\"width\":160") })
    }

    @Test
    fun picturesTakenForTheWorkspaceAreReturned() {
        val controller = launch(projectId = 3)
        val activity = controller.get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        activity.findViewById<View>(R.id.player_shotPicture).performClick()
        // The toast's count of taken pictures shows 1 once the shot is saved.
        waitFor { ShadowToast.getTextOfLatestToast()?.contains("1") == true }

        // Back ends the screen with RESULT_OK and the paths of the taken pictures under
        // "ExtraVideoPlayShotPicture".
        activity.onBackPressed()
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val pictures = result.resultIntent.getStringArrayListExtra("ExtraVideoPlayShotPicture")!!
        assertEquals(1, pictures.size)
        assertTrue(File(pictures[0]).length() > 0)
    }

    /**
     * Collects the text of every TextView under a view, depth first; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
