/*
 * Starts from a launcher shortcut and picks a path from the intent's data: "quick" lets the user
 * choose a video and opens it in PlayerActivity, while "float" starts screen capture through
 * ScreenShotService. Screen capture is gated three times in order: three stored activation values,
 * then overlay permission, then the system media-projection consent. When overlay permission is
 * missing, the user is sent to system settings. onResume then uses the three flag fields either to
 * resume capture once the permission is granted or to close the activity when the user returns
 * without it.
 */
package com.lorvonex.videoshotpro.activity

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.AppUtils
import androidx.core.uu0

import com.lorvonex.videoshotpro.R
import com.lorvonex.videoshotpro.service.ScreenShotService

class ShortCutsActivity : AppCompatActivity() {

    /**
     * Both launchers are registered in onCreate before the mode check, because that check may
     * launch one of them right away.
     */
    private lateinit var requestMediaProjectionLauncher: ActivityResultLauncher<Intent>
    private lateinit var getVideoLauncher: ActivityResultLauncher<String>

    /**
     * Set when startScreenCapture sends the user to the overlay settings screen; onResume restarts
     * capture only when this is true.
     */
    private var overlayPermissionRequested: Boolean = false
    /**
     * Becomes false the first time onResume restarts capture, so a later resume can neither
     * request capture again nor take the finish branch.
     */
    private var isFirstResume: Boolean = true
    /**
     * Stays true until the first onPause, so the onResume right after onCreate cannot finish the
     * activity before the user has gone to settings.
     */
    private var neverPaused: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_short_cuts)

        requestMediaProjectionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val email = uu0.llIII.llIII(this, "email")
                val password = uu0.llIII.llIII(this, "password")
                val code = uu0.llIII.llIII(this, "code")
                // If any of the three stored values is missing or empty, AppUtils.showNeedActivationDialog runs and no
                // service is started. The activity is not finished on this path.
                if (email.isNullOrEmpty() || password.isNullOrEmpty() || code.isNullOrEmpty()) {
                    AppUtils.showNeedActivationDialog(this)
                    return@registerForActivityResult
                }
                // The consent data and result code are handed to ScreenShotService before
                // startService, so they are already set when the service start is requested.
                ScreenShotService.setScreenCaptureResult(result.data, RESULT_OK)
                startService(Intent(this, ScreenShotService::class.java))
                finish()
            } else {
                finish()
            }
        }

        // GetContent returns null when the user backs out of the picker, and the activity then
        // closes.
        getVideoLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { result ->
            if (result == null) {
                finish()
                return@registerForActivityResult
            }

            val intent = Intent(this, PlayerActivity::class.java)
            intent.data = result
            startActivity(intent)
            finish()
        }


        var action: String = ""
        try {
            action = intent.data.toString()
        } catch (e: NullPointerException) {
            Toast.makeText(this, R.string.shortcut_toast_unknownMode, Toast.LENGTH_LONG).show()
            finish()
        }

        // Only the exact strings quick and float choose a mode; any other data text shows the
        // unknown-mode toast and finishes.
        if (action == "quick") {
            getVideoLauncher.launch("video/*")
        } else if (action == "float") {
            startScreenCapture()
        } else {
            Toast.makeText(this, R.string.shortcut_toast_unknownMode, Toast.LENGTH_LONG).show()
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        neverPaused = false
    }

    override fun onResume() {
        super.onResume()
        if (AppUtils.canDrawOverlays(this)) {
            if (isFirstResume && overlayPermissionRequested) {
                isFirstResume = false
                startScreenCapture()
            }
        }
        else if (isFirstResume && !neverPaused) {
            finish()
        }
    }

    private fun startScreenCapture() {
        val email = uu0.llIII.llIII(this, "email")
        val password = uu0.llIII.llIII(this, "password")
        val code = uu0.llIII.llIII(this, "code")
        if (email.isNullOrEmpty() || password.isNullOrEmpty() || code.isNullOrEmpty()) {
            AppUtils.showNeedActivationDialog(this)
            return
        }
        if (!Settings.canDrawOverlays(this)) {
            overlayPermissionRequested = true
            Toast.makeText(this, getString(R.string.shortcut_toast_needPermission, getString(R.string.app_name)), Toast.LENGTH_LONG).show()
            val intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:$packageName"))
            startActivity(intent)
        } else {
            val mediaProjectionManager =
                getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            val permissionIntent = mediaProjectionManager.createScreenCaptureIntent()
            requestMediaProjectionLauncher.launch(permissionIntent)
        }
    }
}
