/*
 * Reuses the failure message with fixed text for a null cutting result and makes the dialog
 * cancelable so the user can close it.
 */
package com.lorvonex.videoshotpro.fragment.project

import androidx.appcompat.app.AlertDialog
import com.lorvonex.videoshotpro.R

internal fun removeBlankEdgeNullResult(
    dialog: AlertDialog,
    fragment: ProjectWorkSourcePictureFragment,
) {
    dialog.setMessage(
        fragment.getString(
            R.string.projectWorkSpace_dialog_removeBlankArea_message_fail,
            "cutBlankEdge return Null"
        )
    )
    dialog.setCancelable(true)
}
