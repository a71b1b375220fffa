/*
 * Previews the pictures to join, lets the user reorder them or add more, and runs the join. The
 * list arrives in the arguments with the mode and is shared with the adapter, so drags and added
 * items change it. A copy of the list goes to the companion's joint on the IO dispatcher. joint
 * resolves each URI to a file, reads the bitmaps through PictureJoiner, stacks them or lays them
 * in a grid, saves a PNG and frees every bitmap. Back on the main thread, the saved picture opens
 * in a viewer, or a toast reports the failure.
 */
package com.lorvonex.videoshotpro.fragment.jointPicture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.JointPicturePreviewBinding
import androidx.core.PictureJoiner
import androidx.core.SquarePictureJoinCounts
import androidx.core.PictureViewer
import androidx.core.FileUtils
import androidx.core.PickerMimeTypes
import androidx.core.PictureUtils
import androidx.core.AppUtils
import androidx.core.SquareGifJoinCounts
import androidx.core.PicturePicker
import androidx.core.PickerEngine
import androidx.core.PickerImageEngine
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.transition.MaterialSharedAxis
import com.lorvonex.videoshotpro.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Joint picture preview: the chosen pictures in joint order (drag one to move it), more can be added,
 * and start joins them into one picture, top to bottom (normal, 101) or as a square grid (square, 102),
 * saves it to the output folder and shows it.
 */
class JointPicturePreviewFragment : Fragment() {

    /**
     * Shared with PictureAdapter, so its order is the joint order. It is replaced from the
     * arguments before the adapter is built.
     */
    private var imageUris = arrayListOf<Uri>()
    /**
     * 101 stacks the pictures top to bottom and 102 lays them in a square grid; any value other
     * than 102 is handled as normal.
     */
    private var mode = 101

    private lateinit var addPictureLauncher: ActivityResultLauncher<Intent>

