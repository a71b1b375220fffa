/*
 * Hosts a player for one local video file. onCreateView inflates the binding, and onViewCreated
 * runs initComponents, which builds the play-history store, stores the player view, configures and
 * starts playback in initPlayer, then looks up a saved position. A non-zero saved position brings
 * up a dialog that can seek there, and a file with no record gets zero saved. onPause and
 * onDestroy save the current position, and onDestroy also releases all GSY players and the
 * orientation listener. The static helpers are the click and dialog handlers wired up in
 * initPlayer and showPlayHistoryDialog.
 */
package com.lorvonex.videoshotpro.player;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.core.PlayHistoryStore;
import androidx.core.VibrationHelper;
import androidx.core.AppUtils;
import androidx.core.FragmentBasePlayerBinding;
import androidx.fragment.app.Fragment;

import com.arthenica.ffmpegkit.FFprobeKit;
import com.lorvonex.videoshotpro.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 播放器基类
 */
public final class BasePlayerFragment extends Fragment {
    public final String videoPath;
    /**
     * Same view as the binding's player, set in initComponents; onDestroy reads the position
     * through it because onDestroyView has already cleared the binding by then.
     */
    public StandardVideoPlayer videoPlayer;
    /**
     * Must be set through setHideUiToggleListener before initPlayer runs, since initPlayer hands
     * the current value to the player only once.
     */
    public StandardVideoPlayer.UiToggleListener hideUiToggleListener;
    /**
     * Null until initComponents runs; every save and load checks for null first.
     */
    public PlayHistoryStore playHistory;
    public OrientationUtils orientationUtils;
    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws outside that span.
     */
    public FragmentBasePlayerBinding binding;

