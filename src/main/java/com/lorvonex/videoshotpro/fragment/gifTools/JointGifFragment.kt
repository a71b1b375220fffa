/*
 * Lets the user choose a layout for joining several GIFs (vertical, horizontal or square), opens a
 * GIF-only picker and passes the chosen files to the parent fragment. A card click stores the mode
 * in jointMode and plays a scale animation on that card. When the animation ends, the picker is
 * launched through choiceGifLauncher. The result returns in the callback registered in onCreate
 * and goes to handleSelectedGifs. That method turns each item's path into a file Uri, checks the
 * count for the mode and calls JointGifHostFragment.showJointResult. The picker's selection limit
 * depends on whether three stored activation values are present.
 */
package com.lorvonex.videoshotpro.fragment.gifTools

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.FragmentJointGifBinding
import androidx.core.PickerMimeTypes
import androidx.core.PickerFilter
import androidx.core.AppUtils
import androidx.core.SquareGifJoinCounts
import androidx.core.PicturePicker
import androidx.core.PickerEngine
import androidx.core.PickerImageEngine
import androidx.core.uu0
import androidx.core.PickedMedia
import androidx.fragment.app.Fragment
import com.google.android.material.transition.MaterialSharedAxis

import com.lorvonex.videoshotpro.R

import java.io.File

class JointGifFragment: Fragment() {
    private var binding: FragmentJointGifBinding? = null
    /**
     * Non-null accessor for binding; it throws if used before onCreateView or after onDestroyView,
     * so use it only while the view exists.
     */
    private val bind get() = binding!!

    // 100: vertical, 101: horizontal, 102: square
    private var jointMode: Int = JointGifPreviewFragment.MODE_VERTICAL
    /**
     * Registered in onCreate, because a result launcher must be registered before the fragment
     * starts; every picker launch in this fragment goes through it.
     */
    private lateinit var choiceGifLauncher: ActivityResultLauncher<Intent>

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentJointGifBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bind.verticalCardView.setOnClickListener {
            jointMode = JointGifPreviewFragment.MODE_VERTICAL
            animateAndPickGif(bind.verticalCardView)
        }
        bind.horizontalCardView.setOnClickListener {
            jointMode = JointGifPreviewFragment.MODE_HORIZONTAL
            animateAndPickGif(bind.horizontalCardView)
        }
        bind.squareCardView.setOnClickListener {
            jointMode = JointGifPreviewFragment.MODE_SQUARE
            animateAndPickGif(bind.squareCardView)
        }
    }

    private fun animateAndPickGif(fromView: View) {
        // Raises the clicked card above its sibling cards so the scale animation is not drawn
        // underneath them.
        fromView.bringToFront()
        val animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.scale)
        fromView.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                val email = uu0.llIII.llIII(requireContext(), "email")
                val password = uu0.llIII.llIII(requireContext(), "password")
                val code = uu0.llIII.llIII(requireContext(), "code")
                // Example: if the stored code is empty, the picker allows at most 5 GIFs; with all
                // three values present it allows 100.
                val maxSelectable = if (email.isNullOrEmpty() || password.isNullOrEmpty() || code.isNullOrEmpty()) "5".toInt() else 100
                PicturePicker
                    .create(this@JointGifFragment)
                    .setMimeType(PickerMimeTypes.images())
                    .setImageEngine(PickerImageEngine.create())
                    .setMaxCount(maxSelectable)
                    .setSelectionMode(2)
                    .II11l(false)
                    .l1II1(true)
                    .setGifOnly(true)
                    .setFilter(PickerFilter.create())
                    .setImageSpanCount(AppUtils.getPickerSpanCount(requireContext()))
                    .setEngine(PickerEngine())
                    .launch(choiceGifLauncher)

                // Clears the clicked card's animation half a second after the picker launches;
                // handleSelectedGifs also clears all three cards when a result arrives.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        fromView.clearAnimation()
                    }, 500L)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }

    private fun handleSelectedGifs(gifList: ArrayList<PickedMedia>) {
        clearCardAnimations()

        val selectList = mutableListOf<Uri>()

        // Null items are skipped, so selectList can be shorter than gifList; the count checks
        // below use the filtered size.
        gifList.forEach {
            if (it != null) {
                val uri = Uri.fromFile(File(it.path))
                selectList.add(uri)
            }
        }

        Log.i("el, JointGifFragment", "onActivityResult: uris = $selectList")

        // Square mode accepts only the counts in SquareGifJoinCounts.allowedCounts(). The other modes need at least 2
        // GIFs. Wrong counts show a toast and go no further.
        if (jointMode == JointGifPreviewFragment.MODE_SQUARE) {
            if (!SquareGifJoinCounts.allowedCounts().contains(selectList.size)) {
                Toast.makeText(requireContext(), R.string.jointGif_toast_selectedGifNumNotRight_square, Toast.LENGTH_SHORT).show()
                return
            }
        }
        else if (selectList.size < 2) {
            Toast.makeText(requireContext(), R.string.jointGif_toast_selectedGifNumNotRight_normal, Toast.LENGTH_SHORT).show()
            return
        }

        // This cast expects parentFragment to be a JointGifHostFragment. Any other type throws
        // ClassCastException.
        val hostFragment = parentFragment as JointGifHostFragment
        hostFragment.showJointResult(selectList, jointMode)
    }

    private fun clearCardAnimations() {
        bind.verticalCardView.clearAnimation()
        bind.squareCardView.clearAnimation()
        bind.horizontalCardView.clearAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)

        choiceGifLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = PicturePicker.getPickedItems(result.data)
                if (data != null) {
                    handleSelectedGifs(data)
                }
            }
        }
    }
}