    private var _binding: JointPicturePreviewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
        arguments?.let {
            @Suppress("DEPRECATION")
            imageUris = it.getParcelableArrayList(ARG_URIS) ?: arrayListOf()
            // A missing mode falls back to normal (101).
            mode = it.getInt(ARG_MODE, 101)
        }
        addPictureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // A null pick list ends the callback with no change.
                val images = PicturePicker.getPickedItems(it.data) ?: return@registerForActivityResult
                val adapter = binding.jointPicturePreviewRecyclerView.adapter as PictureAdapter
                // addData appends to the same list as imageUris, so added pictures are joined
                // after the existing ones.
                adapter.addData(images.map { image -> Uri.fromFile(File(image.path)) })
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = JointPicturePreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter works on imageUris itself, so a drag reorders the list that is joined.
        val adapter = PictureAdapter(imageUris)
        adapter.draggableModule.isDragEnabled = true
        // In square mode the column count comes from the per-row table for the current count. A
        // count with no entry, and normal mode, use 3 columns. The count is fixed when the view is
        // made, so adding pictures later does not change it.
        val columns = if (mode == 102) SquareGifJoinCounts.perRowByCount()[imageUris.size] ?: 3 else 3
        binding.jointPicturePreviewRecyclerView.layoutManager = GridLayoutManager(requireContext(), columns)
        binding.jointPicturePreviewRecyclerView.adapter = adapter
        binding.jointPicturePreviewBtnAdd.setOnClickListener { launchPicker() }
        binding.jointPicturePreviewBtnStart.setOnClickListener { startJoint() }
    }

    /**
     * Opens the picker for images, up to 100 at a time; the chosen ones arrive through
     * addPictureLauncher.
     */
    private fun launchPicker() {
        PicturePicker
            .create(this)
            .setMimeType(PickerMimeTypes.images())
            .setImageEngine(PickerImageEngine.create())
            .setMaxCount(100)
            .setSelectionMode(2)
            .II11l(false)
            .l1II1(true)
            .setGifOnly(false)
            .setImageSpanCount(AppUtils.getPickerSpanCount(requireContext()))
            .setEngine(PickerEngine())
            .l1l1(true)
            .launch(addPictureLauncher)
    }

    private fun startJoint() {
        // The same counts as on the home page: added pictures can change the count.
        if (mode == 102 && imageUris.size !in SquarePictureJoinCounts.allowedCounts()) {
            Toast.makeText(context, R.string.jointPicture_toast_selectedPictureNumNotRight_square, Toast.LENGTH_SHORT).show()
            return
        }
        // Normal mode needs at least two pictures to join.
        if (mode != 102 && imageUris.size < 2) {
            Toast.makeText(context, R.string.jointPicture_toast_selectedPictureNumNotRight_normal, Toast.LENGTH_SHORT).show()
            return
        }
        // The button stays disabled until the join ends, so a second tap can't start a parallel
        // join.
        binding.jointPicturePreviewBtnStart.isEnabled = false
        // The application context stays valid after the screen closes, so joint can keep using it.
        val context = requireContext().applicationContext
        // A copy is joined, so drags or additions during the run don't change the list being read.
        val uris = ArrayList(imageUris)
        // Launched in the view's lifecycle scope, so the main-thread part is dropped if the view
        // is destroyed first, and binding is not touched after that.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val out = joint(context, uris, mode)
            withContext(Dispatchers.Main) {
                binding.jointPicturePreviewBtnStart.isEnabled = true
                if (out == null) {
                    Toast.makeText(context, R.string.jointPicture_toast_joint_fail, Toast.LENGTH_SHORT).show()
                    return@withContext
                }
                Toast.makeText(context, getString(R.string.jointPicture_toast_joint_finish, out.path), Toast.LENGTH_SHORT).show()
                // The viewer shows only the new file, with no save button, since the file is
                // already saved.
                PictureViewer.newInstance()
                    .setContext(requireContext())
                    .setShowIndicator(false)
                    .setEnableDrag(true)
                    .setShowSaveButton(false)
                    .setImages(out.path)
                    .show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views be collected while the fragment itself stays on the
        // back stack.
        _binding = null
    }

    class PictureAdapter(data: MutableList<Uri>) :
        BaseQuickAdapter<Uri, BaseViewHolder>(R.layout.item_joint_picture_preview, data), DraggableModule {
        override fun convert(holder: BaseViewHolder, item: Uri) {
            val image = holder.getView<ImageView>(R.id.jointPicture_preview_item_img)
            // Glide loads each URI off the main thread and ties the load to the image view, so a
            // reused row cancels its earlier load.
            Glide.with(image).load(item).into(image)
        }
    }

    companion object {
        private const val TAG = "JointPicturePreview"
        private const val ARG_URIS = "param1"
        private const val ARG_MODE = "param2"

        fun newInstance(uris: ArrayList<Uri>, mode: Int) = JointPicturePreviewFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(ARG_URIS, uris)
                putInt(ARG_MODE, mode)
            }
        }

        /** Joins the pictures and saves the result in the output folder; null when a picture can't be read or saved. */
        fun joint(context: Context, uris: List<Uri>, mode: Int): File? {
            // The return inside map exits joint itself, so one URI that can't be resolved makes
            // the whole join null before any bitmap is read.
            val files = uris.map { File(FileUtils.getPath(context, it) ?: return null) }
            val pictures = PictureJoiner.read(files) ?: return null
            try {
                val joined = if (mode == 102) {
                    // A picture count with no entry in the per-row table gives null, and the
                    // finally block still frees the pictures.
                    PictureJoiner.grid(pictures, SquareGifJoinCounts.perRowByCount()[pictures.size] ?: return null)
                } else {
                    PictureJoiner.vertical(pictures)
                }
                // The name is the time to the second plus a suffix, so joins in the same second
                // get the same name.
                val name = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(Date()) + "-by_EL.png"
                val out = PictureUtils.save(joined, File(FileUtils.getOutputDir(), name))
                // The joined bitmap is freed right after saving, because only the file is needed
                // from here on.
                joined.recycle()
                // Scanning makes the new PNG show up in gallery apps.
                MediaScannerConnection.scanFile(context, arrayOf(out.absolutePath), null, null)
                return out
            } catch (e: Exception) {
                Log.e(TAG, "joint: ", e)
                return null
            } finally {
                // This runs on success and on failure, so the source bitmaps are always freed once
                // they have been read.
                pictures.forEach { it.recycle() }
            }
        }
    }
}
