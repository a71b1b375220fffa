/*
 * Stand-in for ffmpeg-kit (not served here): one line that ffmpeg printed.
 */
package com.arthenica.ffmpegkit;

public class Log {
    private final String message;

    public Log(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
