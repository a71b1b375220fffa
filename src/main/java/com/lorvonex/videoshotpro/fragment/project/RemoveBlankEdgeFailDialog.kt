/*
 * Shows a blank-edge removal error in the open dialog, with the exception placed in the message,
 * and lets the user cancel it.
 */
package com.lorvonex.videoshotpro.fragment.project

import androidx.appcompat.app.AlertDialog
import com.lorvonex.videoshotpro.R

internal fun removeBlankEdgeFailDialog(
    dialog: AlertDialog,
    fragment: ProjectWorkSourcePictureFragment,
    e: Exception,
) {
    dialog.setMessage(
        fragment.getString(
            R.string.projectWorkSpace_dialog_removeBlankArea_message_fail,
            e
        )
    )
    dialog.setCancelable(true)
}
