/*
 * Shows a single GIF file given by path: it plays the GIF, shows its name and size, and offers
 * back, share and full-screen open actions. newInstance puts the path and a source tag into the
 * arguments. onCreate copies them into fields, and onViewCreated reads those fields to build the
 * view. The source tag, "compress" or "joint", sets the back button's label and decides which
 * parent fragment method returnToHost calls.
 */
package com.lorvonex.videoshotpro.fragment.gifTools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.PictureViewer
import androidx.core.ErrorCallbackAdapter
import androidx.core.FileShareUtils
import androidx.core.AppUtils
import androidx.core.FragmentShowGifBinding
import androidx.core.ErrorInfo
import androidx.fragment.app.Fragment
import com.google.android.material.transition.MaterialContainerTransform

import com.lorvonex.videoshotpro.R

import pl.droidsonroids.gif.GifDrawable

import java.io.File

class ShowGifFragment: Fragment() {
    private var binding: FragmentShowGifBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that span throws.
     */
    private val bind get() = binding!!

    private var gifPath: String? = null
    private var fromSource: String? = null

    /**
     * Created in onViewCreated from gifPath and shown in showGifImage; because it is lateinit,
     * reading it before that point throws.
     */
    private lateinit var gifDrawable: GifDrawable

    companion object {
        /**
         * from defaults to "compress"; pass "joint" when the parent is a JointGifHostFragment,
         * because returnToHost chooses the parent cast from this tag.
         */
        fun newInstance(gifPath: String, from: String = "compress"): ShowGifFragment {
            val fragment = ShowGifFragment()

            val bundle = Bundle()
            bundle.putString("gifPath", gifPath)
            bundle.putString("from", from)

            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentShowGifBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // gifPath comes from the arguments read in onCreate; a fragment built without a gifPath
        // argument throws here.
        val file = File(gifPath!!)

        gifDrawable = GifDrawable(gifPath!!)

        bind.showGifImage.setImageDrawable(gifDrawable)

        bind.showGifTextName.text = file.name
        // Shows the size in bytes from file.length(), formatted by AppUtils.formatFileSize. The value is 0 if the
        // file is missing.
        bind.showGifTextSize.text = getString(R.string.showGif_text_fileSize, AppUtils.formatFileSize(file.length()))

        bind.showGifBtnBack.setOnClickListener {
            returnToHost()
        }

        bind.showGifBtnShare.setOnClickListener {
            // shareListener is passed as the callback; its onError turns a reported error into a
            // toast.
            FileShareUtils.share(requireContext(), file, shareListener, requireActivity(), 2)
        }

        if (fromSource == "joint") {
            bind.showGifBtnBack.text = getString(R.string.showGif_btn_back_joint)
        }

        bind.showGifBtnOpen.setOnClickListener {
            PictureViewer.newInstance()
                .setContext(requireContext())
                .setShowIndicator(true)
                .setEnableDrag(true)
                .setShowSaveButton(false)
                .setImages(gifPath!!)
                .show()
        }
    }

    /**
     * Created with the fragment, but it calls requireActivity only inside onError; a null error
     * shows nothing.
     */
    private val shareListener = object : ErrorCallbackAdapter() {
        override fun onError(error: ErrorInfo?) {
            super.onError(error)
            if (error != null) {
                Toast.makeText(requireActivity(), getString(R.string.showGif_toast_share_fail, error.message), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Any fromSource other than compress or joint makes the back button do nothing.
     */
    private fun returnToHost() {
        if (fromSource == "compress") {
            // This cast expects the parent fragment to match the source given in newInstance. A mismatch
            // throws ClassCastException.
            val hostFragment = requireParentFragment() as CompressGifHostFragment

            // 添加共享元素回转效果
            hostFragment.showCompressGif(
                gifPath!!,
                requireView().findViewById(R.id.showGif_image),
                "shared_element_container_gifImageView"
            )
        }
        else if (fromSource == "joint") {
            val hostFragment = requireParentFragment() as JointGifHostFragment
            hostFragment.showJointGif()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment's entry is animated as a Material container transform from a shared
        // element.
        sharedElementEnterTransition = MaterialContainerTransform()

        arguments?.apply {
            gifPath = getString("gifPath")
            fromSource = getString("from")
        }
    }
}
