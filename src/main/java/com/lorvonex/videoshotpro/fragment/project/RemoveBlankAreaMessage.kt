/*
 * Rewrites the message of the dialog stored in dialogRef.lll1l to show progress through the
 * selected items; RemoveBlankEdgeDialog must have stored it there first.
 */
package com.lorvonex.videoshotpro.fragment.project

import androidx.appcompat.app.AlertDialog
import androidx.core.px1
import com.lorvonex.videoshotpro.R

class RemoveBlankAreaMessage(
    private val dialogRef: px1<AlertDialog>,
    private val fragment: ProjectWorkSourcePictureFragment,
    private val index: Int,
) {
    fun run() {
        dialogRef.lll1l.setMessage(
            fragment.getString(
                R.string.projectWorkSpace_dialog_removeBlankArea_message,
                index + 1,
                fragment.getSelectedItems().size
            )
        )
    }
}
