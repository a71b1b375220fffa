/*
 * Stand-in for GSYVideoPlayer (not served here): decoder switches. android.media.MediaPlayer
 * always decodes with the device's codecs, so they are only recorded.
 */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    private static boolean mediaCodec;
    private static boolean mediaCodecTexture;

    public static void enableMediaCodec() {
        mediaCodec = true;
    }

    public static void enableMediaCodecTexture() {
        mediaCodecTexture = true;
    }
}
