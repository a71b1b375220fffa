/*
 * Lets the user pick one GIF, shows it with its name and size, and compresses it by running a
 * bundled gifsicle executable as a separate process. The lossy value follows the slider:
 * SliderListener calls onSliderValueChange. The path comes from the fragment arguments or from the
 * picker result. Start runs compress only when a path is set and uu0 returns a stored code; the
 * finished file goes to the media scanner and opens on the host's detail screen.
 */
package com.lorvonex.videoshotpro.fragment.gifTools

import android.app.Activity
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.SliderListener
import androidx.core.FileUtils
import androidx.core.AppUtils
import androidx.core.PicturePicker
import androidx.core.PickerImageEngine
import androidx.core.uu0
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.slider.Slider
import com.lorvonex.videoshotpro.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.droidsonroids.gif.GifDrawable
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * First screen of the compress tool: pick a GIF, set how lossy the compression may be, and compress it with
 * gifsicle at its highest optimise level; the other settings are on the more-options screen.
 */
class CompressGifFragment : Fragment() {
    /**
     * Null until a GIF comes from the arguments or the picker; while it is null, showGif, more
     * options and start do nothing.
     */
    private var gifPath: String? = null
    /**
     * The lossy level handed to gifsicle. onViewCreated overwrites it with the slider's starting
     * value, so 20 only lasts until then.
     */
    private var lossy = 20
    private lateinit var choiceGifLauncher: ActivityResultLauncher<Intent>

    companion object {
        private const val TAG = "VSP, in compressGif"
        private const val ARG_GIF_PATH = "param1"

        fun newInstance(gifPath: String) =
            CompressGifFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_GIF_PATH, gifPath)
                }
            }

        // Static so that SliderListener can call it with the fragment. fromUser is ignored, and
        // the label changes only while the view exists.
        @JvmStatic
        fun onSliderValueChange(fragment: CompressGifFragment, slider: Slider, value: Float, fromUser: Boolean) {
            fragment.lossy = value.toInt()
            fragment.view?.findViewById<TextView>(R.id.compressGif_text_lossy)?.text =
                fragment.getString(R.string.compressGif_text_lossy, fragment.lossy)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A path handed in through newInstance becomes the GIF shown first.
        gifPath = arguments?.getString(ARG_GIF_PATH)
        choiceGifLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // Only the first picked item is used; a cancelled or empty pick keeps the current
                // GIF.
                PicturePicker.getPickedItems(it.data)?.firstOrNull()?.let { item ->
                    gifPath = item.path
                    showGif()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_compress_gif, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val slider = view.findViewById<Slider>(R.id.compressGif_slider_lossy)
        slider.addOnChangeListener(SliderListener(this))
        // Called once directly so that lossy and its label match the slider before the user moves
        // it.
        onSliderValueChange(this, slider, slider.value, false)
        showGif()

        view.findViewById<View>(R.id.compressGif_btn_pick).setOnClickListener {
            PicturePicker.create(this)
                .setGifOnly(true)
                .setImageEngine(PickerImageEngine.create())
                .setSelectionMode(1)
                .launch(choiceGifLauncher)
        }
        view.findViewById<View>(R.id.compressGif_btn_moreOpt).setOnClickListener {
            // Without a GIF the button does nothing.
            val path = gifPath ?: return@setOnClickListener
            (parentFragment as CompressGifHostFragment).showMoreOptions(path, view.findViewById(R.id.compressGif_parent_resolution))
        }
        view.findViewById<View>(R.id.compressGif_btn_start).setOnClickListener {
            // Start needs both a GIF and a non-null code from uu0; otherwise the click is ignored
            // without a message.
            if (gifPath != null && uu0.llIII.llIII(requireContext(), "code") != null)
                compress()
        }
    }

    private fun showGif() {
        // Also reached from the picker result, which can arrive while the view is gone, so both
        // values are checked.
        val path = gifPath ?: return
        val view = view ?: return
        view.findViewById<ImageView>(R.id.compressGif_image).setImageDrawable(GifDrawable(path))
        view.findViewById<TextView>(R.id.compressGif_text_info).text =
            File(path).name + "  " + AppUtils.formatFileSize(File(path).length())
    }

    /** gifsicle as the more-options screen runs it: lossy as set here, -O3, written to the app's folder. */
    private fun compress() {
        // gifsicle ships under a .so name in the native library folder, where installed files can
        // be executed; if it can't be executed there, nothing is run.
        val executableFile = File(requireActivity().applicationInfo.nativeLibraryDir, "libgifsicle.so")
        if (!executableFile.canExecute()) {
            Toast.makeText(requireContext(), R.string.compressGif_toast_compress_executeFile_fail, Toast.LENGTH_SHORT).show()
            return
        }
        // The name is the current time to the second plus a suffix, so two runs in the same second
        // write to the same file name.
        val outGifName = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(Date()) + "-by_VSP.gif"
        val savePath = File(FileUtils.getOutputDir(), outGifName).absolutePath
        // Each value is a separate array element, so a path with spaces reaches gifsicle whole
        // without shell quoting.
        val cmd = arrayOf(executableFile.path, "-i", gifPath!!, "--lossy=$lossy", "-O3", "-o", savePath)
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val exitCode = try {
                // LD_LIBRARY_PATH points at the same folder so gifsicle can load libraries stored
                // beside it, and passing an environment replaces the process's whole environment.
                // waitFor blocks this IO thread until gifsicle exits. If the launch throws, -1
                // takes the error branch.
                Runtime.getRuntime().exec(cmd, arrayOf("LD_LIBRARY_PATH=${executableFile.parent}")).waitFor()
            } catch (e: Exception) {
                Log.e(TAG, "compress: ", e)
                -1
            }
            withContext(Dispatchers.Main) {
                // An exit code of 0 is success. Anything else, including -1, shows the full
                // command in a long toast.
                if (exitCode == 0) {
                    Toast.makeText(requireContext(), R.string.compressGif_toast_compress_finish, Toast.LENGTH_SHORT).show()
                    // Scanning makes the new file visible to gallery apps.
                    MediaScannerConnection.scanFile(activity, arrayOf(savePath), null, null)
                    (parentFragment as CompressGifHostFragment).showGifDetail(savePath, requireView().findViewById(R.id.compressGif_image))
                } else {
                    Toast.makeText(requireContext(), getString(R.string.compressGif_dialog_compress_message_executeCmd_error, cmd.joinToString(" ")), Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