    public BasePlayerFragment(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * Positive-button handler of the history dialog: seeks to the saved position in milliseconds.
     */
    public static final void seekToHistoryPosition(BasePlayerFragment fragment, long position, DialogInterface dialogInterface, int which) {
        fragment.getBinding().basePlayerVideoPlayer.seekTo(position);
    }

    public static final void onHistoryCancel(DialogInterface dialogInterface, int which) {
        // do nothing
    }

    /**
     * A fragment that is no longer attached has no activity, so the click is then ignored.
     */
    public static final void onBackButtonClick(BasePlayerFragment fragment, View view) {
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * orientationUtils is only created in initPlayer; before that a full-screen click does
     * nothing.
     */
    public static final void onFullscreenClick(BasePlayerFragment fragment, View view) {
        if (fragment.orientationUtils != null) {
            fragment.orientationUtils.resolveByClick();
        }
    }

    /**
     * Lock toggles only trigger a short vibration; the lock state itself is not used here.
     */
    public static final void onLockClick(View view, boolean lock) {
        VibrationHelper.Companion.getInstance().vibrate(25L, 100);
    }

    /**
     * Probes the file with FFprobe and shows all of its media properties in a dialog; any
     * exception along the probing chain falls back to a fixed "can't get" message.
     */
    public static final void onFeedbackClick(BasePlayerFragment fragment, View view) {
        String infoStr;

        try {
            infoStr = FFprobeKit.getMediaInformation(fragment.videoPath).getMediaInformation().getAllProperties().toString();
        } catch (Exception e) {
            infoStr = fragment.getString(R.string.player_dialog_feedbackVideoFormat_message_cantGet);
        }

        String title = fragment.getString(R.string.player_dialog_feedbackVideoFormat_title);

        String msg = fragment.getString(R.string.player_dialog_feedbackVideoFormat_message, infoStr);

        AppUtils.INSTANCE.showMessageDialog(fragment.requireContext(), msg, title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, getBinding fails until the next onCreateView.
        binding = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        FragmentBasePlayerBinding viewBinding = FragmentBasePlayerBinding.inflate(inflater, container, false);

        binding = viewBinding;

        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup runs here rather than in onCreateView so the binding is already assigned, since
        // every step goes through getBinding.
        initComponents();
    }


    public final void initComponents() {
        // The store must exist before registerPlayHistoryListener, which does nothing while it is
        // null.
        playHistory = new PlayHistoryStore(requireContext());

        StandardVideoPlayer player = getBinding().basePlayerVideoPlayer;
        setVideoPlayer(player);

        // Playback is configured and started before the history lookup, so a seek chosen in the
        // dialog moves from wherever playback has reached.
        initPlayer();

        registerPlayHistoryListener();
    }

    public final void showPlayHistoryDialog(long position) {
        Log.i("el, BasePlayerF", "showPlayHistoryDialog: position=" + position);
        // Formats the millisecond position as a clock time in UTC so no timezone offset is added;
        // for example, 3723000 ms becomes 01:02:03.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINESE);
        TimeZone timeZone = TimeZone.getTimeZone("Etc/GMT+0");
        sdf.setTimeZone(timeZone);
        Date historyDate = new Date(position);

        String timeStr = sdf.format(historyDate);

        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.player_dialog_playHistory_title)
                .setMessage(getString(R.string.player_dialog_playHistory_message, timeStr))
                .setPositiveButton(R.string.player_dialog_playHistory_btn_ok, (dialogInterface, which) -> BasePlayerFragment.seekToHistoryPosition(BasePlayerFragment.this, position, dialogInterface, which))
                .setNegativeButton(R.string.player_dialog_playHistory_btn_cancel, (dialogInterface, which) -> BasePlayerFragment.onHistoryCancel(dialogInterface, which))
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 保存播放记录
        if (playHistory != null) playHistory.save(videoPath, getVideoPlayer().getCurrentPositionWhenPlaying());

        GSYVideoManager.releaseAllVideos();

        if (orientationUtils != null) orientationUtils.releaseListener();
    }

    @Override
    public void onPause() {
        super.onPause();

        // 保存播放记录
        if (playHistory != null) playHistory.save(videoPath, getBinding().basePlayerVideoPlayer.getCurrentPositionWhenPlaying());

        // Stops playback while the fragment is not in front; onResume starts it again.
        getBinding().basePlayerVideoPlayer.onVideoPause();
    }

    public final void setVideoPlayer(StandardVideoPlayer standardVideoPlayer) {
        this.videoPlayer = standardVideoPlayer;
    }

    public final void handleBack() {
        // A landscape screen type from OrientationUtils is treated as full screen.
        boolean backFromFull = orientationUtils != null && orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        if (backFromFull) {
            // 先退出全屏
            getBinding().basePlayerVideoPlayer.getFullscreenButton().performClick();
        }
        else {
            // 清除播放回调
            getBinding().basePlayerVideoPlayer.setVideoAllCallBack(null);
        }
    }

    public final void initPlayer() {
        // 开启精确 seek
        VideoOptionModel options = new VideoOptionModel(
                4,
                "enable-accurate-seek",
                1
        );
        GSYVideoManager.instance().setOptionModelList(CollectionsKt.listOf(options));

        // Selects the IJK backend globally; this must happen before setUp and startPlayLogic
        // below.
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        IjkPlayerManager.setLogLevel(8);

        //开启硬解码模式
        GSYVideoType.enableMediaCodec();
        //开启硬解码纹理渲染
        GSYVideoType.enableMediaCodecTexture();

        //拖动时在 seekBar 上显示进度文字
        getBinding().basePlayerVideoPlayer.setShowDragProgressTextOnSeekBar(true);

        getBinding().basePlayerVideoPlayer.setRotateViewAuto(false);
        getBinding().basePlayerVideoPlayer.setBottomProgressBarDrawable(null);
        getBinding().basePlayerVideoPlayer.setUp("file://" + videoPath, false, "");
        getBinding().basePlayerVideoPlayer.setLockLand(true);
        getBinding().basePlayerVideoPlayer.setShowFullAnimation(false);
        getBinding().basePlayerVideoPlayer.getTitleTextView().setVisibility(View.GONE);

        // Created after setUp and before the full-screen listener is attached, because that
        // listener calls into it.
        orientationUtils = new OrientationUtils(requireActivity(), getBinding().basePlayerVideoPlayer);

        //设置全屏按键，切换屏幕方向
        getBinding().basePlayerVideoPlayer.getFullscreenButton().setOnClickListener(v -> onFullscreenClick(this, v));

        getBinding().basePlayerVideoPlayer.setIsTouchWiget(true);
        getBinding().basePlayerVideoPlayer.getBackButton().setOnClickListener(v -> onBackButtonClick(BasePlayerFragment.this, v));

        getBinding().basePlayerVideoPlayer.setIfCurrentIsFullscreen(true);
        getBinding().basePlayerVideoPlayer.setNeedLockFull(true);
        getBinding().basePlayerVideoPlayer.setLockClickListener((view, lock) -> onLockClick(view, lock));

        getBinding().basePlayerVideoPlayer.startPlayLogic();

        getBinding().basePlayerVideoPlayer.setOnHideUiToggleListener(hideUiToggleListener);

        // 设置异常信息回调
        getBinding().basePlayerVideoPlayer.setOnPlayErrorListener(new StandardVideoPlayer.PlayErrorListener() {

            @Override
            public void onError(int what, int extra) {
                String msg;
                try {
                    String infoStr = FFprobeKit.getMediaInformation(videoPath).getMediaInformation().getAllProperties().toString();
                    msg = getString(R.string.player_dialog_notSupportVideo_message, what, extra, infoStr);
                } catch (Exception e) {
                    msg = getString(R.string.player_dialog_notSupportVideo_message_cantGet, e.toString());
                    Log.e("el, BasePlayerF", "initVideoPlayer: ", e);
                }

                AppUtils.showMessageDialogDefault(AppUtils.INSTANCE, requireContext(), msg, null, 4, null);

                Log.e("el, BasePlayerF", "onError: what=" + what + " extra=" + extra);
                Toast.makeText(requireContext(), "onError: what=" + what + " extra=" + extra, Toast.LENGTH_SHORT).show();
            }
        });

        ImageView feedbackButton;

        // The feedback icon is looked up by id inside the player's own layout, not through the
        // binding.
        feedbackButton = getBinding().basePlayerVideoPlayer.findViewById(R.id.feedback);
        feedbackButton.setOnClickListener(v -> onFeedbackClick(BasePlayerFragment.this, v));

        Log.d("el, BasePlayerF", "initPlayer: init finish");
    }

    @Override
    public void onResume() {
        super.onResume();
        getBinding().basePlayerVideoPlayer.onVideoResume();
    }

    /**
     * A position is offered only when it is non-zero; a file with no record gets one saved at
     * zero, so later lookups find it.
     */
    public final void registerPlayHistoryListener() {
        if (playHistory != null) {
            playHistory.load(videoPath, new PlayHistoryStore.Callback() {
                @Override
                public void onFound(long position) {
                    if (position != 0L) showPlayHistoryDialog(position);
                }

                @Override
                public void onNotFound() {
                    if (playHistory != null) {
                        playHistory.save(videoPath, 0);
                    }
                }
            });
        }
    }

    /**
     * Throws if called before onCreateView or after onDestroyView.
     */
    public final FragmentBasePlayerBinding getBinding() {
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    public final void setHideUiToggleListener(StandardVideoPlayer.UiToggleListener l) {
        hideUiToggleListener = l;
    }

    public final OrientationUtils getOrientationUtils() {
        return orientationUtils;
    }

    public final StandardVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    public final PlayHistoryStore getPlayHistory() {
        return playHistory;
    }
}
