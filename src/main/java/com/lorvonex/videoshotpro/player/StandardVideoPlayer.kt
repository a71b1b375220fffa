/*
 * Extends the GSY standard player with custom touch gestures and a playback-speed menu. A double
 * tap in the left or right 30% of the horizontal extent seeks 10 s back or forward with a Lottie
 * animation and a vibration. A long press in the right 30% plays at 2x until the finger moves or
 * lifts. Horizontal drags seek live through a custom dialog that shows the signed offset, and
 * vertical drags change volume or brightness. lastTouchTime and speedUpJob link touch-down, the
 * long-press coroutine and stopSpeedUp, while seekStartPosition and progressStartPending link each
 * drag's dialog updates to its dismissal.
 */
package com.lorvonex.videoshotpro.player

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.VibrationHelper
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.lorvonex.videoshotpro.R
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

class StandardVideoPlayer : StandardGSYVideoPlayer {

    /**
     * Both seek animations are hidden as soon as their compositions load, and only
     * seekWithAnimation makes them visible again.
     */
    private lateinit var seekRightAnimation: LottieAnimationView
    private lateinit var seekLeftAnimation: LottieAnimationView
    /**
     * Shown while a long press forces 2x playback; stopSpeedUp hides it and stops it again.
     */
    private lateinit var forwardAnimation: LottieAnimationView

    /**
     * Stays null when the progress dialog layout has no TextView with durationTipId, and then no
     * signed offset is written.
     */
    private var seekOffsetText: TextView? = null
    private val durationTipId = R.id.duration_text_tip

    private var uiToggleListener: UiToggleListener? = null
    private var playErrorListener: PlayErrorListener? = null


    /**
     * Speed last chosen from the menu. A long press overrides the player speed with 2.0 without
     * touching this field, so stopSpeedUp can restore the user's choice.
     */
    private var playbackSpeed: Float = 1.0f

    /**
     * Set on each touch-down and read by the long-press coroutine. A value of 0 means no press is
     * pending, which makes repeated stopSpeedUp calls return early.
     */
    private var lastTouchTime: Long = 0

    private var speedUpJob: Job? = null

    /**
     * Playback position captured at the first dialog update of a drag; the offset text is measured
     * from it.
     */
    private var seekStartPosition: Int = 0
    /**
     * True between drags. showProgressDialog clears it after capturing seekStartPosition, and
     * dismissProgressDialog sets it again.
     */
    private var progressStartPending: Boolean = true

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The view lookups in initViews run after super.init, so the base setup comes first.
     */
    override fun init(context: Context) {
        super.init(context)
        initViews(context)
    }

    override fun onError(what: Int, extra: Int) {
        super.onError(what, extra)
        // With no listener set, only the base class handles the error.
        playErrorListener?.onError(what, extra)
    }

    /**
     * Looks up the animation views, opens the speed menu when the speed label is tapped, and hides
     * each seek animation once its composition has loaded.
     */
    private fun initViews(context: Context) {
        seekRightAnimation = findViewById(R.id.seek_right_animation)
        seekLeftAnimation = findViewById(R.id.seek_left_animation)

        forwardAnimation = findViewById(R.id.forward_animation)

        val playSpeed: TextView = findViewById(R.id.play_speed)
        playSpeed.setOnClickListener { onPlaySpeedClick(context, playSpeed, it) }

        seekRightAnimation.addLottieOnCompositionLoadedListener {
            hideSeekRightAnimation(it)
        }
        seekLeftAnimation.addLottieOnCompositionLoadedListener {
            hideSeekLeftAnimation(it)
        }
    }

    private fun onPlaySpeedClick(context: Context, playSpeed: TextView, view: View) {
        showSpeedMenu(context, playSpeed, view)
    }

