/*
 * Stand-in for ffmpeg-kit (not served here): runs the system's ffprobe on a file and reads its
 * format and streams.
 */
package com.arthenica.ffmpegkit;

public class FFprobeKit {
    public static MediaInformationSession getMediaInformation(String path) {
        MediaInformationSession session = new MediaInformationSession(new String[]{
                "-v", "error", "-hide_banner", "-print_format", "json", "-show_format", "-show_streams", "-i", path});
        session.run();
        return session;
    }
}
