/*
 * Stand-in for GSYVideoPlayer (not served here): the playback callback the app clears on leaving.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
