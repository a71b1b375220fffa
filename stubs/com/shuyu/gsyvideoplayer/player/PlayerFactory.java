/*
 * Stand-in for GSYVideoPlayer (not served here): the choice of player kernel. This stand-in has
 * one kernel, android.media.MediaPlayer, so the choice is only recorded.
 */
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<?> playManager;

    public static void setPlayManager(Class<?> manager) {
        playManager = manager;
    }
}
