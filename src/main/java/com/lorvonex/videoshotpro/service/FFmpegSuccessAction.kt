/*
 * convertToGif posts this to the main thread after FFmpeg succeeds and the GIF has been scanned
 * into the media store.
 */
package com.lorvonex.videoshotpro.service

import android.util.Log
import android.widget.Toast

import com.lorvonex.videoshotpro.R

/**
 * Reports a finished GIF conversion while the conversion flag is still set.
 */
internal class FFmpegSuccessAction(private val savePath: String, private val receiver: ScreenShotService) {

    operator fun invoke() {
        Log.i("el,In FWService", "runFFmpegSuccess: savePath=$savePath")
        // If another action has already cleared the flag, nothing but the log line happens.
        if (receiver.isConverting) {
            receiver.setConverting(false)
            Toast.makeText(receiver, R.string.floatWindowsService_toast_saveVideo2Gif_success, Toast.LENGTH_SHORT).show()
            // Both GIF failure classes clear the same animation.
            receiver.floatView.clearAnimation()
        }
    }
}
