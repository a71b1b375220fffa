/*
 * Switches the open dialog's message to the config-update stage text, leaving cancelability and
 * visibility as they were.
 */
package com.lorvonex.videoshotpro.fragment.project

import androidx.appcompat.app.AlertDialog
import com.lorvonex.videoshotpro.R

internal fun removeBlankEdgeUpdateConfig(
    dialog: AlertDialog,
    fragment: ProjectWorkSourcePictureFragment,
) {
    dialog.setMessage(
        fragment.getString(R.string.projectWorkSpace_dialog_removeBlankArea_message_updateConfig)
    )
}
