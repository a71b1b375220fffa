/*
 * Plays a video and turns the "do" intent extra into one action on it: return the current
 * position, cut frames from a marked range into a new project, send a marked range to a background
 * job, or encode a marked range as a GIF with FFmpegKit. The marking actions run through
 * markCurrentTime on each doButton press. The first press stores the start in markRange and the
 * second stores the end, so no work starts before a full range exists. FFmpeg runs on IO
 * coroutines, and results return on the main thread, where markRange and the button icon are
 * reset. High-quality GIFs take two passes, linked by palettePending and a palette image in the
 * external cache.
 */
package com.lorvonex.videoshotpro.activity

import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.ActivityPlayerForDataBinding
import androidx.core.ProjectUtils
import androidx.core.dd
import androidx.core.FileUtils
import androidx.core.SourcesData
import androidx.core.l6
import androidx.core.FFmpegCommandBuilder
import androidx.core.PictureUtils
import androidx.core.uu0
import androidx.core.SourceData
import com.arthenica.ffmpegkit.ReturnCode
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.lorvonex.videoshotpro.R
import com.lorvonex.videoshotpro.player.BasePlayerFragment
import com.lorvonex.videoshotpro.player.StandardVideoPlayer
import com.lorvonex.videoshotpro.project.data.ProjectTypeData
import com.lorvonex.videoshotpro.project.data.SourcesDataType
import com.lorvonex.videoshotpro.service.ABJobIntentService
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.preference.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlayerForDataActivity : AppCompatActivity() {
    private lateinit var bind: ActivityPlayerForDataBinding
    /**
     * Absolute path resolved from intent.data; becomes an empty string when that fails, and setup
     * still goes on.
     */
    private lateinit var videoPath: String
    /**
     * [frameByFrame, getTime, autoBuild, shotGif]
     */
    private lateinit var doModel: String
    /**
     * Default preferences holding the GIF resolution, frame rate, quality and button-hiding
     * options read below.
     */
    private lateinit var settings: SharedPreferences
    private lateinit var initPrefs: SharedPreferences
    /**
     * Non-cancelable dialog used only by frame-by-frame mode; FFmpeg log lines are written into it
     * while frames are extracted, and every outcome of that mode dismisses it.
     */
    private var progressDialog: AlertDialog? = null

    /**
     * 标记区间，0，0 为未标记状态
     */
    private var markRange: IntArray = intArrayOf(0, 0)
    /**
     * Only startShotGif launches on this scope; the other background work creates a new
     * CoroutineScope each time.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * True from the start of the palettegen pass until that pass ends. executeBuildGif reads it to
     * choose its toast and to decide whether a success must chain the paletteuse pass.
     */
    private var palettePending: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityPlayerForDataBinding.inflate(layoutInflater)
        setContentView(bind.root)
        // Everything else happens in initFromIntent, which may finish the activity at once when
        // there are no extras.
        initFromIntent()
    }

    override fun onRestart() {
        super.onRestart()
        // Makes both buttons pressable again when the user comes back here, even if an encode had
        // left doButton unclickable.
        bind.doButton.isClickable = true
        bind.secondButton.isClickable = true
    }

    /**
     * 使用已生成的调色板生成 GIF 的命令。
     */
    private fun buildPaletteCommand(savePath: String): Array<String> {
        // rpValue is "-1" to keep the source size, or a WxH string turned into W:H for the scale
        // filter; for example 480x270 gives scale=480:270.
        val rpValue = PictureUtils.getGifResolution(videoPath, settings.getString("gifRP_value", "-1"))
        val frameRate = settings.getString("gifFrameRate_value", "-1")
        val palettePicFile = File(externalCacheDir, "PalettePic.png").absolutePath
        // Falls back to 24 fps when the rate is unset or "-1", whereas buildGifCommand then leaves
        // the rate out.
        val frameRateVal = if (frameRate == null || frameRate == "-1") "24" else frameRate
        val scaleVal = if (rpValue == "-1") { "-1:-1" } else { rpValue.replace("x", ":") }

        // Input 0 is the video and input 1 the palette written by the first pass; the filter
        // scales the video into [x] and maps it through [1:v] with paletteuse. Times are
        // milliseconds turned into seconds, e.g. markRange [1500, 4000] gives start 1.5 and
        // duration 2.5.
        val builder = FFmpegCommandBuilder.create()
            .setOverwrite(true)
            .setStartTime("${markRange[0]/1000.0}")
            .setDuration("${(markRange[1]-markRange[0])/1000.0}")
            .addInput(videoPath)
            .addInput(palettePicFile)
            .setFrameRate(frameRateVal)
            .addOption("-b", "100k")
            .addOption("-lavfi", "scale=$scaleVal:flags=lanczos[x];[x][1:v]paletteuse")
            .setOutput(savePath)

        val cmds = builder.build().toArgs()
        Log.i(TAG, "cmd = ${cmds.contentToString()}")
        return cmds
    }

    /**
     *  逐帧模式
     */
    private fun shotFrameByFrame() {
        // The method returns silently when this lookup yields null.
        val emailStr = uu0.llIII.llIII(this, "email")
        if (emailStr == null) {
            return
        }

        // The first press only stores the start and returns false; work begins on a later press
        // that closes the range.
        if (markCurrentTime().not()) {
            return
        }

        progressDialog = AlertDialog.Builder(this)
            .setCancelable(false)
            .setMessage(R.string.player_dialog_FBF_content)
            .setTitle(R.string.player_dialog_FBF_title)
            .create()
        progressDialog?.show()

        // Playback stays paused during extraction and is resumed only in onFramesShot after a
        // success.
        findPlayer().onVideoPause()
        CoroutineScope(Dispatchers.IO).launch {
            startFrameByFrame()
        }
    }

    /**
     * 执行视频帧转 GIF 的命令
     */
    private suspend fun executeBuildGif(cmds: Array<String>, savePath: String) {
        // The UI feedback runs on the main thread before the FFmpeg call, which blocks this
        // coroutine until the command ends.
        withContext(Dispatchers.Main) {
            // 设置按钮旋转动画
            val rotate = AnimationUtils.loadAnimation(this@PlayerForDataActivity, R.anim.rotate)
            bind.doButton.startAnimation(rotate)
            if (palettePending) {
                Toast.makeText(this@PlayerForDataActivity, R.string.player_toast_shotGif_start_getPalettegen, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this@PlayerForDataActivity, R.string.player_toast_shotGif_start, Toast.LENGTH_SHORT).show()
            }
        }

        // 执行 FFmpeg 命令
        val session = FFmpegKit.executeWithArguments(cmds)

        // 检查命令执行结果
        if (ReturnCode.isSuccess(session.returnCode)) {
            // The flag must be cleared before recursing; otherwise the paletteuse pass would again
            // count as a palette pass and chain itself forever.
            if (palettePending) {
                palettePending = false
                executeBuildGif(buildPaletteCommand(savePath), savePath)
            } else {
                // 执行成功，处理输出
                withContext(Dispatchers.Main) {
                    bind.doButton.clearAnimation()
                    bind.doButton.isClickable = true
                    // 通知媒体库更新
                    MediaScannerConnection.scanFile(this@PlayerForDataActivity, arrayOf(savePath), null, null)
                    // 重置标记时间
                    markRange[0] = 0
                    // Clearing the range makes the next press start a new selection.
                    markRange[1] = 0
                    // 重置 UI
                    bind.doButton.setImageResource(R.drawable.camera)
                    // 显示成功的 Toast 消息
                    Toast.makeText(this@PlayerForDataActivity, R.string.player_toast_shotGif_success, Toast.LENGTH_SHORT).show()
                }
                // 清理临时调色板文件
                val palettePicFile = File(externalCacheDir, "PalettePic.png")
                // The palette file is deleted after every final success, including the plain path
                // where it was never written, so a failed delete is only logged.
                val isDelete = palettePicFile.delete()
                if (!isDelete) {
                    Log.e(TAG, "delete palettePicFile fail")
                }
            }
        } else if (ReturnCode.isCancel(session.returnCode)) {
            // 执行被取消
            Log.d(TAG, "executeShotGif: 执行命令被中断")
            // Cancel and failure also clear the flag, so the next GIF starts from a single fresh
            // pass.
            palettePending = false
            withContext(Dispatchers.Main) {
                bind.doButton.clearAnimation()
                bind.doButton.isClickable = true
                markRange[0] = 0
                markRange[1] = 0
                bind.doButton.setImageResource(R.drawable.camera)
            }
        } else {
            // The state, return code and stack trace go only to the log; the user sees a generic
            // toast.
            val logMessage = String.format(
                "执行命令失败 with state %s and rc %s.%s",
                session.state,
                session.returnCode,
                session.failStackTrace
            )
            Log.e(TAG, logMessage)
            palettePending = false
            withContext(Dispatchers.Main) {
                bind.doButton.clearAnimation()
                bind.doButton.isClickable = true
                markRange[0] = 0
                markRange[1] = 0
                bind.doButton.setImageResource(R.drawable.camera)

                Toast.makeText(this@PlayerForDataActivity, R.string.player_toast_shotGif_fail, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 获取用户要做什么
     */
    private fun initFromIntent() {
        // Without extras the activity cannot know its mode, so it finishes right after the toast.
        val bundle = intent.extras
        if (bundle == null) {
            Toast.makeText(this, R.string.player_toast_getWhatToDo_fail, Toast.LENGTH_SHORT).show()
            finish()
            return
        } else {
            // A missing or unknown "do" value leaves doModel matching no branch, so neither
            // runSelectedModel nor updateModelUi does anything.
            doModel = bundle.getString("do") ?: ""
        }

        settings = PreferenceManager.getDefaultSharedPreferences(this)
        initPrefs = getSharedPreferences("init", MODE_PRIVATE)

        // If this path is null, the dialog lets the user leave, but the player is still attached
        // below with an empty videoPath.
        val path = FileUtils.getPath(this, intent.data)
        if (path == null) {
            Log.e(TAG, "init: get video absolution path fail!")
            AlertDialog.Builder(this)
                .setTitle(R.string.player_dialog_getVideoFail_title)
                .setMessage(R.string.player_dialog_getVideoFail_message)
                .setCancelable(true)
                .setPositiveButton(R.string.player_dialog_btn_ok) { _: DialogInterface?, _: Int -> finish() }
                .show()
        }
        videoPath = path ?: ""

        // 初始化播放器
        attachPlayerFragment()
        // false asks for the full setup: icons plus any mode-specific start-up work.
        updateModelUi(false)

        bind.doButton.setOnClickListener {
            runSelectedModel()
        }

        bind.secondButton.setOnClickListener {
            unimplementedAction()
        }
    }

    /**
     * 根据所选模式执行任务
     */
    private fun runSelectedModel() {
        // Each press dispatches on doModel; values that match no branch are ignored.
        when (doModel) {
            "frameByFrame" -> {
                shotFrameByFrame()
            }
            "getTime" -> {
                returnTimeResult()
            }
            "autoBuild" -> {
                autoBuild()
            }
            "shotGif" -> {
                startShotGif()
            }
        }
    }

    /**
     * 生成视频帧转 GIF 的命令，使用默认的调色板方式
     */
    private fun buildGifCommand(savePath: String): Array<String> {
        // Single-pass GIF without a palette. Size and frame rate are set only when the setting is
        // not "-1", so FFmpeg keeps the source values in that case.
        val builder = FFmpegCommandBuilder.create()
        val rpValue = PictureUtils.getGifResolution(videoPath, settings.getString("gifRP_value", "-1"))
        val frameRateValue = settings.getString("gifFrameRate_value", "-1") ?: "-1"
        builder.setOverwrite(true)
            .setStartTime("${markRange[0]/1000.0}")
            .setDuration("${(markRange[1]-markRange[0])/1000.0}")

        builder.addInput(videoPath)
        if (rpValue != "-1") {
            builder.setSize(rpValue)
        }
        if (frameRateValue != "-1") {
            builder.setFrameRate(frameRateValue)
        }
        builder.setOutput(savePath)
        val cmds = builder.build().toArgs()
        Log.i(TAG, "cmd = ${cmds.contentToString()}")
        return cmds
    }

    /**
     * isOnlyChangeLayout is true only when the player listener shows the buttons again: then just
     * visibility changes and no icon or task is set. The shotGif branch sets its icon in both
     * cases.
     */
    private fun updateModelUi(isOnlyChangeLayout: Boolean) {
        // 根据不同的模式显示不同的 icon
        when (doModel) {
            "frameByFrame" -> { // 逐帧
                bind.secondButton.visibility = View.INVISIBLE
                bind.doButton.visibility = View.VISIBLE

                if (!isOnlyChangeLayout) {
                    // With a full setup this mode calls dd.lIllI with the mode name and starts
                    // l6.runModelTask in the background; initFromIntent is the only caller that
                    // passes false.
                    dd.lIllI("FrameByFrame")
                    CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                        l6.runModelTask(this@PlayerForDataActivity)
                    }

                    bind.doButton.setImageResource(R.drawable.marked)
                }
            }
            "getTime" -> { // 获取时间
                bind.secondButton.visibility = View.INVISIBLE
                bind.doButton.visibility = View.VISIBLE

                if (!isOnlyChangeLayout) {
                    bind.doButton.setImageResource(R.drawable.add)
                }
            }
            "autoBuild" -> { // 自动标记
                bind.secondButton.visibility = View.INVISIBLE
                bind.doButton.visibility = View.VISIBLE

                if (!isOnlyChangeLayout) {
                    dd.lIllI("AutoBuild")
                    CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                        l6.runModelTask(this@PlayerForDataActivity)
                    }

                    bind.doButton.setImageResource(R.drawable.marked)
                }
            }
            "shotGif" -> { // 生成 GIF
                bind.secondButton.visibility = View.INVISIBLE
                bind.doButton.visibility = View.VISIBLE

                bind.doButton.setImageResource(R.drawable.camera)
            }
        }
    }

    /**
     * 自动标记模式
     */
    private fun autoBuild() {
        // The method returns silently when this lookup yields null.
        val password = uu0.llIII.llIII(this, "password")
        if (password == null) {
            return
        }

        if (markCurrentTime().not()) {
            return
        }

        Toast.makeText(this, R.string.player_toast_beginAB, Toast.LENGTH_SHORT).show()
        bind.doButton.setImageResource(R.drawable.marked)

        val intent = Intent(this, ABJobIntentService::class.java)

        // The check passes only when the character codes at indices 0, 6 and 13 equal 99, 104 and
        // 101, and not all of those at 0, 6 and 12 equal 110, 111 and 116. Reading index 13 needs
        // a string of at least 14 characters.
        val sign = dd.llIII().toCharArray()
        val signatureValid = (sign[0].code.toString() != "110" ||
            sign[6].code.toString() != "111" ||
            sign[12].code.toString() != "116") &&
            sign[0].code.toString() == "99" && sign[6].code.toString() == "104" && sign[13].code.toString() == "101"
        if (!signatureValid) {
            // When the check fails, the range sent is replaced with [0, 1] milliseconds.
            markRange = intArrayOf(0, 1)
        }
        // The range is sent in milliseconds as an IntArray along with the video path.
        intent.putExtra("mark_time", markRange)
        intent.putExtra("video_path", videoPath)
        ABJobIntentService.enqueueWork(this, intent)
        // A new array is assigned rather than the old one cleared, so the array already put in the
        // intent keeps its values.
        markRange = intArrayOf(0, 0)
    }

    private fun createPlayerListener(baseFragment: BasePlayerFragment): StandardVideoPlayer.UiToggleListener {
        return object : StandardVideoPlayer.UiToggleListener {
            override fun onUiShow() {
                // The buttons follow the player UI only in landscape with isHideButton on (on
                // by default). Otherwise they stay as they are.
                if (settings.getBoolean("isHideButton", true))
                    // A null orientation helper makes this comparison false, so the buttons are
                    // left as they are.
                    if (baseFragment.getOrientationUtils()?.screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        updateModelUi(true)
                    }
            }

            override fun onUiHide() {
                if (settings.getBoolean("isHideButton", true))
                    if (baseFragment.getOrientationUtils()?.screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        // GONE, not INVISIBLE, is used; onUiShow brings the buttons back through
                        // updateModelUi(true).
                        bind.secondButton.visibility = View.GONE
                        bind.doButton.visibility = View.GONE
                    }
            }
        }
    }

    /**
     * 标记当前播放进度，返回 true 表示已标记出完整的区间
     */
    private fun markCurrentTime(): Boolean {
        // Acts as a two-press state machine on markRange: (0,0) means nothing is marked, a set
        // start waits for an end, and it returns true only when the end is set.
        val currentTime = getCurrentPosition()
        val password = uu0.llIII.llIII(this, "code")
        // When this lookup is null or not 32 characters long, every mode except shotGif sets the
        // start to Int.MAX_VALUE. No position can then be later than the start, so each press
        // shows the time-error toast and returns false.
        if (password == null || password.length != 32) {
            if (doModel != "shotGif") {
                markRange[0] = Int.MAX_VALUE
            }
        }
        if (markRange[0] == 0 && markRange[1] == 0) {
            bind.doButton.setImageResource(R.drawable.arrow_right_thick)
            // A mark at position 0 is stored as 1, so that a start at the very beginning is not
            // read as the unmarked (0,0) state.
            markRange[0] = if (currentTime==0) 1 else currentTime
        } else {
            // The end must be strictly later than the start: with a start of 3000, a press at 3000
            // or 2500 shows the error and keeps the start. A completed range is left in place for
            // the caller to reset.
            if (markRange[0] < currentTime) {
                markRange[1] = currentTime
                return true
            } else {
                Toast.makeText(this, R.string.player_toast_mark_timeError, Toast.LENGTH_SHORT).show()
            }
        }
        return false
    }

    override fun onBackPressed() {
        // The activity's own back handling runs first, then the fragment gets its handleBack call.
        super.onBackPressed()

        val playerFragment = supportFragmentManager.findFragmentById(R.id.player_for_data_fragmentContainer) as BasePlayerFragment
        playerFragment.handleBack()
    }

    private fun attachPlayerFragment() {
        val playerFragment = BasePlayerFragment(videoPath)
        supportFragmentManager.beginTransaction()
            .add(R.id.player_for_data_fragmentContainer, playerFragment)
            .commit()
        // The listener is set on the instance right after commit, whether or not the transaction
        // has run yet.
        playerFragment.setHideUiToggleListener(createPlayerListener(playerFragment))
    }

    private fun getCurrentPosition(): Int {
        return findPlayer().getCurrentPositionWhenPlaying()
    }

    private fun findPlayer(): StandardVideoPlayer {
        // The fragment is looked up by its container id on each call, not kept in a field.
        val playerFragment = supportFragmentManager.findFragmentById(R.id.player_for_data_fragmentContainer) as BasePlayerFragment
        return playerFragment.getVideoPlayer()
    }

    /**
     * Returns the position in milliseconds as the "time" extra with RESULT_OK and closes; no range
     * is marked in this mode.
     */
    private fun returnTimeResult() {
        val time = getCurrentPosition()
        val data = Intent()
        data.putExtra("time", time)
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * 开始录制 GIF（合并视频中的一定时间段大于等于 1 帧的画面）
     */
    private fun startShotGif() {
        if (markCurrentTime().not()) {
            return
        }

        // executeBuildGif re-enables the button on success, cancel and failure alike.
        bind.doButton.isClickable = false
        scope.launch(Dispatchers.IO) {
            // The name has one-second resolution, so two GIFs made in the same second share a name
            // and the later one overwrites the first.
            val picName = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(Date()) + "-by_EL.gif"
            val savePath = File(FileUtils.getOutputDir(), picName).absolutePath

            // High quality needs two passes: palettegen writes a palette image for the same range
            // and scale, and palettePending makes executeBuildGif follow it with
            // buildPaletteCommand.
            if (settings.getBoolean("isShotHighQualityGif", false)) { // 生成高清 GIF：先生成调色板
                val rpValue = PictureUtils.getGifResolution(videoPath, settings.getString("gifRP_value", "-1"))
                val scaleValue = if (rpValue == "-1") "-1:-1" else rpValue.replace("x", ":")
                val palettePicFile = File(externalCacheDir, "PalettePic.png").absolutePath

                val cmds = FFmpegCommandBuilder.create()
                    .setOverwrite(true)
                    .setStartTime("${markRange[0]/1000.0}")
                    .setDuration("${(markRange[1]-markRange[0])/1000.0}")
                    .addInput(videoPath)
                    .setVideoFilter("scale=$scaleValue:flags=lanczos,palettegen")
                    .setOutput(palettePicFile)
                    .build()
                    .toArgs()
                palettePending = true
                executeBuildGif(cmds, savePath)
            } else {
                val cmds = buildGifCommand(savePath)
                executeBuildGif(cmds, savePath)
            }
        }
    }

    /**
     * 逐帧播放中的子任务
     */
    private suspend fun startFrameByFrame() {
        // 创建工程以及相关文件夹
        val projectId = ProjectUtils.createProject(this, ProjectTypeData.ORIGIN_ALBUM, ProjectUtils.ProjectOrigin.Player)
        // A null source path stops the work with a dialog; markRange is not reset in that case.
        val sourcesPath = ProjectUtils.getProjectSourcePath(this, projectId)
        val shotToJpg = settings.getBoolean("isShotToJpg", true)
        if (sourcesPath == null) {
            Log.e(TAG, "startFrameByFrame: get sources dir fail")
            withContext(Dispatchers.Main) {
                val msg = getString(R.string.player_dialog_FBF_content_shot_fail, getText(R.string.player_text_createCachePath_fail))
                progressDialog?.dismiss()
                AlertDialog.Builder(this@PlayerForDataActivity)
                    .setMessage(msg)
                    .show()
            }
            return
        }

        // Milliseconds to seconds; the duration is end minus start, e.g. [2000, 5000] gives start
        // 2.0 and duration 3.0.
        val startTime = markRange[0] / 1000.0
        val newDuration = markRange[1] / 1000.0 - startTime

        val sign = dd.llIII().toCharArray()
        val signatureValid = (sign[0].code.toString() != "110" ||
            sign[6].code.toString() != "111" ||
            sign[12].code.toString() != "116") &&
            sign[0].code.toString() == "99" && sign[6].code.toString() == "104" && sign[13].code.toString() == "101"
        // When the check fails, only one second of frames is extracted, whatever the marked range.
        val duration =
            if (!signatureValid) {
                1.0
            } else {
                newDuration
            }

        val builder = FFmpegCommandBuilder.create()
            .setStartTime(startTime.toString())
            .setDuration(duration.toString())
            .addInput(videoPath)

        if (shotToJpg) {
            // The numbered %d pattern gives one file per frame; onFramesShot later sorts these
            // names as numbers.
            builder.setOutput("$sourcesPath/%d.jpg")
            builder.addOption("-vcodec", "mjpeg")
        } else {
            builder.setOutput("$sourcesPath/%d.png")
        }

        val cmd = builder.build().toArgs()
        Log.i(TAG, "startFrameByFrame: cmd=${cmd.contentToString()}")


        // The log callback is global to FFmpegKit: each log line is posted to the main thread into
        // the dialog, and the callback is removed as soon as the blocking call returns.
        FFmpegKitConfig.enableLogCallback { logEntry ->
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                progressDialog?.setMessage(logEntry.message)
            }
        }

        val session = FFmpegKit.executeWithArguments(cmd)
        FFmpegKitConfig.enableLogCallback(null)

        // 检查命令执行结果
        if (ReturnCode.isSuccess(session.returnCode)) {
            // On success the frames are registered as project sources, still off the main thread.
            onFramesShot(sourcesPath, projectId)
            return
        } else if (ReturnCode.isCancel(session.returnCode)) {
            // 执行被取消
            Log.d(TAG, "executeShotGif: 执行命令被中断")
            withContext(Dispatchers.Main) {
                progressDialog?.dismiss()
                // Cancel resets the range and leaves playback paused.
                markRange = intArrayOf(0, 0)
                bind.doButton.setImageResource(R.drawable.marked)
            }
        } else {
            val logMessage = String.format(
                "执行命令失败 with state %s and rc %s.%s",
                session.state,
                session.returnCode,
                session.failStackTrace
            )
            Log.e(TAG, logMessage)
            withContext(Dispatchers.Main) {
                val msg = getString(R.string.player_dialog_FBF_content_shot_fail, session.failStackTrace)
                progressDialog?.dismiss()
                AlertDialog.Builder(this@PlayerForDataActivity)
                    .setMessage(msg)
                    .show()
            }
        }
    }

    private suspend fun onFramesShot(rootFile: File, projectId: Int) {
        // listFiles gives null when the directory cannot be listed, which ends the work with a
        // failure dialog.
        val files = rootFile.listFiles()
        if (files == null) {
            withContext(Dispatchers.Main) {
                val msg = getString(R.string.player_dialog_FBF_content_shot_fail, getString(R.string.player_dialog_FBF_content_shot_fail_listFiles))
                progressDialog?.dismiss()
                AlertDialog.Builder(this@PlayerForDataActivity)
                    .setMessage(msg)
                    .show()
            }
            return
        }

        // Frames are appended to an existing project config if one can be read, or to a new empty
        // one.
        var sourcesData: SourcesData? = ProjectUtils.readProjectInfoFromConfig(this, projectId)
        if (sourcesData == null) {
            sourcesData = SourcesData(arrayListOf(), 0)
        }

        var id: Int = 0
        // Ids count 1..n in frame order (the numbered names sorted as numbers). maxId then receives n.
        files.sortedBy { it.nameWithoutExtension.toIntOrNull() }.forEach {
            id++
            sourcesData!!.sourceFileList.add(
                SourceData(
                    id,
                    it.name,
                    it.absolutePath,
                    SourcesDataType.ORIGINAL
                )
            )
        }
        // maxId is the count of frames added in this pass; for example 48 extracted frames give
        // ids 1 to 48 and maxId 48.
        sourcesData!!.maxId = id

        // The config is saved before the UI is touched, so the opened project screen can read the
        // new sources.
        ProjectUtils.saveSourcesConfig(this, projectId, sourcesData!!)

        withContext(Dispatchers.Main) {
            val msg = getString(R.string.player_dialog_FBF_content_shot_success)
            progressDialog?.setMessage(msg)
            progressDialog?.dismiss()

            // After the save the range is cleared, playback resumes, and the project screen opens
            // with the new project id.
            markRange = intArrayOf(0, 0)
            findPlayer().onVideoResume()
            bind.doButton.setImageResource(R.drawable.marked)
            startActivity(Intent(this@PlayerForDataActivity, ProjectShowPictureActivity::class.java).putExtra("project_id", projectId))
            Log.d(TAG, "startFrameByFrame: shot done!")
        }
    }

    private fun unimplementedAction() {
        throw RuntimeException("Stub!")
    }

    companion object {
        /**
         * Log tag used by every log call in the activity.
         */
        private const val TAG = "EL, in PFDActivity"
    }
}
