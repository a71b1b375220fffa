/*
 * Lets the user pick images for a joined picture in one of two modes, then hands the chosen files
 * to the preview screen. Each card click records the mode in selectMode and opens the picker
 * through choicePictureLauncher, which is registered in onCreate. When the picker returns OK,
 * openPreview turns the picked items into file Uris and checks the count against the mode's rule.
 * It then asks the hosting JointPictureActivity to swap in JointPicturePreviewFragment with the
 * Uris and the mode.
 */
package com.lorvonex.videoshotpro.fragment.jointPicture

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.SquarePictureJoinCounts
import androidx.core.PickerMimeTypes
import androidx.core.AppUtils
import androidx.core.PicturePicker
import androidx.core.PickerEngine
import androidx.core.PickerImageEngine
import androidx.core.PickedMedia
import androidx.core.FragmentJointPictureHomeBinding
import androidx.fragment.app.Fragment
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.google.android.material.transition.MaterialSharedAxis

import com.lorvonex.videoshotpro.R
import com.lorvonex.videoshotpro.activity.JointPictureActivity

import java.io.File

/**
 * 拼图 Home Fragment
 */
class JointPictureHomeFragment: Fragment() {

    /**
     * Mode of the current pick: 101 is set by the normal card and 102 by the square card.
     * openPreview reads it after the picker returns, so it must be set before launchPicker runs.
     */
    private var selectMode = 101

    private lateinit var choicePictureLauncher: ActivityResultLauncher<Intent>

    private var _binding: FragmentJointPictureHomeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
        // Registered in onCreate because a launcher must exist before the fragment is started; a
        // cancelled pick or a null list of picked items does nothing.
        choicePictureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val images = PicturePicker.getPickedItems(it.data) ?: return@registerForActivityResult
                openPreview(images)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentJointPictureHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onNormalClick(view: View) {
        selectMode = 101
        launchPicker()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSquareClick(view: View) {
        selectMode = 102
        launchPicker()
    }

    private fun bindClickListeners() {
        binding.jointPictureCardViewNormal.setOnClickListener(::onNormalClick)

        binding.jointPictureCardViewSquare.setOnClickListener(::onSquareClick)
    }

    private fun launchPicker() {
        // Opens an image-only picker allowing up to 100 items, with the grid column count taken
        // from AppUtils for this context; the result comes back to choicePictureLauncher.
        PicturePicker
            .create(
                this
            )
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
            .launch(choicePictureLauncher)
    }

    private fun openPreview(images: ArrayList<PickedMedia>) {
        val uris = arrayListOf<Uri>()
        images.forEach {
            if (it != null) {
                uris.add(Uri.fromFile(File(it.path)))
            }
        }
        Log.i(TAG, "onActivityResult: uris = $uris")

        // Square mode accepts only the counts SquarePictureJoinCounts allows, and any other mode
        // needs at least two pictures. For example, one picture in normal mode shows the normal
        // toast and stays on this screen.
        if (selectMode == 102) {
            if (uris.size !in SquarePictureJoinCounts.allowedCounts()) {
                Toast.makeText(context, R.string.jointPicture_toast_selectedPictureNumNotRight_square, Toast.LENGTH_SHORT).show()
                return
            }
        }
        else {
            if (uris.size < 2) {
                Toast.makeText(context, R.string.jointPicture_toast_selectedPictureNumNotRight_normal, Toast.LENGTH_SHORT).show()
                return
            }
        }

        (activity as JointPictureActivity).replaceFragment(
            JointPicturePreviewFragment.newInstance(uris, selectMode)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding on to the destroyed view
        // hierarchy.
        _binding = null
    }

    companion object {
        private const val TAG = "JointPictureHomeFragment"
    }
}
