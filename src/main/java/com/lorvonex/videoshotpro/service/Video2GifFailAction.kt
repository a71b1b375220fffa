/*
 * convertToGif posts this to the main thread when FFmpeg returns a failure code. It logs the
 * session's whole output, clears converting so the button takes taps again, shows the failure
 * toast and stops the spinner.
 */
package com.lorvonex.videoshotpro.service

import android.util.Log
import android.widget.Toast

import com.arthenica.ffmpegkit.FFmpegSession

import com.lorvonex.videoshotpro.R

/**
 * Ends the GIF conversion after the conversion has failed.
 */
internal class Video2GifFailAction(private val receiver: ScreenShotService, private val failure: FFmpegSession) {

    operator fun invoke() {
        // Only the log text differs from Video2GifTaskAction; the flag, toast and animation
        // handling are the same.
        receiver.setConverting(false)
        Log.e("el,In FWService", failure.output)
        Toast.makeText(receiver, R.string.floatWindowsService_toast_saveVideo2Gif_fail, Toast.LENGTH_SHORT).show()
        receiver.floatView.clearAnimation()
    }
}
