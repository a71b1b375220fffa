package com.lorvonex.videoshotpro.fragment.project

import androidx.appcompat.app.llIII
import com.lorvonex.videoshotpro.R

/**
 * 开始裁切时UI的变化
 */
fun startCropProgress(dialog: llIII, fragment: ProjectWorkSourcePictureFragment, index: Int) {
    // index is zero-based, so index 0 of 3 selected shows "1" and "3".
    dialog.lll11(fragment.getString(
        R.string.projectWorkSpace_source_dialog_crop_running,
        index + 1, fragment.selectedItems.size
    ))
}