    /**
     * Each menu item does three things: it stores the speed in playbackSpeed, applies it through
     * setSpeedPlaying, and writes the same value into the label using the formatted speed string.
     * An item id not listed changes nothing.
     */
    private fun showSpeedMenu(context: Context, playSpeed: TextView, view: View) {
        PopupMenu(context, view).apply {
            menuInflater.inflate(R.menu.player_baseview_speed, menu)
            setOnMenuItemClickListener { menuItem ->
                when(menuItem.itemId) {
                    R.id.player_baseView_speed_1_0 -> {
                        playbackSpeed = 1.0f
                        this@StandardVideoPlayer.setSpeedPlaying(1.0f, true)
                        playSpeed.text = context.getString(R.string.player_baseView_text_speed_vale, "1.0")
                    }
                    R.id.player_baseView_speed_0_75 -> {
                        playbackSpeed = 0.75f
                        this@StandardVideoPlayer.setSpeedPlaying(0.75f, true)
                        playSpeed.text = context.getString(R.string.player_baseView_text_speed_vale, "0.75")
                    }
                    R.id.player_baseView_speed_1_5 -> {
                        playbackSpeed = 1.5f
                        this@StandardVideoPlayer.setSpeedPlaying(1.5f, true)
                        playSpeed.text = context.getString(R.string.player_baseView_text_speed_vale, "1.5")
                    }
                    R.id.player_baseView_speed_2_0 -> {
                        playbackSpeed = 2.0f
                        this@StandardVideoPlayer.setSpeedPlaying(2.0f, true)
                        playSpeed.text = context.getString(R.string.player_baseView_text_speed_vale, "2.0")
                    }
                    R.id.player_baseView_speed_0_5 -> {
                        playbackSpeed = 0.5f
                        this@StandardVideoPlayer.setSpeedPlaying(0.5f, true)
                        playSpeed.text = context.getString(R.string.player_baseView_text_speed_vale, "0.5")
                    }
                }

                // The listener returns false even after it has handled the item.
                false
            }

            show()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.sample_video
    }

    override fun getProgressDialogLayoutId(): Int {
        return R.layout.video_player_progress_dialog
    }

    /**
     * Seeks 10000 ms from the current position. For example, at 25000 ms a right seek goes to
     * 35000 and a left seek goes to 15000.
     */
    private fun seekWithAnimation(isRight: Boolean) {
        val step = 10000
        if (isRight) {
            seekRightAnimation.visibility = View.VISIBLE
            seekRightAnimation.playAnimation()
            seekTo((currentPositionWhenPlaying + step).toLong())
        } else {
            seekLeftAnimation.visibility = View.VISIBLE
            seekLeftAnimation.playAnimation()
            seekTo((currentPositionWhenPlaying - step).toLong())
        }
    }

    /**
     * The horizontal extent is mScreenHeight in landscape and mScreenWidth otherwise. For example,
     * with a width of 1080, a tap below x=324 rewinds, above 756 fast-forwards, and anything
     * between falls to the default double-tap handling.
     */
    override fun touchDoubleUp() {
        // 视频双击事件，如果点击的是左右轮，则做手动快退/快进事件
        val width = if (CommonUtil.getCurrentScreenLand(activityContext as Activity)) mScreenHeight else mScreenWidth
        if (mDownX < width * 0.3) {
            // 手动快退 10s
            Log.i("el, StandardVideoPlayer", "touchDoubleUp: 快退 10000 ms")
            VibrationHelper.getInstance().vibrate(10, 255)
            seekWithAnimation(false)
        } else if (mDownX > width * 0.7) {
            // 手动快进 10s
            Log.i("el, StandardVideoPlayer", "touchDoubleUp: 快进 10000 ms")
            VibrationHelper.getInstance().vibrate(10, 255)
            seekWithAnimation(true)
        } else {
            // The listener is told after super runs, so it sees the bottom container's visibility
            // as the base double tap left it: INVISIBLE reports hide, and any other state reports
            // show.
            super.touchDoubleUp()
            uiToggleListener?.also {
                if (mBottomContainer.visibility == View.INVISIBLE) {
                    it.onUiHide()
                } else {
                    it.onUiShow()
                }
            }
        }
    }

    override fun touchSurfaceDown(x: Float, y: Float) {
        super.touchSurfaceDown(x, y)
        // Must be set before startSpeedUpTimer, because the coroutine's wait loop measures elapsed
        // time from this value.
        lastTouchTime = System.currentTimeMillis()
        startSpeedUpTimer(x)
    }

    override fun touchSurfaceMove(deltaX: Float, deltaY: Float, y: Float) {
        // Moving more than 10 px along either axis cancels a pending long press or ends 2x
        // playback already in progress.
        if (Math.abs(deltaX) > 10 || Math.abs(deltaY) > 10) {
            stopSpeedUp()
        }

        // Both dimensions stay 0 when there is no activity context.
        var curWidth: Int = 0
        var curHeight: Int = 0
        if (activityContext != null) {
            val activityContext = activityContext as Activity
            curWidth = (if (CommonUtil.getCurrentScreenLand(activityContext)) mScreenHeight else mScreenWidth)
            curHeight = (if (CommonUtil.getCurrentScreenLand(activityContext)) mScreenWidth else mScreenHeight)
        }

        if (mChangePosition) {
            val totalTimeDuration = duration
            // 每滑过一个屏宽对应 60 秒
            mSeekTimePosition = (mDownPosition + deltaX / curWidth * 60000 / mSeekRatio).toInt()
            if (mSeekTimePosition > totalTimeDuration) mSeekTimePosition = totalTimeDuration
            if (mSeekTimePosition < 0) mSeekTimePosition = 0
            val seekTime = CommonUtil.stringForTime(mSeekTimePosition)
            val totalTime = CommonUtil.stringForTime(totalTimeDuration)

            showProgressDialog(deltaX, seekTime, mSeekTimePosition, totalTime, totalTimeDuration)

            // Percent of duration; a duration of 0 is replaced by 1 to avoid dividing by zero. For
            // example, 90000 of 120000 gives 75.
            val progress = mSeekTimePosition * 100 / (if (totalTimeDuration == 0) 1 else totalTimeDuration)
            mProgressBar?.progress = progress
            mCurrentTimeTextView?.text = seekTime
        } else if (mChangeVolume) {
            val max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            // Three full screen heights of upward drag span the whole volume range. For example,
            // with max 15, deltaY -200 and curHeight 1920, deltaV = 15*200*3/1920 = 4.6875,
            // truncated to 4 and added to the volume at gesture start.
            val deltaV = (max * (-deltaY) * 3 / curHeight).toInt()
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDownVolume + deltaV, 0)

            // The starting volume percent uses integer division before the float conversion. For
            // example, 5*100/15 = 33, and adding 200*300/1920 = 31.25 gives 64.25, shown as 64.
            val volumePercent = -deltaY * 100 * 3 / curHeight + (mGestureDownVolume * 100 / max).toFloat()

            showVolumeDialog(deltaY, volumePercent.toInt())
        } else if (mBrightness) {
            if (Math.abs(deltaY) > mThreshold) {
                // 为避免亮度调整与抬起不匹配，导致ui弹出亮度时间长短与亮度调整
                // 要使用 mScreenWidth 保持一致
                onBrightnessSlide(-deltaY / mScreenWidth)
                // Resetting mDownY makes the next brightness step measured from this point instead
                // of from the original touch-down.
                mDownY = y
            }
        }
    }


