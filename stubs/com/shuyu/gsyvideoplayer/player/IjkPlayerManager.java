/*
 * Stand-in for GSYVideoPlayer's ijkplayer kernel (not served here): only its log level is set by
 * the app; playback goes through android.media.MediaPlayer.
 */
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {
    private static int logLevel;

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
