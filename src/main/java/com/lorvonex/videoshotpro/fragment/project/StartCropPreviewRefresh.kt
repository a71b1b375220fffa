/*
 * Refreshes both panes once processing ends: it reloads this fragment's data, redraws the
 * workspace's preview fragment, clears multiple selection and closes the dialog. The lookup casts,
 * so that container must hold a ProjectWorkSpacePreviewFragment.
 */
package com.lorvonex.videoshotpro.fragment.project

import androidx.appcompat.app.AlertDialog
import com.lorvonex.videoshotpro.R

internal fun startCropPreviewRefresh(
    fragment: ProjectWorkSourcePictureFragment,
    dialog: AlertDialog,
) {
    val workSpaceActivity = fragment.workSpaceActivity
    val previewFragment = workSpaceActivity.supportFragmentManager.findFragmentById(
        R.id.projectWorkSpace_preview_fragment
    ) as ProjectWorkSpacePreviewFragment

    // 在处理完后更新view
    fragment.refreshData()
    previewFragment.refreshPreview()
    ProjectWorkSourcePictureFragment.resetMultipleChoiceStatic(fragment)
    dialog.dismiss()
}
