/*
 * Runs the export of one project to a picture file and shows its progress, then offers share,
 * open-with, save and preview for the result. onCreate reads the project id from the arguments,
 * disables the workspace activity's back callback and adds its own, which finishes the activity
 * only when exporting is false. startExport builds a ProjectPictureExporter and routes its
 * callbacks into the views through a listener that keeps its own animation and overlay flags.
 * onSaved clears exporting and stores outputFile, which the result buttons read; onError only
 * clears exporting.
 */
package com.lorvonex.videoshotpro.fragment.project

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.core.ProjectPictureExporter
import androidx.core.PictureViewer
import androidx.core.ErrorCallbackAdapter
import androidx.core.FileShareUtils
import androidx.core.AppUtils
import androidx.core.ErrorCallback
import androidx.core.ErrorInfo
import androidx.core.FragmentProjectExportBinding
import androidx.core.ExportProgressListener
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.transition.AutoTransition

import com.lorvonex.videoshotpro.R
import com.lorvonex.videoshotpro.activity.ProjectWorkSpaceActivity

import java.io.File

/**
 * 项目导出
 */
class ProjectExportFragment: Fragment() {

    /**
     * This stays -1 until the arguments supply the id of the project to export.
     */
    private var projectId = -1

    /**
     * Set only in onSaved; the preview click does nothing while it is null.
     */
    private var outputFile: File? = null

    /**
     * True from startExport until onSaved or onError; while it is true, the back callback swallows
     * the press.
     */
    private var exporting: Boolean = false

    private var _binding: FragmentProjectExportBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProjectExportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()

