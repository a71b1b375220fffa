/*
 * Lets the user compress a GIF, given by file path, with their own resolution, frame rate, color
 * count, lossy level and optimization level. The GIF is decoded into a GifDrawable whose size and
 * frame timing set the slider ranges and the tip texts. Pressing start checks the sliders, builds
 * a timestamped output path and shows a progress dialog. It then either runs gifsicle on the
 * source directly, or first has FFmpeg write the new frame rate to the output file and then runs
 * gifsicle on that file in place. Both steps run in coroutineScope and report back on the main
 * thread, either opening the result through the parent CompressGifHostFragment or turning the
 * dialog into a dismissable error view.
 */
package com.lorvonex.videoshotpro.fragment.gifTools

import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.dd
import androidx.core.FileUtils
import com.arthenica.ffmpegkit.ReturnCode
import androidx.core.DialogCompressGifBinding
import androidx.core.j6
import androidx.core.VibrationHelper
import androidx.core.FFmpegCommandBuilder
import com.arthenica.ffmpegkit.FFmpegKit
import androidx.core.FragmentCompressGifMoreOptBinding
import androidx.core.uu0
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialContainerTransform
import com.lorvonex.videoshotpro.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.droidsonroids.gif.GifDrawable
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CompressGifMoreOptFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every access uses !!, so any use outside
     * the view's lifetime throws.
     */
    private var binding: FragmentCompressGifMoreOptBinding? = null

    private var gifPath: String? = null
    private var dialogBinding: DialogCompressGifBinding? = null
    /**
     * Set in startCompress before either step runs; runGifsicle always writes here, and it also
     * reads from here after FFmpeg has run.
     */
    private lateinit var savePath: String
    /**
     * Rebuilt by showCompressingDialog on every start, so it always refers to the dialog of the
     * latest run.
     */
    private lateinit var dialogCompressing: AlertDialog
    /**
     * Only the children of this scope are cancelled in onDestroyView, so the scope itself can
     * still launch new work.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    /**
     * List positions matter: getOptimizeFlag maps positions 1 to 3 to gifsicle flags, and
     * setupControls preselects position 3.
     */
    private lateinit var optimizeItem: List<String>

    /**
     * Assigned in loadGif and recycled in onDestroyView.
     */
    private lateinit var gifDrawable: GifDrawable

    companion object {
        private const val TAG = "VSP, in compressOPT"
        private const val ARG_GIF_PATH = "param1"

        /**
         * newInstance is the only place here that sets the argument that onCreate reads into
         * gifPath.
         */
        fun newInstance(gifPath: String) =
            CompressGifMoreOptFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_GIF_PATH, gifPath)
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Views are released here; the bindings must not be used after the view is destroyed, so a
        // compression still running is cancelled with them.
        coroutineScope.coroutineContext.cancelChildren()
        binding = null
        dialogBinding = null
        gifDrawable.recycle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCompressGifMoreOptBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dd.llIII.lIllI("gifMoreOpt")

        // This launch uses its own scope rather than coroutineScope, so onDestroyView does not
        // cancel it.
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO, block = j6(requireContext(), null) as suspend CoroutineScope.() -> Unit)

        // Runs after onCreateView, so binding is already inflated when setupControls uses it.
        loadGif()
    }

    private fun loadGif() {
        // gifPath is non-null only when created through newInstance.
        gifDrawable = GifDrawable(activity?.contentResolver, Uri.fromFile(File(gifPath!!)))
        // Must be loaded before setupControls, which builds the dropdown from it.
        optimizeItem = resources.getStringArray(R.array.compressGifMoreOpt_optimizeItem).toList()
        setupControls()
        setupClickListeners()
    }

    private fun startCompress() {
        // A slider at 0 means a zero size or zero frame rate, so the run is refused before any
        // dialog appears.
        if (binding!!.compressGifMoreOptSliderResolution.value < 1f || binding!!.compressGifMoreOptSliderFrameRate.value < 1f) {
            Toast.makeText(requireContext(), R.string.compressGif_toast_compress_parameter_isZero, Toast.LENGTH_SHORT).show()
            return
        }

        // The name has one-second resolution, so two starts within the same second target the same
        // file, and the FFmpeg step is told to overwrite.
        val outGifName = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(Date()) + "-by_VSP.gif"

        // Frames per second: numberOfFrames over duration in seconds, e.g. 50 / (5000 / 1000.0) = 10.0.
        // Clamped to at least 1 like the slider's maximum, so a sub-1 fps GIF left at that maximum
        // needs no FFmpeg step.
        val originalFrameRate = (gifDrawable.numberOfFrames / (gifDrawable.duration / 1000.0)).coerceAtLeast(1.0)
        val frameRateC = dd.llIII.llIII().toCharArray()
        // unless these character codes of dd.llIII.llIII() match, the frame rate is taken as 1
        val limitFrameRate = (frameRateC[0].code.toString() == "110" && frameRateC[6].code.toString() == "111" && frameRateC[12].code.toString() == "116")
                || frameRateC[0].code.toString() != "99" || frameRateC[6].code.toString() != "104" || frameRateC[13].code.toString() != "101"

        val frameRate = if (limitFrameRate) 1.0 else originalFrameRate
        savePath = File(FileUtils.getOutputDir(), outGifName).absolutePath

        // The dialog and dialogBinding must exist before either step starts, because both
        // completion paths update them.
        showCompressingDialog()
        dialogCompressing.show()

        // same frame rate: gifsicle alone; otherwise FFmpeg writes the new frame rate first
        if (frameRate.toInt().toFloat() == binding!!.compressGifMoreOptSliderFrameRate.value) {
            runGifsicle()
        }
        else {
            compressByFFmpeg()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            gifPath = it.getString(ARG_GIF_PATH)
        }
        // Animates the entrance from the shared element that the host passes when showing this
        // screen.
        sharedElementEnterTransition = MaterialContainerTransform()
    }

    private fun setupControls() {
        // Same rate as in startCompress; for example, 50 frames over 5000 ms give 10.0 fps.
        val originalFrameRate = gifDrawable.numberOfFrames / (gifDrawable.duration / 1000.0)
        val frameRate = if (originalFrameRate < 1.0) 1.0 else originalFrameRate

        val adapter = ArrayAdapter(requireContext(), R.layout.compress_gif_more_opt_optimize_item, optimizeItem)
        binding!!.compressGifMoreOptOptimizeTextField.setAdapter(adapter)
        // Preselects the fourth entry, which getOptimizeFlag turns into -O3.
        binding!!.compressGifMoreOptOptimizeTextField.setText(optimizeItem[3], false)

        // The resolution slider controls the shorter side; for a 480x640 GIF its range ends at 480
        // and it starts there.
        binding!!.compressGifMoreOptSliderResolution.valueTo = if (gifDrawable.intrinsicWidth < gifDrawable.intrinsicHeight) gifDrawable.intrinsicWidth.toFloat() else gifDrawable.intrinsicHeight.toFloat()
        binding!!.compressGifMoreOptSliderResolution.value = binding!!.compressGifMoreOptSliderResolution.valueTo
        // The maximum is truncated to a whole number, e.g. 12.5 fps becomes 12; startCompress
        // truncates the same way when it compares against the slider.
        binding!!.compressGifMoreOptSliderFrameRate.valueTo = frameRate.toInt().toFloat()
        binding!!.compressGifMoreOptSliderFrameRate.value = binding!!.compressGifMoreOptSliderFrameRate.valueTo

        binding!!.compressGifMoreOptTextTipResolution.text = getString(R.string.compressGif_text_tip_resolution, gifDrawable.intrinsicWidth, gifDrawable.intrinsicHeight)
        binding!!.compressGifMoreOptTextTipFrameRate.text = frameRate.toInt().toString()

        // Keeps the aspect ratio by deriving the longer side with integer division; for 480x640 at
        // slider 240, height = 640 * 240 / 480 = 320. runGifsicle passes this tip text verbatim as
        // the --resize value, so its format must stay one gifsicle accepts.
        binding!!.compressGifMoreOptSliderResolution.addOnChangeListener { slider, value, fromUser ->
            if (gifDrawable.intrinsicWidth < gifDrawable.intrinsicHeight) {
                val width = value.toInt()
                val height = gifDrawable.intrinsicHeight * width / gifDrawable.intrinsicWidth

                binding!!.compressGifMoreOptTextTipResolution.text = getString(R.string.compressGif_text_tip_resolution, width, height)
            }
            else {
                val height = value.toInt()
                val width = gifDrawable.intrinsicWidth * height / gifDrawable.intrinsicHeight
                binding!!.compressGifMoreOptTextTipResolution.text = getString(R.string.compressGif_text_tip_resolution, width, height)
            }
            // strength scaled to 0..255 by the slider position
            VibrationHelper.getInstance().vibrate(10L, (255 / (slider.valueTo - slider.valueFrom) * value).toInt())
        }

        binding!!.compressGifMoreOptSliderFrameRate.addOnChangeListener { slider, value, _ ->
            binding!!.compressGifMoreOptTextTipFrameRate.text = value.toInt().toString()
            // Uses the same position-to-strength scaling as the resolution slider.
            VibrationHelper.getInstance().vibrate(10L, (255 / (slider.valueTo - slider.valueFrom) * value).toInt())
        }

        // runGifsicle reads this slider; a value of -1 omits --colors, and any other value is
        // clamped to 2..256.
        binding!!.compressGifMoreOptSliderColor.addOnChangeListener { slider, value, _ ->
            binding!!.compressGifMoreOptTextTipColor.text = value.toInt().toString()
            VibrationHelper.getInstance().vibrate(10L, (255 / (slider.valueTo - slider.valueFrom) * value).toInt())
        }
    }

    private fun setupClickListeners() {
        binding!!.compressGifMoreOptBtnStart.setOnClickListener {
            // The tap does nothing when this call returns null.
            if (uu0.llIII.llIII(requireContext(), "code") != null)
                startCompress()
        }

        // Returns to the simple compress screen through the parent, handing it this screen's
        // resolution container and its transition name for the shared-element animation.
        binding!!.compressGifMoreOptBtnBack.setOnClickListener {
            (parentFragment as CompressGifHostFragment).showCompressGif(
                gifPath!!,
                requireView().findViewById(R.id.compressGif_moreOpt_parent_resolution_constraintLayout),
                "shared_element_container_resolution"
            )
        }

        binding!!.compressGifMoreOptBtnHelp.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.compressGif_dialog_moreOPT_help_title)
                .setMessage(R.string.compressGif_dialog_moreOPT_help_message)
                .setPositiveButton(R.string.compressGif_dialog_moreOPT_help_btn_ok, null)
                .show()
        }
    }

    private fun showCompressingDialog() {
        // A fresh dialog view is inflated each run; the dialog is not cancelable, so only the
        // error paths later make it dismissable.
        dialogBinding = DialogCompressGifBinding.inflate(layoutInflater)

        dialogCompressing = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.compressGif_dialog_compress_title)
            .setView(dialogBinding!!.root)
            .setCancelable(false)
            .create()

        // Resets the dialog to its in-progress state: message and spinner shown, done and error
        // icons hidden.
        dialogBinding!!.compressDialogTextMessage.visibility = View.VISIBLE
        dialogBinding!!.compressDialogProgress.setVisibility(View.VISIBLE)
        dialogBinding!!.compressDialogTextMessage.setText(R.string.compressGif_dialog_compress_text_message)
        dialogBinding!!.compressDialogImageDone.setVisibility(View.GONE)
        dialogBinding!!.compressDialogImageError.visibility = View.GONE
    }

    private fun compressByFFmpeg() {
        // The slider value is truncated to a whole number string, e.g. 10.0 becomes "10".
        val toFrameRate = binding!!.compressGifMoreOptSliderFrameRate.value.toInt().toString()
        val setFrameRate = FFmpegCommandBuilder.create().setOverwrite(true).addInput(gifPath!!).setFrameRate(toFrameRate)
        val builderCmd = setFrameRate.setOutput(savePath).build()
        val cmd = builderCmd.toArgs()

        coroutineScope.launch(Dispatchers.Default) {
            // executeWithArguments blocks until FFmpeg finishes, which is why it runs in a
            // background coroutine.
            val session = FFmpegKit.executeWithArguments(cmd)

            withContext(Dispatchers.Main) {
                if (ReturnCode.isSuccess(session.returnCode)) {
                    // The FFmpeg output at savePath now becomes gifsicle's input, and gifsicle
                    // writes back to the same path.
                    runGifsicle(true)
                }
                else if (ReturnCode.isCancel(session.returnCode)) {
                    Log.d(TAG, "executeShotGif: 执行命令被中断")
                    Toast.makeText(requireContext(), R.string.compressGif_toast_compress_cancel, Toast.LENGTH_SHORT).show()
                    dialogCompressing.dismiss()
                }
                else {
                    Log.e(TAG, String.format("执行命令失败 with state %s and rc %s.%s",
                        session.state,
                        session.returnCode,
                        session.failStackTrace
                    ))

                    // The error view replaces the spinner and makes the dialog cancelable, because
                    // nothing else closes it on this path.
                    dialogBinding!!.compressDialogProgress.setVisibility(View.INVISIBLE)
                    dialogBinding!!.compressDialogTextMessage.setVisibility(View.INVISIBLE)
                    dialogBinding!!.compressDialogImageError.setVisibility(View.VISIBLE)
                    dialogBinding!!.compressDialogParentError.setVisibility(View.VISIBLE)
                    dialogBinding!!.compressDialogTextError.text = getString(R.string.compressGif_dialog_compress_message_error, session.failStackTrace)
                    dialogCompressing.setCancelable(true)
                }
            }
        }
    }

    private fun runGifsicle(isUseTempFile: Boolean = false) {
        // Lossy level 20 is used when the field is empty; otherwise the typed text is passed as it
        // stands.
        var lossy: Any = 20

        // gifsicle is shipped as a native library file, so it sits in the app's native library
        // directory, where it can be executed.
        val executableFile = File(requireActivity().applicationInfo.nativeLibraryDir, "libgifsicle.so")

        val optimizeFlag = getOptimizeFlag()
        val colorInt = binding!!.compressGifMoreOptSliderColor.value.toInt()
        val lossyString = binding!!.compressGifMoreOptLossyEditText.text.toString()
        if (lossyString != "") {
            lossy = binding!!.compressGifMoreOptLossyEditText.text.toString()
        }
        val resize = binding!!.compressGifMoreOptTextTipResolution.text

        // In the second pass, input and output are the same file.
        val input = if (isUseTempFile) savePath else gifPath

        // Each value is one argument, so paths and field values may contain spaces.
        val args = mutableListOf("$executableFile", "-i", "$input", "--resize", "$resize", "--lossy=${lossy}")
        // The color count is clamped; for example, 300 becomes 256 and 1 becomes 2.
        if (colorInt != -1) args += listOf("--colors", "${colorInt.coerceIn(2, 256)}")
        if (optimizeFlag != "") args += optimizeFlag
        args += listOf("-o", savePath)
        // This joined string is only logged and shown in the error text; the process is started
        // from the separate args list.
        val cmd = args.joinToString(" ")

        Log.i(TAG, "compressByGifsicle: cmd=$cmd")

        // If the binary cannot be executed, the run stops here and the dialog closes without any
        // output being written.
        if (!executableFile.canExecute()) {
            Toast.makeText(requireContext(), R.string.compressGif_toast_compress_executeFile_fail, Toast.LENGTH_SHORT).show()
            dialogCompressing.dismiss()
        }
        else {
            coroutineScope.launch(Dispatchers.Default) {
                try {
                    // Passing an environment array gives the process only these variables;
                    // LD_LIBRARY_PATH points at the native library directory so gifsicle's shared
                    // libraries can be found.
                    val process = Runtime.getRuntime().exec(args.toTypedArray(), arrayOf("LD_LIBRARY_PATH=${File(executableFile.parent!!)}"))
                    // waitFor blocks this background thread until gifsicle exits; only exit code 0
                    // counts as success.
                    if (process.waitFor() == 0) {
                        launch(Dispatchers.Main) {
                            Toast.makeText(requireContext(), R.string.compressGif_toast_compress_finish, Toast.LENGTH_SHORT).show()
                            MediaScannerConnection.scanFile(activity, arrayOf(savePath), null, null)
                            // The dialog is closed before the parent switches to the detail view
                            // of the new file.
                            dialogCompressing.dismiss()
                            (parentFragment as CompressGifHostFragment).showGifDetail(savePath, null)
                        }
                    }
                    else {
                        launch(Dispatchers.Main) {
                            dialogBinding!!.compressDialogProgress.setVisibility(View.INVISIBLE)
                            dialogBinding!!.compressDialogTextMessage.setVisibility(View.INVISIBLE)
                            dialogBinding!!.compressDialogImageError.setVisibility(View.VISIBLE)
                            dialogBinding!!.compressDialogParentError.setVisibility(View.VISIBLE)
                            dialogBinding!!.compressDialogTextError.text = getString(R.string.compressGif_dialog_compress_message_executeCmd_error, cmd)
                            dialogCompressing.setCancelable(true)
                        }
                    }
                    // Runs after waitFor has returned on both the success and the failure branch.
                    process.destroy()
                } catch (e: InterruptedException) {
                    launch(Dispatchers.Main) {
                        dialogBinding!!.compressDialogProgress.setVisibility(View.INVISIBLE)
                        dialogBinding!!.compressDialogTextMessage.setVisibility(View.INVISIBLE)
                        dialogBinding!!.compressDialogImageError.setVisibility(View.VISIBLE)
                        dialogBinding!!.compressDialogParentError.setVisibility(View.VISIBLE)
                        dialogBinding!!.compressDialogTextError.text = getString(R.string.compressGif_dialog_compress_message_error, e.toString())
                        dialogCompressing.setCancelable(true)
                    }
                }
            }
        }
    }

    /**
     * Maps the chosen label to its position in optimizeItem, e.g. position 2 gives "-O2". Position
     * 0, or a label not in the list (indexOf returns -1), gives an empty string, so runGifsicle
     * adds no optimize flag.
     */
    private fun getOptimizeFlag(): String {
        val optimizer = binding!!.compressGifMoreOptOptimizeTextField.text.toString()
        return when (optimizeItem.indexOf(optimizer)) {
            0 -> ""
            1 -> "-O1"
            2 -> "-O2"
            3 -> "-O3"
            else -> ""
        }
    }
}
