/*
 * Drives the floating capture service from each entry point (the quick settings tile, the quick
 * start activity, the launcher shortcuts and a workspace project id). It checks what the service
 * leaves behind: screenshot projects, GIF output and toasts. The shadows declared on the class
 * replace the projection, the virtual display, the recorder and the running service lookup.
 * Recorder publishes itself, and tests hand over the video to copy, through the companion fields,
 * which setUp clears before each test. Most tests go through startFromShortcut, which stores an
 * account, grants the overlay permission and accepts the consent before running the service. They
 * then use waitFor for work done off the main thread.
 */
package com.lorvonex.videoshotpro

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import android.provider.Settings
import android.service.quicksettings.Tile
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import androidx.core.ProjectUtils
import androidx.core.FileUtils
import com.lorvonex.videoshotpro.activity.PlayerActivity
import com.lorvonex.videoshotpro.activity.QuickStartActivity
import com.lorvonex.videoshotpro.activity.ShortCutsActivity
import com.lorvonex.videoshotpro.project.data.ProjectTypeData
import com.lorvonex.videoshotpro.service.QuickStartTileService
import com.lorvonex.videoshotpro.service.ScreenShotService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivityManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/**
 * The floating capture button, started from the tile, the launcher shortcuts and the workspace.
 * The host has no screen to project or record: the shadows below stand in for the system's
 * projection (a display that shows a green screen) and for the recorder's encoder (it leaves the
 * video that the test sets as the recording).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ScreenCaptureTest.Projections::class, ScreenCaptureTest.Projection::class,
    ScreenCaptureTest.Display::class, ScreenCaptureTest.Recorder::class, ScreenCaptureTest.Services::class])
class ScreenCaptureTest {
    private val context = RuntimeEnvironment.getApplication()

    @Implements(MediaProjectionManager::class)
    class Projections {
        // Any result code but RESULT_OK gets null, so a declined consent gives no projection.
        @Implementation
        protected fun getMediaProjection(resultCode: Int, resultData: Intent): MediaProjection? =
            if (resultCode == Activity.RESULT_OK) Shadow.newInstanceOf(MediaProjection::class.java) else null
    }

    @Implements(MediaProjection::class)
    class Projection {
        /**
         * Registered callbacks are kept nowhere and never called.
         */
        @Implementation
        protected fun registerCallback(callback: MediaProjection.Callback, handler: Handler?) {}

        /**
         * Every display is a bare VirtualDisplay, whose calls go to the Display shadow below.
         */
        @Implementation
        protected fun createVirtualDisplay(name: String, width: Int, height: Int, dpi: Int, flags: Int, surface: Surface?,
                                           callback: VirtualDisplay.Callback?, handler: Handler?): VirtualDisplay =
            Shadow.newInstanceOf(VirtualDisplay::class.java)

        @Implementation
        protected fun stop() {}
    }

    /** The mirrored screen: a green frame goes to each surface the display is given. */
    @Implements(VirtualDisplay::class)
    class Display {
        @Implementation
        protected fun setSurface(surface: Surface?) {
            // The recorder's surface is left blank, so a recording gets its content only from the
            // file copied in Recorder.stop; every other surface, such as the one a screenshot is
            // read from, gets one green frame.
            if (surface == null || surface == recorder?.recordingSurface) return
            // Drawing on the surface relies on the native graphics mode set on the class.
            val canvas = surface.lockHardwareCanvas()
            canvas.drawColor(Color.GREEN)
            surface.unlockCanvasAndPost(canvas)
        }

        @Implementation
        protected fun release() {}
    }

    @Implements(MediaRecorder::class)
    class Recorder : ShadowMediaRecorder() {
        var recordingSurface: Surface? = null

        init {
            // Each MediaRecorder the service creates replaces the companion's recorder, so tests
            // see the latest one; it stays null until the service creates one.
            recorder = this
        }

        /**
         * The surface is kept so Display.setSurface can tell the recording target from other
         * surfaces.
         */
        @Implementation
        override fun getSurface(): Surface = super.getSurface().also { recordingSurface = it }

        @Implementation
        override fun stop() {
            super.stop()
            // The prepared video is what the output path receives; when recording is null, nothing
            // is copied there.
            recording?.copyTo(File(outputPath), overwrite = true)
        }
    }

    /** The system hands the running services over as an ArrayList. */
    @Implements(ActivityManager::class)
    class Services : ShadowActivityManager() {
        /**
         * Each call gets a fresh ArrayList holding the services set on the shadow with
         * setServices.
         */
        @Implementation
        override fun getRunningServices(maxNum: Int): List<ActivityManager.RunningServiceInfo> =
            ArrayList(super.getRunningServices(maxNum))
    }

    companion object {
        /**
         * Shared between shadows and tests because Robolectric creates the shadow instances
         * itself.
         */
        var recorder: Recorder? = null
        var recording: File? = null
    }

    @Before
    fun setUp() {
        FakeAndroidKeyStore.register()
        // The companion fields outlive a test, so they are cleared here; otherwise an earlier
        // test's recorder would make assertNull(recorder) in recordAndStop fail.
        recorder = null
        recording = null
    }

    /** the account entries as uu0 reads them for a logged-in user */
    private fun storeAccount() {
        LoginStore.open(context, -11784580599477L).edit().putString("email", "user@example.com")
            .putString("password", "secret_12").putString("code", "0123456789abcdef0123456789abcdef").commit()
    }

    private fun waitFor(condition: () -> Boolean) {
        // Up to 200 rounds, each advancing the main looper 50 ms and sleeping 50 ms of real time
        // for worker threads, so a condition gets about 10 seconds; the last assertTrue reports a
        // condition that never came true.
        repeat(200) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(50)
        }
        assertTrue(condition())
    }

    /** Runs the service as the system does for the start intent that an activity sent. */
    private fun run(start: Intent): ScreenShotService {
        assertEquals(ScreenShotService::class.java.name, start.component!!.className)
        // create then startCommand with flags 0 and start id 1; the idle then runs whatever the
        // start posted to the main looper.
        val service = Robolectric.buildService(ScreenShotService::class.java, start).create().startCommand(0, 1).get()
        ShadowLooper.idleMainLooper()
        return service
    }

    /** The launcher shortcut "float" with the user's consent to the capture: the service it starts. */
    private fun startFromShortcut(): ScreenShotService {
        storeAccount()
        ShadowSettings.setCanDrawOverlays(true)
        // The data "float" selects the floating button, while "quick" selects the video picker in
        // shortcutQuickPicksAVideoAndPlaysIt.
        val intent = Intent(context, ShortCutsActivity::class.java).setData(Uri.parse("float"))
        val activity = Robolectric.buildActivity(ShortCutsActivity::class.java, intent).setup().get()
        // The shortcut asks for capture consent first; feeding RESULT_OK back lets it start the
        // service, after which it finishes.
        val consent = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, Intent())
        assertTrue(activity.isFinishing)
        return run(shadowOf(context).nextStartedService)
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    /** Long press, release, then a tap: the screen is recorded in between. */
    private fun recordAndStop(service: ScreenShotService) {
        touch(service.floatView, MotionEvent.ACTION_DOWN, 20f, 20f)
        // Advancing past the long press timeout fires the long press while the finger is still
        // down; the recorder is still null, so recording starts only on release.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100L, TimeUnit.MILLISECONDS)
        assertNull(recorder)
        touch(service.floatView, MotionEvent.ACTION_UP, 20f, 20f)
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder!!.state)
        // The tap ends the recording; it counts as done once the recorder reaches the released
        // state.
        service.floatView.performClick()
        waitFor { recorder!!.state == ShadowMediaRecorder.STATE_RELEASED }
    }

    @Test
    fun tileOpensQuickStartWhichAsksForActivationWithoutAccount() {
        val tile = Robolectric.buildService(QuickStartTileService::class.java).create().get()
        tile.onClick()
        // Clicking the tile marks it active at once, before QuickStartActivity has run.
        assertEquals(Tile.STATE_ACTIVE, tile.qsTile.state)
        val started = shadowOf(context).nextStartedActivity
        assertEquals(QuickStartActivity::class.java.name, started.component!!.className)

        val activity = Robolectric.buildActivity(QuickStartActivity::class.java, started).setup().get()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // No consent request: nothing started but the tile's own start.
        val started2 = generateSequence { shadowOf(activity).nextStartedActivityForResult }.toList()
        assertTrue(started2.all { it.intent.component == started.component })
    }

    @Test
    fun tileShowsTheRunningServiceAndStopsIt() {
        val running = ActivityManager.RunningServiceInfo()
        running.service = ComponentName(context, ScreenShotService::class.java)
        // The running list names ScreenShotService, which is how the tile finds the service
        // running.
        shadowOf(context.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
        val tile = Robolectric.buildService(QuickStartTileService::class.java).create().get()
        tile.onStartListening()
        assertEquals(Tile.STATE_ACTIVE, tile.qsTile.state)

        tile.onClick()
        // A tap on an active tile stops the service instead of starting one, and turns the tile
        // inactive.
        assertEquals(ScreenShotService::class.java.name, shadowOf(context).nextStoppedService.component!!.className)
        assertEquals(Tile.STATE_INACTIVE, tile.qsTile.state)
    }

    @Test
    fun quickStartWithoutOverlayPermissionOpensSettingsThenAsksForConsent() {
        storeAccount()
        ShadowSettings.setCanDrawOverlays(false)
        val controller = Robolectric.buildActivity(QuickStartActivity::class.java).setup()
        val settings = shadowOf(context).nextStartedActivity
        // Without overlay permission the activity opens the overlay setting for this package, with
        // no consent request yet.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.action)
        assertEquals("package:" + context.packageName, settings.dataString)

        ShadowSettings.setCanDrawOverlays(true)
        // Pausing and resuming after the grant makes the activity check again; only then does it
        // ask for the capture consent.
        controller.pause().resume()
        val consent = shadowOf(controller.get()).nextStartedActivityForResult
        shadowOf(controller.get()).receiveResult(consent.intent, Activity.RESULT_OK, Intent())
        val service = run(shadowOf(context).nextStartedService)
        assertNotNull(shadowOf(service).lastForegroundNotification)
    }

    @Test
    fun shortcutFloatStartsTheServiceWithItsFloatingButton() {
        val service = startFromShortcut()
        assertNotNull(shadowOf(service).lastForegroundNotification)
        // The floating view sits inside parentView, which the service has added to a window.
        assertTrue(service.parentView.isAttachedToWindow)
        assertEquals(context.getString(R.string.capture_float_shot), (service.floatView as android.widget.TextView).text)
    }

    @Test
    fun draggedButtonSnapsToTheNearerEdge() {
        val service = startFromShortcut()
        val params = service.parentView.layoutParams as WindowManager.LayoutParams
        val startY = params.y
        touch(service.floatView, MotionEvent.ACTION_DOWN, 20f, 20f)
        // The 180 across equals the touch's x travel, 200 - 20.
        touch(service.floatView, MotionEvent.ACTION_MOVE, 200f, 80f)
        assertEquals(180, params.x)
        touch(service.floatView, MotionEvent.ACTION_UP, 200f, 80f)
        // The second of idling lets the snap after release run to its end.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        // The button ends flush with the right edge: on a 1080 pixel wide screen with a 100 pixel
        // view, x is 1080 / 2 * 2 - 100 = 980; the halving and doubling drops an odd pixel, so
        // 1081 also gives 1080.
        assertEquals(context.resources.displayMetrics.widthPixels / 2 * 2 - service.parentView.width, params.x)
        // Only x snaps: y keeps the drag's 60 pixels (80 - 20).
        assertEquals(startY + 60, params.y)
        // The drag is no tap: no screenshot.
        assertTrue(ProjectUtils.readGlobalProjectInfoFromConfig(context).isEmpty())
    }

    @Test
    fun tapSavesTheScreenIntoANewScreenShotProject() {
        val service = startFromShortcut()
        service.floatView.performClick()
        // The button is hidden during the capture and shown again once the picture is saved, as
        // the VISIBLE check at the end confirms.
        assertEquals(View.INVISIBLE, service.parentView.visibility)
        // The worker writes the lists while the test reads them: each read is taken once it is whole.
        var projectId = 0
        var projectName = ""
        waitFor {
            val project = ProjectUtils.readGlobalProjectInfoFromConfig(context).firstOrNull() ?: return@waitFor false
            projectId = project.id
            projectName = project.name
            ProjectUtils.readProjectInfoFromConfig(context, projectId)?.sourceFileList?.size == 1
        }
        assertTrue(projectName.startsWith(context.getString(R.string.projectManager_ProjectTitle_screenShot)))
        val source = ProjectUtils.readProjectInfoFromConfig(context, projectId)!!.sourceFileList.single()
        val picture = BitmapFactory.decodeFile(source.path)
        // The picture has the even-rounded screen width, and its pixels carry the green that the
        // Display shadow drew.
        assertEquals(context.resources.displayMetrics.widthPixels / 2 * 2, picture.width)
        assertEquals(Color.GREEN, picture.getPixel(5, 5))
        assertEquals(View.VISIBLE, service.parentView.visibility)
    }

    @Test
    fun tapFromTheWorkspaceSavesIntoItsProject() {
        val projectId = ProjectUtils.createProject(context, ProjectTypeData.SUBTITLES, ProjectUtils.ProjectOrigin.Normal)
        // What ProjectWorkSpaceActivity does with the user's consent.
        ScreenShotService.setMediaProjectionData(Intent(), projectId)
        // A plain start intent, unlike the shortcut's, so the service works from the project id
        // given above.
        val service = run(Intent(context, ScreenShotService::class.java))
        service.floatView.performClick()
        waitFor { ProjectUtils.readProjectInfoFromConfig(context, projectId)?.sourceFileList?.size == 1 }
        // The global list still holds one project: the screenshot joins the workspace project
        // instead of creating a screenshot project.
        waitFor { ProjectUtils.readGlobalProjectInfoFromConfig(context).size == 1 }
    }

    @Test
    fun recordingWithoutFramesEndsWithTheFailToast() {
        val service = startFromShortcut()
        // No recording was prepared, so Recorder.stop copies nothing and converting the output
        // fails.
        recordAndStop(service)
        waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.floatWindowsService_toast_saveVideo2Gif_fail) }
        // isConverting falls back to false after a failure, as after success in
        // recordingBecomesAGif.
        assertFalse(service.isConverting)
    }

    @Test
    fun recordingBecomesAGif() {
        recording = File(Files.createTempDirectory("capture").toFile(), "screen.mp4")
        // Needs ffmpeg on the host: it writes a one-second 160 by 120 test pattern at 10 frames
        // per second, which Recorder.stop later copies to the recorder's output path.
        val process = ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
            "testsrc=duration=1:size=160x120:rate=10", recording!!.absolutePath).redirectErrorStream(true).start()
        assertEquals(0, process.waitFor())

        val service = startFromShortcut()
        recordAndStop(service)
        waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.floatWindowsService_toast_saveVideo2Gif_success) }
        assertFalse(service.isConverting)
        // Exactly one GIF is expected in the output directory; its first four bytes must be the
        // GIF signature.
        val gif = FileUtils.getOutputDir().listFiles()!!.single { it.name.endsWith(".gif") }
        assertEquals("GIF8", gif.readBytes().copyOf(4).toString(Charsets.US_ASCII))
        // No animation is left on the button once the conversion has finished.
        assertNull(service.floatView.animation)
    }

    @Test
    fun shortcutQuickPicksAVideoAndPlaysIt() {
        val intent = Intent(context, ShortCutsActivity::class.java).setData(Uri.parse("quick"))
        val activity = Robolectric.buildActivity(ShortCutsActivity::class.java, intent).setup().get()
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The quick shortcut asks for any video through a content picker.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        assertEquals("video/*", picker.intent.type)

        val video = Uri.fromFile(File(context.cacheDir, "clip.mp4"))
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(video))
        val player = shadowOf(context).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        // The picked Uri goes to PlayerActivity unchanged as its data; the file need not exist for
        // this.
        assertEquals(video, player.data)
        assertTrue(activity.isFinishing)
    }
}
