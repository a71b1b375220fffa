/*
 * Shows a short toast whose text is a localized crop-failure string with the thrown error's
 * message filled in.
 */
package com.lorvonex.videoshotpro.fragment.project

import android.widget.Toast
import com.lorvonex.videoshotpro.R

class CropFailToast(
    private val fragment: ProjectWorkSourcePictureFragment,
    private val error: Throwable,
) {
    fun run() {
        // requireContext throws if the fragment is no longer attached.
        Toast.makeText(
            fragment.requireContext(),
            fragment.getString(R.string.projectWorkSpace_source_dialog_crop_fail, error.message),
            Toast.LENGTH_SHORT
        ).show()
    }
}
