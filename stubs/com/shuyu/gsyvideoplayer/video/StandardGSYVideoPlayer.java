/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served here): a video view playing a
 * local file through android.media.MediaPlayer (held by GSYVideoManager) on a SurfaceView, with
 * the controls of the subclass's layout (ids start, back, title, fullscreen, layout_top,
 * layout_bottom, progress, current, total, bottom_progressbar, lock_screen), tap to show/hide them,
 * double tap, horizontal drag to seek, vertical drag for brightness (left half) or volume
 * (right half), and a screen lock in full screen.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorvonex.videoshotpro.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public abstract class StandardGSYVideoPlayer extends GSYVideoView implements SeekBar.OnSeekBarChangeListener {
    private static final int DISMISS_CONTROL_TIME = 2500;

    protected int mScreenWidth;
    protected int mScreenHeight;
    protected float mDownX;
    protected float mDownY;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mTouchingProgressBar;
    protected boolean mHadPlay;
    protected boolean mHadSeekTouch;
    protected int mSeekTimePosition;
    protected int mDownPosition;
    protected int mGestureDownVolume;
    protected int mThreshold = 80;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected int mDialogProgressNormalColor = -11;
    protected int mDialogProgressHighLightColor = -11;
    protected float mSeekRatio = 1;
    protected float mSpeed = 1;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ProgressBar mBottomProgressBar;
    protected AudioManager mAudioManager;
    protected Dialog mProgressDialog;
    protected ProgressBar mDialogProgressBar;
    protected Drawable mDialogProgressBarDrawable;
    protected TextView mDialogSeekTime;
    protected TextView mDialogTotalTime;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private TextView gestureText;
    private ImageView startButton;
    private ImageView lockButton;
    private GestureDetector gestureDetector;
    private String url;
    private boolean pauseBeforePrepared;
    private boolean showDragProgressText;
    private boolean rotateViewAuto = true;
    private boolean lockLand;
    private boolean showFullAnimation = true;
    private boolean touchWidget = true;
    private boolean ifCurrentIsFullscreen;
    private boolean needLockFull;
    private boolean lockCurr;
    private float brightnessData = -1;
    private VideoAllCallBack videoAllCallBack;
    private LockClickListener lockClickListener;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_PLAYING) return;
            int position = getCurrentPositionWhenPlaying();
            int duration = getDuration();
            if (!mTouchingProgressBar && !mHadSeekTouch && duration > 0) {
                if (mProgressBar != null) mProgressBar.setProgress(position * 100 / duration);
                if (mBottomProgressBar != null) mBottomProgressBar.setProgress(position * 100 / duration);
                if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(CommonUtil.stringForTime(position));
            }
            if (mTotalTimeTextView != null) mTotalTimeTextView.setText(CommonUtil.stringForTime(duration));
            handler.postDelayed(this, 300);
        }
    };

    private final Runnable dismissControlTask = () -> {
        if (mCurrentState == CURRENT_STATE_PLAYING) hideAllWidget();
    };

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                MediaPlayer player = GSYVideoManager.instance().getPlayer();
                if (player != null) player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                MediaPlayer player = GSYVideoManager.instance().getPlayer();
                if (player != null) player.setDisplay(null);
            }
        });
        inflate(context, getLayoutId(), this);

        gestureText = new TextView(context);
        gestureText.setVisibility(GONE);
        gestureText.setTextColor(0xFFFFFFFF);
        gestureText.setBackgroundColor(0xAA000000);
        addView(gestureText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        startButton = findViewById(R.id.start);
        lockButton = findViewById(R.id.lock_screen);
        mTopContainer = findViewById(R.id.layout_top);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mProgressBar = findViewById(R.id.progress);
        mCurrentTimeTextView = findViewById(R.id.current);
        mTotalTimeTextView = findViewById(R.id.total);
        mBottomProgressBar = findViewById(R.id.bottom_progressbar);

        startButton.setOnClickListener(v -> clickStartIcon());
        mProgressBar.setOnSeekBarChangeListener(this);
        lockButton.setOnClickListener(v -> {
            lockCurr = !lockCurr;
            lockButton.setSelected(lockCurr);
            if (lockCurr) hideAllWidget();
            if (lockClickListener != null) lockClickListener.onClick(v, lockCurr);
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (!mChangePosition && !mChangeVolume && !mBrightness) onClickUiToggle();
                return true;
            }
        });
    }

    public abstract int getLayoutId();

    public abstract int getProgressDialogLayoutId();

    protected abstract void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration);

    protected abstract void dismissProgressDialog();

    protected abstract void touchSurfaceMove(float deltaX, float deltaY, float y);

    protected abstract void touchSurfaceUp();

    public int getProgressDialogProgressId() {
        return R.id.duration_progressbar;
    }

    public int getProgressDialogCurrentDurationTextId() {
        return R.id.tv_current;
    }

    public int getProgressDialogAllDurationTextId() {
        return R.id.tv_duration;
    }

    /**
     * cacheWithPlay is ignored in this stub, so nothing is cached, unlike GSYVideoPlayer, which
     * plays through its caching proxy when it is true.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        getTitleTextView().setText(title);
        return true;
    }

    public void startPlayLogic() {
        String path = url.startsWith("file://") ? Uri.parse(url).getPath() : url;
        mCurrentState = CURRENT_STATE_PREPAREING;
        try {
            MediaPlayer player = GSYVideoManager.instance().prepare(path);
            if (surfaceHolder != null) player.setDisplay(surfaceHolder);
            player.setOnPreparedListener(this::onPrepared);
            player.setOnCompletionListener(mp -> {
                mCurrentState = CURRENT_STATE_AUTO_COMPLETE;
                updateStartButton();
            });
            player.setOnErrorListener((mp, what, extra) -> {
                onError(what, extra);
                return true;
            });
            player.setOnVideoSizeChangedListener((mp, width, height) -> fitSurface(width, height));
        } catch (Exception e) {
            onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    private void onPrepared(MediaPlayer player) {
        mHadPlay = true;
        if (pauseBeforePrepared) {
            mCurrentState = CURRENT_STATE_PAUSE;
        } else {
            player.start();
            mCurrentState = CURRENT_STATE_PLAYING;
            applySpeed();
            handler.post(progressTask);
            handler.postDelayed(dismissControlTask, DISMISS_CONTROL_TIME);
        }
        updateStartButton();
    }

    private void fitSurface(int videoWidth, int videoHeight) {
        if (videoWidth == 0 || videoHeight == 0 || getWidth() == 0 || getHeight() == 0) return;
        float scale = Math.min((float) getWidth() / videoWidth, (float) getHeight() / videoHeight);
        surfaceView.setLayoutParams(new LayoutParams((int) (videoWidth * scale), (int) (videoHeight * scale), Gravity.CENTER));
    }

    protected void onError(int what, int extra) {
        mCurrentState = CURRENT_STATE_ERROR;
        GSYVideoManager.instance().releaseMediaPlayer();
        updateStartButton();
    }

    private void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            seekTo(0);
            mCurrentState = CURRENT_STATE_PAUSE;
            onVideoResume();
        }
    }

    private void updateStartButton() {
        startButton.setSelected(mCurrentState == CURRENT_STATE_PLAYING);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            pauseBeforePrepared = true;
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            GSYVideoManager.instance().getPlayer().pause();
            mCurrentState = CURRENT_STATE_PAUSE;
            updateStartButton();
        }
    }

    public void onVideoResume() {
        pauseBeforePrepared = false;
        MediaPlayer player = GSYVideoManager.instance().getPlayer();
        if (mCurrentState == CURRENT_STATE_PAUSE && player != null) {
            player.start();
            mCurrentState = CURRENT_STATE_PLAYING;
            applySpeed();
            handler.post(progressTask);
            updateStartButton();
        }
    }

    public int getDuration() {
        MediaPlayer player = GSYVideoManager.instance().getPlayer();
        return player == null || !mHadPlay ? 0 : player.getDuration();
    }

    public int getCurrentPositionWhenPlaying() {
        MediaPlayer player = GSYVideoManager.instance().getPlayer();
        if (player == null || (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE)) return 0;
        return player.getCurrentPosition();
    }

    public void seekTo(long position) {
        if (mHadPlay) GSYVideoManager.instance().seekTo(position);
    }

    /**
     * soundTouch is ignored in this stub, while GSYVideoPlayer hands it to the player kernel
     * together with the speed.
     */
    public void setSpeedPlaying(float speed, boolean soundTouch) {
        mSpeed = speed;
        if (mCurrentState == CURRENT_STATE_PLAYING) applySpeed();
    }

    private void applySpeed() {
        MediaPlayer player = GSYVideoManager.instance().getPlayer();
        if (player != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            player.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed));
        }
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public Context getActivityContext() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockCurr) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                lockButton.setVisibility(lockButton.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
            }
            return true;
        }
        gestureDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchSurfaceDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - mDownX;
                float deltaY = y - mDownY;
                if (touchWidget && !mChangePosition && !mChangeVolume && !mBrightness
                        && (Math.abs(deltaX) > mThreshold || Math.abs(deltaY) > mThreshold)) {
                    if (Math.abs(deltaX) >= mThreshold) {
                        mChangePosition = true;
                        mTouchingProgressBar = true;
                        mDownPosition = getCurrentPositionWhenPlaying();
                    } else if (mDownX < getWidth() * 0.5f) {
                        mBrightness = true;
                    } else {
                        mChangeVolume = true;
                        mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                }
                touchSurfaceMove(deltaX, deltaY, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchSurfaceUp();
                mChangePosition = false;
                mChangeVolume = false;
                mBrightness = false;
                break;
        }
        return true;
    }

    protected void touchSurfaceDown(float x, float y) {
        mDownX = x;
        mDownY = y;
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    /**
     * Double tap: pause or go on playing.
     */
    protected void touchDoubleUp() {
        if (mHadPlay) clickStartIcon();
    }

    /**
     * Single tap: shows the controls, or hides them when they show.
     */
    protected void onClickUiToggle() {
        if (mBottomContainer.getVisibility() == VISIBLE) {
            hideAllWidget();
        } else {
            mTopContainer.setVisibility(VISIBLE);
            mBottomContainer.setVisibility(VISIBLE);
            mBottomProgressBar.setVisibility(INVISIBLE);
            if (ifCurrentIsFullscreen && needLockFull) lockButton.setVisibility(VISIBLE);
            handler.removeCallbacks(dismissControlTask);
            handler.postDelayed(dismissControlTask, DISMISS_CONTROL_TIME);
        }
    }

    protected void hideAllWidget() {
        mTopContainer.setVisibility(INVISIBLE);
        mBottomContainer.setVisibility(INVISIBLE);
        mBottomProgressBar.setVisibility(VISIBLE);
        if (!lockCurr) lockButton.setVisibility(INVISIBLE);
    }

    protected void showVolumeDialog(float deltaY, int volumePercent) {
        showGestureText(getContext().getString(R.string.player_gesture_volume, Math.max(0, Math.min(100, volumePercent))));
    }

    protected void dismissVolumeDialog() {
        gestureText.setVisibility(GONE);
    }

    /**
     * Changes the window brightness by percent (of the full range) from its current value; the
     * caller moves its reference point after each slide.
     */
    protected void onBrightnessSlide(float percent) {
        Context context = getActivityContext();
        if (!(context instanceof Activity)) return;
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        brightnessData = lp.screenBrightness <= 0f ? 0.5f : Math.max(0.01f, lp.screenBrightness);
        lp.screenBrightness = Math.max(0.01f, Math.min(1f, brightnessData + percent));
        ((Activity) context).getWindow().setAttributes(lp);
        showGestureText(getContext().getString(R.string.player_gesture_brightness, (int) (lp.screenBrightness * 100)));
    }

    protected void dismissBrightnessDialog() {
        brightnessData = -1;
        gestureText.setVisibility(GONE);
    }

    private void showGestureText(String text) {
        gestureText.setText(text);
        gestureText.setVisibility(VISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && showDragProgressText && mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(progress * getDuration() / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mHadSeekTouch = true;
    }

    public ImageView getFullscreenButton() {
        return findViewById(R.id.fullscreen);
    }

    public ImageView getBackButton() {
        return findViewById(R.id.back);
    }

    public TextView getTitleTextView() {
        return findViewById(R.id.title);
    }

    /**
     * In this stub the callback is only stored and never called, unlike GSYVideoPlayer, which
     * reports events such as preparation, completion and errors to it.
     */
    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    public void setShowDragProgressTextOnSeekBar(boolean showDragProgressText) {
        this.showDragProgressText = showDragProgressText;
    }

    /**
     * In this stub this flag, like lockLand and showFullAnimation below, is only recorded and read
     * nowhere, while in GSYVideoPlayer these flags steer rotation and full-screen switching.
     */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
    }

    public void setBottomProgressBarDrawable(Drawable drawable) {
        if (drawable != null) mBottomProgressBar.setProgressDrawable(drawable);
    }

    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }

    public void setIsTouchWiget(boolean touchWidget) {
        this.touchWidget = touchWidget;
    }

    public void setIfCurrentIsFullscreen(boolean ifCurrentIsFullscreen) {
        this.ifCurrentIsFullscreen = ifCurrentIsFullscreen;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
    }
}
