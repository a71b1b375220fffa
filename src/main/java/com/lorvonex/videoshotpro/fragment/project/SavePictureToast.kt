/*
 * Clears the multiple-choice state, shows a short save-success toast, then dismisses the given
 * dialog.
 */
package com.lorvonex.videoshotpro.fragment.project

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.lorvonex.videoshotpro.R

class SavePictureToast(
    private val fragment: ProjectWorkSourcePictureFragment,
    private val dialog: AlertDialog,
) {
    fun run() {
        // Selection is cleared first; the toast then needs the fragment attached, since
        // requireContext throws otherwise.
        fragment.resetMultipleChoiceStatic()
        Toast.makeText(
            fragment.requireContext(),
            R.string.projectWorkSpace_source_toast_savePictureToAlbum_success,
            Toast.LENGTH_SHORT
        ).show()
        dialog.dismiss()
    }
}
