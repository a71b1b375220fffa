/*
 * Builds the blank-area dialog with progress 0 of the selection count, stores it in
 * dialogRef.lll1l so RemoveBlankAreaMessage can update it, and shows it.
 */
package com.lorvonex.videoshotpro.fragment.project

import androidx.appcompat.app.AlertDialog
import androidx.core.px1
import com.lorvonex.videoshotpro.R

class RemoveBlankEdgeDialog(
    private val dialogRef: px1<AlertDialog>,
    private val fragment: ProjectWorkSourcePictureFragment,
) {
    fun run() {
        dialogRef.lll1l = AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.projectWorkSpace_dialog_removeBlankArea_title)
            .setMessage(fragment.getString(R.string.projectWorkSpace_dialog_removeBlankArea_message, 0, fragment.getSelectedItems().size))
            .setCancelable(false)
            .create()

        dialogRef.lll1l.show()
    }
}
