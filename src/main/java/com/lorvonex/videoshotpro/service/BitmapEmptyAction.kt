/*
 * ScreenShotService calls this when takeScreenshot's ImageReader yields no image; the service also
 * serves as the toast's context.
 */
package com.lorvonex.videoshotpro.service

import android.widget.Toast

import com.lorvonex.videoshotpro.R

/**
 * Tells the user that the captured bitmap is empty.
 */
internal class BitmapEmptyAction(private val receiver: ScreenShotService) {

    operator fun invoke() {
        // LENGTH_LONG keeps this error visible longer than the short GIF toasts.
        Toast.makeText(receiver, R.string.floatWindowsService_toast_bimapEmpty, Toast.LENGTH_LONG).show()
    }
}
