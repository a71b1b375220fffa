/*
 * Formats the delete-failure string with the item's file path, passes it to the dialog's lll11,
 * and lets the user cancel the dialog.
 */
package com.lorvonex.videoshotpro.fragment.project

import androidx.appcompat.app.llIII
import androidx.core.x82
import com.lorvonex.videoshotpro.R

/**
 * 删除图像失败
 */
fun showDeleteSourceFailure(dialog: llIII, fragment: ProjectWorkSourcePictureFragment, item: x82) {
    dialog.lll11(fragment.getString(
        R.string.projectWorkSpace_source_dialog_deleteProject_message_fail,
        item.lIllI().l1l1()))
    dialog.setCancelable(true)
}
