/*
 * Stand-in for GSYVideoPlayer (not served here): screen and time helpers.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.res.Configuration;

import java.util.Locale;

public class CommonUtil {
    public static boolean getCurrentScreenLand(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 65000 ms gives "01:05", 3725000 ms gives "1:02:05".
     */
    public static String stringForTime(int timeMs) {
        int totalSeconds = Math.max(0, timeMs) / 1000;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, totalSeconds / 60 % 60, totalSeconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }
}
