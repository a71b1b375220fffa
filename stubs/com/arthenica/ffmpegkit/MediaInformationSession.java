/*
 * Stand-in for ffmpeg-kit (not served here): an ffprobe run and the media information read from
 * its output (null when ffprobe failed or printed no JSON).
 */
package com.arthenica.ffmpegkit;

import org.json.JSONObject;

public class MediaInformationSession extends FFmpegSession {
    private MediaInformation mediaInformation;

    MediaInformationSession(String[] arguments) {
        super("ffprobe", arguments);
    }

    void run() {
        run(false);
        if (!ReturnCode.isSuccess(getReturnCode())) return;
        try {
            mediaInformation = new MediaInformation(new JSONObject(getOutput()));
        } catch (Exception e) {
            mediaInformation = null;
        }
    }

    public MediaInformation getMediaInformation() {
        return mediaInformation;
    }
}
