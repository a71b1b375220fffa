/*
 * Closes the dialog, reloads this fragment's data and the preview fragment's preview, then clears
 * multiple choice and rebuilds the list.
 */
package com.lorvonex.videoshotpro.fragment.project

import androidx.appcompat.app.llIII
import com.lorvonex.videoshotpro.R
import com.lorvonex.videoshotpro.activity.ProjectWorkSpaceActivity

/**
 * 删除图像后更新界面数据
 */
fun deleteSourceFinished(dialog: llIII, fragment: ProjectWorkSourcePictureFragment) {
    dialog.dismiss()

    fragment.refreshData()
    // Both casts throw if the activity or fragment has another type.
    val activity = fragment.activity as ProjectWorkSpaceActivity
    val fragmentPre = activity.supportFragmentManager.findFragmentById(R.id.projectWorkSpace_preview_fragment) as ProjectWorkSpacePreviewFragment
    fragmentPre.refreshPreview()

    fragment.resetMultipleChoice()
    fragment.initRecyclerView()
}
