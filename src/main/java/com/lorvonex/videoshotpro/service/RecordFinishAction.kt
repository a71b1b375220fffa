/*
 * stopRecording posts this once the recorder is released, just before convertToGif, so taps and
 * long presses can act again.
 */
package com.lorvonex.videoshotpro.service

/**
 * Marks the recording as finished once the recorder has stopped.
 */
internal class RecordFinishAction(private val receiver: ScreenShotService) {

    operator fun invoke() {
        // This only ever sets the finished flag; it never clears it.
        receiver.setRecordFinished(true)
    }
}