    override fun touchSurfaceUp() {
        // The long press is ended first, so any 2x speed is reverted before the seek and dialog
        // handling.
        stopSpeedUp()

        if (mChangePosition) {
            val duration = duration
            val progress = mSeekTimePosition * 100 / (if (duration == 0) 1 else duration)
            mBottomProgressBar?.progress = progress
        }
        mTouchingProgressBar = false
        // Dismissing the progress dialog also re-arms progressStartPending for the next drag.
        dismissProgressDialog()
        dismissVolumeDialog()
        dismissBrightnessDialog()
        // The final seek to the dragged position happens only while playing or paused. A failure
        // there is printed and the progress bar is still updated.
        if (mChangePosition && gsyVideoManager != null) {
            if (mCurrentState == GSYVideoView.CURRENT_STATE_PLAYING
                || mCurrentState == GSYVideoView.CURRENT_STATE_PAUSE) {
                try {
                    seekTo(mSeekTimePosition.toLong())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val duration = duration
                val progress = mSeekTimePosition * 100 / (if (duration == 0) 1 else duration)
                mProgressBar?.progress = progress
            }
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (gsyVideoManager != null && mHadPlay) {
            try {
                // The seek bar holds a percent. For example, progress 40 with duration 120000
                // seeks to 40*120000/100 = 48000 ms.
                seekTo((seekBar.progress * duration / 100).toLong())
            } catch (e: Exception) {
                Debuger.printfWarning(e.toString())
            }
        }
        // Cleared whether or not a seek was attempted.
        mHadSeekTouch = false
    }

    /**
     * Passing null removes the listener, so show and hide events are no longer reported.
     */
    fun setOnHideUiToggleListener(toggleListener: UiToggleListener?) {
        uiToggleListener = toggleListener
    }

    /**
     * Passing null removes the listener, so errors are handled only by the base class.
     */
    fun setOnPlayErrorListener(listener: PlayErrorListener?) {
        playErrorListener = listener
    }

    /**
     * Reports the visibility that the base toggle leaves on the bottom container, following the
     * same rule as the middle-zone double tap.
     */
    override fun onClickUiToggle() {
        super.onClickUiToggle()
        uiToggleListener?.also {
            if (mBottomContainer.visibility == View.INVISIBLE) {
                it.onUiHide()
            } else {
                it.onUiShow()
            }
        }
    }

    /**
     * Runs as the composition-loaded callback, so the view stays hidden until seekWithAnimation
     * shows it.
     */
    private fun hideSeekRightAnimation(composition: LottieComposition) {
        seekRightAnimation.visibility = View.GONE
    }

    private fun hideSeekLeftAnimation(composition: LottieComposition) {
        seekLeftAnimation.visibility = View.GONE
    }

    /**
     * Builds the dialog on the first update of a drag and reuses it until dismissProgressDialog
     * clears it. The window flags keep it non-focusable and non-touchable, so the gesture keeps
     * reaching the player. It is top-aligned and placed at the player's on-screen position with
     * the player's size.
     */
    override fun showProgressDialog(
        deltaX: Float,
        seekTime: String,
        seekTimePosition: Int,
        totalTime: String,
        totalTimeDuration: Int
    ) {
        // 用于记录 滑动的位置和当前已播放位置差值
        if (progressStartPending) {
            seekStartPosition = currentPositionWhenPlaying
            progressStartPending = false
        }

        if (mProgressDialog == null) {
            val dialogView = LayoutInflater.from(activityContext).inflate(progressDialogLayoutId, null)
            if (dialogView.findViewById<View>(progressDialogProgressId) is ProgressBar) {
                mDialogProgressBar = dialogView.findViewById(progressDialogProgressId)
                if (mDialogProgressBarDrawable != null) {
                    mDialogProgressBar!!.progressDrawable = mDialogProgressBarDrawable
                }
            }
            if (dialogView.findViewById<View>(progressDialogCurrentDurationTextId) is TextView)
                mDialogSeekTime = dialogView.findViewById(progressDialogCurrentDurationTextId)
            if (dialogView.findViewById<View>(progressDialogAllDurationTextId) is TextView)
                mDialogTotalTime = dialogView.findViewById(progressDialogAllDurationTextId)
            if (dialogView.findViewById<View>(durationTipId) is TextView) {
                seekOffsetText = dialogView.findViewById(durationTipId)
            }
            mProgressDialog = Dialog(activityContext, R.style.video_style_dialog_progress)
            mProgressDialog!!.setContentView(dialogView)
            mProgressDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            mProgressDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            mProgressDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            mProgressDialog!!.window!!.setLayout(width, height)
            if (mDialogProgressNormalColor != -11) mDialogTotalTime?.setTextColor(mDialogProgressNormalColor)
            if (mDialogProgressHighLightColor != -11) mDialogSeekTime?.setTextColor(mDialogProgressHighLightColor)
            val dialogAttributes = mProgressDialog!!.window!!.attributes
            dialogAttributes.gravity = Gravity.TOP
            dialogAttributes.width = width
            dialogAttributes.height = height
            val location = IntArray(2)
            getLocationOnScreen(location)
            dialogAttributes.x = location[0]
            dialogAttributes.y = location[1]
            mProgressDialog!!.window!!.attributes = dialogAttributes
        }
        if (!mProgressDialog!!.isShowing) {
            mProgressDialog!!.show()
        }
        if (mDialogSeekTime != null) {
            mDialogSeekTime!!.text = seekTime
        }

        if (mDialogTotalTime != null) {
            mDialogTotalTime!!.text = String.format(" / %s", totalTime)
        }

        // The dialog bar is updated only for a positive duration, so a duration of 0 leaves it
        // unchanged.
        if (totalTimeDuration > 0) mDialogProgressBar?.progress = seekTimePosition * 100 / totalTimeDuration

        if (deltaX > 0) {
            if (seekOffsetText != null) {
                // For example, with a drag start of 60000 and a target of 90000, the integer
                // division gives 30 and the tip reads "+30s".
                val offset = (seekTimePosition - seekStartPosition) / 1000
                seekOffsetText?.text = java.lang.String.format(Locale.CHINA, "+%ds", offset)
            }
        } else {
            // For a leftward drag, the text is not updated once the shown time reads "00:00", so
            // the tip keeps its last value.
            if (seekOffsetText != null && seekTime != "00:00") {
                val offset = (seekStartPosition - seekTimePosition) / 1000
                seekOffsetText?.text = java.lang.String.format(Locale.CHINA, "-%ds", offset)
            }
        }

        // Seeks on every drag update so playback follows the finger, and touchSurfaceUp seeks once
        // more to the final position.
        this.seekTo(seekTimePosition.toLong())
    }

    override fun dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog!!.dismiss()
            mProgressDialog = null
        }

        // Re-armed even when no dialog existed, so the next drag always captures a new start
        // position.
        progressStartPending = true
    }

