/*
 * Closes the dialog, clears the multiple-choice state, asks the workspace's preview fragment to
 * refresh, then reloads this fragment's data.
 */
package com.lorvonex.videoshotpro.fragment.project

import androidx.appcompat.app.AlertDialog
import com.lorvonex.videoshotpro.R
import com.lorvonex.videoshotpro.activity.ProjectWorkSpaceActivity

class DismissAndShowPreview(
    private val dialog: AlertDialog,
    private val fragment: ProjectWorkSourcePictureFragment,
) {
    fun run() {
        dialog.dismiss()
        fragment.resetMultipleChoiceStatic()
        // Both casts throw if the host is not this activity type or if the preview slot holds no
        // such fragment, null included.
        val activity = fragment.activity as ProjectWorkSpaceActivity
        activity.supportFragmentManager.findFragmentById(R.id.projectWorkSpace_preview_fragment)
            .let {
                it as ProjectWorkSpacePreviewFragment
            }
            .refreshPreview()
        fragment.refreshData()
    }
}
