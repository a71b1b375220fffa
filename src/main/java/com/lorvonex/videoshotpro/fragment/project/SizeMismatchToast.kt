/*
 * Shows a short toast from a fixed string resource; requireContext throws if the fragment is
 * detached.
 */
package com.lorvonex.videoshotpro.fragment.project

import android.widget.Toast
import com.lorvonex.videoshotpro.R

class SizeMismatchToast(private val fragment: ProjectWorkSourcePictureFragment) {
    fun run() {
        Toast.makeText(
            fragment.requireContext(),
            R.string.projectWorkSpace_toast_addSourceSizeNotSame,
            Toast.LENGTH_SHORT
        ).show()
    }
}
