/*
 * Stand-in for ffmpeg-kit (not served here): receives each line that ffmpeg prints.
 */
package com.arthenica.ffmpegkit;

public interface LogCallback {
    void apply(Log log);
}
