/*
 * Plays a local video and, when launched with a project id, grabs single frames with ffmpeg.
 * onCreate resolves the intent's URI to a file path, adds the player fragment and shows the shot
 * button. Each shot runs ffmpeg on the IO dispatcher and adds the saved JPEG path to shotPictures
 * on the main thread. onBackPressed first lets the player fragment handle back, then returns the
 * collected paths as the result.
 */
package com.lorvonex.videoshotpro.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.FileUtils
import androidx.core.VibrationHelper
import androidx.core.FFmpegCommandBuilder
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import com.lorvonex.videoshotpro.R
import com.lorvonex.videoshotpro.player.BasePlayerFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Plays the video given as intent data. Started for a result with the extra "project_id", it also
 * takes pictures of the frame on screen and returns their paths under "ExtraVideoPlayShotPicture".
 */
class PlayerActivity : AppCompatActivity() {
    private lateinit var videoPath: String
    /**
     * Only used on the main thread: shots add to it inside withContext(Main), and onBackPressed
     * reads it there.
     */
    private val shotPictures = ArrayList<String>()
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        VibrationHelper.init(this)

        // A URI that can't be resolved to a file path closes the screen at once, since the player
        // and ffmpeg both take a path.
        val path = FileUtils.getPath(this, intent.data)
        if (path == null) {
            Toast.makeText(this, R.string.player_toast_getVideoFail, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        videoPath = path

        supportFragmentManager.beginTransaction()
            .add(R.id.player_fragmentContainer, BasePlayerFragment(videoPath))
            .commit()

        // Only callers that pass "project_id" get the shot button; otherwise the screen is a plain
        // player and never sets a result.
        if (intent.hasExtra("project_id")) {
            val shotButton = findViewById<View>(R.id.player_shotPicture)
            shotButton.visibility = View.VISIBLE
            shotButton.setOnClickListener { shotPicture() }
        }
    }

    /**
     * Saves the frame at the current position as a JPEG in the cache; the project copies it in.
     */
    private fun shotPicture() {
        val position = findPlayerFragment().getVideoPlayer().getCurrentPositionWhenPlaying()
        // Uses the external cache when it exists and the internal cache otherwise; the shots stay
        // there and the caller receives their paths.
        val dir = File(externalCacheDir ?: cacheDir, "playerShot")
        dir.mkdirs()
        // A millisecond timestamp gives each shot its own file name.
        val savePath = File(dir, "${System.currentTimeMillis()}.jpg").absolutePath
        // The position is in milliseconds and is divided by 1000.0 to give seconds with a
        // fraction; for example, 12345 becomes "12.345". "-frames:v 1" stops after one video
        // frame, so the output is a single still.
        val cmd = FFmpegCommandBuilder.create()
            .setOverwrite(true)
            .setStartTime("${position / 1000.0}")
            .addInput(videoPath)
            .addOption("-frames:v", "1")
            .setOutput(savePath)
            .build()
            .toArgs()

        scope.launch {
            val session = FFmpegKit.executeWithArguments(cmd)
            withContext(Dispatchers.Main) {
                // A path is recorded only when ffmpeg succeeds, and the toast shows how many shots
                // have been taken so far.
                if (ReturnCode.isSuccess(session.returnCode)) {
                    shotPictures.add(savePath)
                    Toast.makeText(this@PlayerActivity, getString(R.string.player_toast_shotPicture_success, shotPictures.size), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this@PlayerActivity, R.string.player_toast_shotPicture_fail, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * In full screen, back only leaves full screen. Otherwise the pictures taken go back to the
     * caller and the activity closes.
     */
    override fun onBackPressed() {
        val playerFragment = findPlayerFragment()
        // This is read before handleBack, which may change the orientation state; landscape here
        // means the player is in full screen.
        val leavingFullscreen = playerFragment.getOrientationUtils()?.screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        playerFragment.handleBack()
        if (leavingFullscreen) {
            return
        }
        // With no shots, no result is set, so the caller gets RESULT_CANCELED.
        if (shotPictures.isNotEmpty()) {
            setResult(RESULT_OK, Intent().putStringArrayListExtra("ExtraVideoPlayShotPicture", shotPictures))
        }
        super.onBackPressed()
    }

    private fun findPlayerFragment(): BasePlayerFragment {
        // The cast relies on onCreate having added a BasePlayerFragment to this container.
        return supportFragmentManager.findFragmentById(R.id.player_fragmentContainer) as BasePlayerFragment
    }
}
