/*
 * Stand-in for ffmpeg-kit (not served here): the global log callback that FFmpegKit hands each
 * output line of the running ffmpeg to.
 */
package com.arthenica.ffmpegkit;

public class FFmpegKitConfig {
    private static volatile LogCallback logCallback;

    public static void enableLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    static LogCallback getLogCallback() {
        return logCallback;
    }
}
