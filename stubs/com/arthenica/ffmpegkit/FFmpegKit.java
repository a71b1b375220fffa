/*
 * Stand-in for ffmpeg-kit (not served here): runs the system's ffmpeg (Debian's /usr/bin/ffmpeg,
 * found on the PATH) with the given arguments and waits for it.
 */
package com.arthenica.ffmpegkit;

public class FFmpegKit {
    public static FFmpegSession executeWithArguments(String[] arguments) {
        FFmpegSession session = new FFmpegSession("ffmpeg", arguments);
        session.run(true);
        return session;
    }
}
