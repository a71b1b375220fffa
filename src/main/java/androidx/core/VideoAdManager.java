/*
 * Keeps one shared video player manager, created lazily by getInstance and used by the static
 * helpers. releaseAd notifies the current listener of completion and then releases the media
 * player. exitFullscreenIfShown searches the activity's content view for the fullscreen view ID.
 * If it finds that view, it calls CommonUtil.hideNavKey and tells the last listener to leave
 * fullscreen. It returns whether the fullscreen view was present.
 */
package androidx.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;

/**
 * 视频广告管理类
 */
public class VideoAdManager extends VideoPlayerBase {

    @SuppressLint("StaticFieldLeak")
    public static VideoAdManager instance;

    public static String TAG = "GSYVideoADManager";


    public static final int videoViewId = ViewIds2.VIDEO_VIEW_ID;

    public static final int fullscreenViewId = ViewIds2.FULLSCREEN_VIEW_ID;


    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized VideoAdManager getInstance() {
        if (instance == null) {
            instance = new VideoAdManager();
        }
        return instance;
    }

    public VideoAdManager() {
        init();
    }


    /**
     * 显式释放
     */
    public static void releaseAd() {
        if (getInstance().listener() != null) {
            // Completion is reported before the player is released.
            getInstance().listener().onCompletion();
        }

        getInstance().releaseMediaPlayer();
    }


    /**
     * 退出全屏
     *
     * @return 当前播放是否全屏
     */
    public static boolean exitFullscreenIfShown(Context context) {
        ViewGroup vp = (CommonUtil.scanForActivity(context)).findViewById(android.R.id.content);
        final View oldF = vp.findViewById(fullscreenViewId);
        //如果全屏可以退出
        boolean full = oldF != null;
        // Fullscreen counts as shown only when a view with fullscreenViewId sits under the content
        // view.
        if (full) {
            CommonUtil.hideNavKey(context);
            if (getInstance().lastListener() != null) {
                getInstance().lastListener().onBackFullscreen();
            }
        }

        return full;
    }
}
