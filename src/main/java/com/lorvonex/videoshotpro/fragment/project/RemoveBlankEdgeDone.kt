/*
 * Completes a blank-edge removal by reloading this fragment's data and redrawing the preview
 * fragment found in the workspace activity. It then clears multiple selection and closes the
 * dialog.
 */
package com.lorvonex.videoshotpro.fragment.project

import androidx.appcompat.app.AlertDialog
import com.lorvonex.videoshotpro.R

internal fun removeBlankEdgeDone(fragment: ProjectWorkSourcePictureFragment, dialog: AlertDialog) {
    // 在处理完后更新view
    val previewFragment = (fragment.workSpaceActivity)
        .supportFragmentManager
        .findFragmentById(R.id.projectWorkSpace_preview_fragment) as ProjectWorkSpacePreviewFragment
    fragment.refreshData()
    previewFragment.refreshPreview()
    ProjectWorkSourcePictureFragment.resetMultipleChoiceStatic(fragment)
    dialog.dismiss()
}
