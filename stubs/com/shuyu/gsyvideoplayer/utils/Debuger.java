/*
 * Stand-in for GSYVideoPlayer (not served here): its log helper.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    public static void printfWarning(String message) {
        Log.w("GSYVideoPlayer", message);
    }
}
