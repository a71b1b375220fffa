/*
 * Briefly shows a screen that asks for overlay permission and then screen-capture permission, and
 * starts ScreenShotService once capture is granted. onCreate registers the capture launcher and
 * checks three stored values, then calls requestScreenCapture. If overlay permission is missing,
 * that method sends the user to system settings. onResume resumes the flow once the user returns,
 * using overlayPermissionRequested, neverPaused and firstResume. Every outcome of the capture
 * prompt finishes the activity.
 */
package com.lorvonex.videoshotpro.activity

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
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

class QuickStartActivity : AppCompatActivity() {

    /**
     * Set only when the settings screen was opened, so onResume retries capture only after such a
     * trip.
     */
    private var overlayPermissionRequested: Boolean = false

    lateinit var mediaProjectionLauncher: ActivityResultLauncher<Intent>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_start)
        mediaProjectionLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { res ->
            if (res.resultCode == RESULT_OK) {
                // The capture result is handed over before the service is started.
                ScreenShotService.setScreenCaptureResult(res.data, RESULT_OK)
                val screenShotIntent = Intent(this, ScreenShotService::class.java)
                // From Android O, a background start needs startForegroundService, which requires
                // the service to call startForeground promptly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(screenShotIntent)
                } else {
                    startService(screenShotIntent)
                }
                finish()
            } else {
                // Denying or cancelling the capture prompt ends the activity without starting the
                // service.
                finish()
            }
        }

        // 检查登录信息是否完整
        val email = uu0.llIII.llIII(this, "email")
        val password = uu0.llIII.llIII(this, "password")
        val code = uu0.llIII.llIII(this, "code")
        // Missing login data hands off to AppUtils.showNeedActivationDialog and skips the capture request, without
        // finishing here.
        if (email.isNullOrEmpty() || password.isNullOrEmpty() || code.isNullOrEmpty()) {
            AppUtils.showNeedActivationDialog(this)
            return
        }

        requestScreenCapture()
    }

    fun requestOverlayPermission() {
        overlayPermissionRequested = true
        Toast.makeText(
            this,
            getString(R.string.shortcut_toast_needPermission, getString(R.string.app_name)),
            Toast.LENGTH_LONG,
        ).show()
        // The package URI opens the overlay settings page for this app specifically.
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:$packageName"),
        )
        startActivity(intent)
    }

    /**
     * neverPaused starts true and becomes false after the first onPause, so !neverPaused means the user has
     * left and returned, for example from the settings screen.
     */
    private var neverPaused: Boolean = true
    override fun onPause() {
        super.onPause()
        neverPaused = false
    }

    /**
     * Cleared only on the granted branch, so a return from the capture prompt does not launch it
     * again.
     */
    private var firstResume: Boolean = true
    override fun onResume() {
        super.onResume()
        // Trace: without the permission, onCreate opens settings. The first resume sees
        // neverPaused true and does nothing. Returning from settings with permission launches
        // capture, and returning without it shows a toast and finishes.
        if (AppUtils.canDrawOverlays(this)) {
            if (firstResume && overlayPermissionRequested) {
                firstResume = false
                requestScreenCapture()
            }
        } else {
            if (firstResume) {
                if (!neverPaused) {
                    Toast.makeText(this, R.string.tile_toast_NoFloatWindowsPermission, Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }
    }

    /**
     * Declares the API level for lint, since createScreenCaptureIntent exists from Lollipop on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun requestScreenCapture() {
        if (AppUtils.canDrawOverlays(this)) {
            val mediaProjectionManager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            try {
                mediaProjectionLauncher.launch(mediaProjectionManager.createScreenCaptureIntent())
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, R.string.main_toast_canNotStartFloatBtn, Toast.LENGTH_SHORT).show()
                finish()
            }
        } else {
            requestOverlayPermission()
        }
    }
}
