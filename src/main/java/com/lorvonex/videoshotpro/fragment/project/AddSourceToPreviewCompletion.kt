/*
 * Finishes adding items to the preview. It closes the dialog, clears the source list's multiple
 * selection, then finds the preview fragment in the host ProjectWorkSpaceActivity and redraws it.
 */
package com.lorvonex.videoshotpro.fragment.project

import androidx.appcompat.app.AlertDialog
import com.lorvonex.videoshotpro.R
import com.lorvonex.videoshotpro.activity.ProjectWorkSpaceActivity

internal fun addSourceToPreviewCompletion(dialog: AlertDialog, fragment: ProjectWorkSourcePictureFragment) {
    dialog.dismiss()

    ProjectWorkSourcePictureFragment.resetMultipleChoiceStatic(fragment)

    // 在处理完后更新view
    val previewFragment = (fragment.activity as ProjectWorkSpaceActivity)
        .supportFragmentManager
        .findFragmentById(R.id.projectWorkSpace_preview_fragment) as ProjectWorkSpacePreviewFragment
    previewFragment.refreshPreview()
}
