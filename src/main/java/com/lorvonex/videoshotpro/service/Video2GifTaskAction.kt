/*
 * convertToGif posts this to the main thread when the recording file is missing or empty, as after
 * a failed stop. It ends the conversion without running FFmpeg, with the same failure toast as a
 * failed run and the spinner stopped.
 */
package com.lorvonex.videoshotpro.service

import android.util.Log
import android.widget.Toast

import com.lorvonex.videoshotpro.R

/**
 * Ends the GIF conversion after the frames could not be read.
 */
internal class Video2GifTaskAction(private val receiver: ScreenShotService) {

    operator fun invoke() {
        // The flag is cleared before any user feedback, in the same order as
        // Video2GifFailAction.
        receiver.setConverting(false)
        // The log names the bitmap read failure, but the user sees the generic GIF failure toast.
        Log.e("el,In FWService", receiver.getString(R.string.floatWindowsService_toast_getBitmapFromFile_fail))
        Toast.makeText(receiver, R.string.floatWindowsService_toast_saveVideo2Gif_fail, Toast.LENGTH_SHORT).show()
        receiver.floatView.clearAnimation()
    }
}
