/*
 * Stand-in for GSYVideoPlayer (com.github.CarGuo.GSYVideoPlayer, not served here): the one player
 * of the app, an android.media.MediaPlayer, with the option list the app sets.
 */
package com.shuyu.gsyvideoplayer;

import android.media.MediaPlayer;
import android.os.Build;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager {
    private static GSYVideoManager videoManager;

    private List<VideoOptionModel> optionModelList = new ArrayList<>();
    private MediaPlayer mediaPlayer;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) videoManager = new GSYVideoManager();
        return videoManager;
    }

    public static void releaseAllVideos() {
        instance().releaseMediaPlayer();
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    /**
     * Replaces the current player with a new one preparing the file at path.
     */
    public MediaPlayer prepare(String path) throws IOException {
        releaseMediaPlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(path);
        mediaPlayer.prepareAsync();
        return mediaPlayer;
    }

    public MediaPlayer getPlayer() {
        return mediaPlayer;
    }

    /**
     * With the option enable-accurate-seek set to 1, seeks to the exact frame rather than the
     * nearest key frame.
     */
    public void seekTo(long position) {
        if (mediaPlayer == null) return;
        boolean accurate = false;
        for (VideoOptionModel option : optionModelList) {
            if ("enable-accurate-seek".equals(option.getName())) accurate = option.getValue() == 1;
        }
        if (accurate && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mediaPlayer.seekTo(Math.max(0, position), MediaPlayer.SEEK_CLOSEST);
        } else {
            mediaPlayer.seekTo((int) Math.max(0, position));
        }
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
