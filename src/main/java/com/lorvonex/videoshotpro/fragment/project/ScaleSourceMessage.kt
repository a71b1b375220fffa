/*
 * Sets the given dialog's message to a one-based position out of the size of selectedItems.
 */
package com.lorvonex.videoshotpro.fragment.project

import androidx.appcompat.app.AlertDialog
import com.lorvonex.videoshotpro.R

class ScaleSourceMessage(
    private val dialog: AlertDialog,
    private val fragment: ProjectWorkSourcePictureFragment,
    private val index: Int,
    private val selectedItems: ArrayList<Int>,
) {
    fun run() {
        dialog.setMessage(
            fragment.getString(
                R.string.projectWorkSpace_source_dialog_scaleSource_message,
                index + 1,
                selectedItems.size
            )
        )
    }
}