        // The export starts with a new fragment only: one restored after a rotation is replaced by
        // the workspace at once, while the first export runs on.
        if (savedInstanceState == null) startExport()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun bindClickListeners() {
        binding.projectExportBtnShare.setOnClickListener(::onShareClick)
        binding.projectExportBtnOpenWith.setOnClickListener(::onOpenWithClick)
        binding.projectExportBtnSave.setOnClickListener(::onSaveClick)
        binding.projectExportPreviewImage.setOnClickListener(::onPreviewClick)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPreviewClick(view: View) {
        outputFile?.absolutePath?.also { previewImage(it) }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSaveClick(view: View) {
        // Saves the exported file through FileShareUtils; failures are reported to shareCallback.
        FileShareUtils.saveToGallery(requireContext(), outputFile!!, shareCallback, requireActivity())
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onShareClick(view: View) {
        // Shares the exported file; failures are reported to shareCallback.
        FileShareUtils.share(requireContext(), outputFile!!, shareCallback, requireActivity(), 2)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onOpenWithClick(view: View) {
        FileShareUtils.openWith(0, requireContext(), outputFile!!)
    }

    /**
     * Shared by save and share: it logs the error code and, when error info is present, shows a
     * toast with its message.
     */
    private val shareCallback: ErrorCallback = object : ErrorCallbackAdapter() {
        override fun onError(vm: ErrorInfo?) {
            super.onError(vm)
            Log.e(TAG, "share onError: ${vm?.code}", )
            vm?.also {
                Toast.makeText(activity, getString(R.string.projectWorkSpace_export_toast_shareFail, it.message), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = AutoTransition()
        arguments?.let {
            projectId = it.getInt(ARG_PROJECT_ID)
        }

        // The cast throws if the host is a different activity; the catch only logs, so the
        // fragment still adds its own back handling below.
        try {
            (requireActivity() as ProjectWorkSpaceActivity).backPressCallback?.isEnabled = false
        }
        catch (e: Throwable) {
            Log.e(TAG, "onCreate: ", e)
        }

        // 导出过程中拦截返回键，导出结束后返回即关闭页面
        backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (!exporting) {
                requireActivity().finish()
            }
        }
        // Enabled explicitly so that this callback, added after the workspace one, takes back
        // presses while this fragment is started.
        backPressedCallback.isEnabled = true
    }

    private lateinit var backPressedCallback: OnBackPressedCallback

    private fun startExport() {
        // Set first so that a back press during the preparation step is already swallowed.
        exporting = true
        binding.projectExportProgressTip.text = getString(R.string.projectWorkSpace_export_text_progressTip_prepare_getPreview)
        val exporter = ProjectPictureExporter(requireContext(), projectId)
        exporter.setListener(
            object : ExportProgressListener {
                // These flags belong to this listener and stop the spin animation and the overlay
                // collapse from being redone on every progress call.
                private var rotating = false
                private var widthSet = false

                // Each callback returns at once when the view is gone (the export goes on after the
                // screen is rotated or left).
                override fun onJoined(bitmap: Bitmap) {
                    val binding = _binding ?: return
                    binding.projectExportPreviewImage.setImageBitmap(bitmap)
                    binding.projectExportProgressTip.text = getString(R.string.projectWorkSpace_export_text_progressTip_startExport)
                }

                override fun onProgress(pos: Int, progress: Int, exportedFileSize: Long) {
                    Log.d(TAG, "onExporting: onPos=$pos, progress=$progress, exportedFileSize=$exportedFileSize")
                    val binding = _binding ?: return
                    // A pos of -1 marks the file-writing phase. The tip shows the size written so
                    // far, the icon starts spinning once and the overlay is collapsed to zero
                    // width once.
                    if (pos == -1) {
                        binding.projectExportProgressTip.text = getString(R.string.projectWorkSpace_export_text_progressTip_progress_export, AppUtils.formatFileSize(exportedFileSize))
                        if (!rotating) {
                            val rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.rotate)
                            binding.projectExportProgressIcon.startAnimation(rotateAnim)
                            rotating = true
                        }

                        if (!widthSet) {
                            val lp = binding.projectExportPreviewOverlay.layoutParams
                            lp.width = 0
                            binding.projectExportPreviewOverlay.layoutParams = lp
                            widthSet = true
                        }
                    }
                    else {
                        // Any other pos is the build phase, where the overlay over the preview
                        // shrinks as progress rises. For example, with pw = 300 px and progress
                        // 40, the width is 300 - 40*300/100 = 180. coerceIn keeps the width within
                        // 0..pw even when progress falls outside 0..100.
                        binding.projectExportProgressTip.text = getString(R.string.projectWorkSpace_export_text_progressTip_progress_build, pos)
                        val lp = binding.projectExportPreviewOverlay.layoutParams
                        val pw = requireContext().resources.getDimension(R.dimen.projectExport_previewImage_width).toInt()
                        lp.width = (pw - progress * pw / 100.0).toInt().coerceIn(0, pw)
                        // Reaching zero here means the writing phase does not need to collapse the
                        // overlay again.
                        if (lp.width == 0) widthSet = true
                        binding.projectExportPreviewOverlay.layoutParams = lp
                    }
                }

                override fun onSaved(saveFile: File) {
                    val binding = _binding ?: return
                    binding.projectExportProgressIcon.clearAnimation()
                    rotating = false
                    // Clears the flags tied to the finished animation and overlay.
                    widthSet = false
                    // Stored before the result buttons are shown, so any click on them finds the
                    // file.
                    outputFile = saveFile
                    binding.projectExportProgressTip.visibility = View.GONE
                    binding.projectExportHeaderTip.text = getString(R.string.projectWorkSpace_export_text_headerTip_success)
                    binding.projectExportResultBtns.visibility = View.VISIBLE
                    (requireActivity() as ProjectWorkSpaceActivity).title =
                        getString(R.string.projectWorkSpace_title_exportSuccess)
                    binding.projectExportPreviewOverlay.visibility = View.GONE
                    exporting = false
                }

                override fun onError(errorInfo: String) {
                    val binding = _binding ?: return
                    // On failure the result buttons stay hidden and outputFile stays unset; only
                    // the tip and the header report the error.
                    binding.projectExportProgressIcon.clearAnimation()
                    binding.projectExportProgressTip.text = getString(R.string.projectWorkSpace_export_text_progressTip_exportFail, errorInfo)
                    binding.projectExportHeaderTip.text = getString(R.string.projectWorkSpace_export_text_headerTip_exportFail)
                    binding.projectExportPreviewOverlay.visibility = View.GONE
                    exporting = false
                }

                override fun onMessage(info: String) {
                    val binding = _binding ?: return
                    binding.projectExportProgressTip.text = info
                }
            }
        )

        // The listener is set before export() is called, so the exporter's callbacks reach it.
        exporter.export()
    }

    private fun previewImage(previewFile: String) {
        // Shows the saved file in a viewer with an indicator, dragging enabled and no save button,
        // opened at the single image.
        PictureViewer.newInstance()
            .setContext(requireContext())
            .setShowIndicator(true)
            .setEnableDrag(true)
            .setShowSaveButton(false)
            .setIndex(0)
            .setImages(previewFile)
            .show()
    }

    companion object {
        private const val TAG = "el, projectExport"
        /**
         * Key under which newInstance stores the project id and onCreate reads it back.
         */
        private const val ARG_PROJECT_ID = "param1"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment ProjectExportFragment.
         */
        fun newInstance(projectId: Int) =
            ProjectExportFragment().apply {
                // Passing the id through arguments keeps it when the system recreates the
                // fragment.
                arguments = Bundle().apply {
                    putInt(ARG_PROJECT_ID, projectId)
                }
            }
    }
}
