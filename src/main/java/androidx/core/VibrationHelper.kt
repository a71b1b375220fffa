/*
 * Keeps one process-wide instance whose vibrator init fills from the application context, so the
 * helper holds no Activity. vibrate uses VibrationEffect from API 26 on and the duration-only call
 * below that.
 */
package androidx.core

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Short vibrations for touch feedback. The app hands it a Context once with [init]; until
 * then there is no vibrator and nothing vibrates.
 */
class VibrationHelper private constructor() {
    private var vibrator: Vibrator? = null

    /**
     * Vibrates for milliseconds at amplitude (1..255; older systems ignore the amplitude).
     */
    fun vibrate(milliseconds: Long, amplitude: Int) {
        val vibrator = vibrator ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Amplitude is clamped into 1..255, so 0 becomes 1 and 300 becomes 255; createOneShot
            // would reject 0.
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude.coerceIn(1, 255)))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(milliseconds)
        }
    }

    companion object {
        private val instance = VibrationHelper()

        fun init(context: Context) {
            instance.vibrator = context.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        }

        fun getInstance(): VibrationHelper = instance
    }
}
