/*
 * Called from startRecording's catch block after the recorder is released and the button is reset;
 * the message fills a format string resource.
 */
package com.lorvonex.videoshotpro.service

import android.widget.Toast

import com.lorvonex.videoshotpro.R

/**
 * Tells the user that the screen recorder could not be started.
 */
internal class RecorderFailAction(private val receiver: ScreenShotService, private val e: Throwable) {

    operator fun invoke() {
        // e.message may be null and is passed to the format string as it is.
        Toast.makeText(receiver, receiver.getString(R.string.floatWindowsService_toast_RecorderFail, e.message), Toast.LENGTH_LONG).show()
    }
}