    /**
     * 隐藏所有组件
     */
    override fun hideAllWidget() {
        super.hideAllWidget()
        // Every full hide is reported to the listener, in addition to the hides reported by the
        // toggle paths.
        uiToggleListener?.also { it.onUiHide() }
    }

    /**
     * 开始长按时启动线程用于启动倍速播放
     */
    private fun startSpeedUpTimer(x: Float) {
        // Polls on a background dispatcher every 100 ms until 500 ms have passed since
        // lastTouchTime, so 2x starts about 500 to 600 ms after touch-down unless stopSpeedUp
        // cancels the job first. The zone check and view work run on the main thread, and a long
        // press in the left zone only logs.
        speedUpJob = CoroutineScope(Dispatchers.Default).launch {
            while ((System.currentTimeMillis() - lastTouchTime) < 500) {
                delay(100)
            }
            withContext(Dispatchers.Main) {
                val screenWidth: Int = if (CommonUtil.getCurrentScreenLand(activityContext as Activity)) mScreenHeight else mScreenWidth
                if (x < screenWidth * 0.3) {
                    // 长按快退
                    Log.i("el, StandardVideoPlayer", "startSpeedUpTimer: 长按快退")
                } else if (x > screenWidth * 0.7) {
                    // 长按快进
                    Log.i("el, StandardVideoPlayer", "startSpeedUpTimer: 长按快进")
                    forwardAnimation.visibility = View.VISIBLE
                    forwardAnimation.playAnimation()
                    VibrationHelper.getInstance().vibrate(20, 255)
                    // playbackSpeed is left untouched here, so lifting the finger restores the
                    // menu speed instead of 1.0.
                    setSpeedPlaying(2.0f, true)
                }
            }
        }
    }

    /**
     * Zeroing lastTouchTime makes later calls for the same touch return at once. The speed is
     * restored and the animation is hidden only when the current speed differs from 1.0.
     */
    private fun stopSpeedUp() {
        if (lastTouchTime == 0L)
            return
        lastTouchTime = 0
        speedUpJob?.cancel()
        if (mSpeed != 1.0f) {
            Log.i("el, StandardVideoPlayer", "stopSpeedUpTimer: 取消长按快进")
            setSpeedPlaying(playbackSpeed, true)
            forwardAnimation.visibility = View.GONE
            forwardAnimation.cancelAnimation()
        }
    }

    /**
     * Receives show or hide after double taps, single-tap toggles and hideAllWidget, based on the
     * bottom container's visibility.
     */
    interface UiToggleListener {
        fun onUiShow()
        fun onUiHide()
    }

    /**
     * Receives the same what and extra codes after the base class has handled the error.
     */
    interface PlayErrorListener {
        fun onError(what: Int, extra: Int)
    }

    companion object
}
