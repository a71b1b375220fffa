/*
 * Sets the shared dialog's message on the main thread to the current item's position and the
 * selection size.
 */
package com.lorvonex.videoshotpro.fragment.project

import androidx.appcompat.app.AlertDialog
import com.lorvonex.videoshotpro.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

suspend fun showOcrProgressCoroutine(
    dialog: Ref.ObjectRef<AlertDialog>,
    fragment: ProjectWorkSourcePictureFragment,
    index: Int,
) {
    Dispatchers.Main {
        // index is zero-based, so index 2 with 5 selected items shows as 3 of 5.
        dialog.element.setMessage(
            fragment.getString(
                R.string.projectWorkSpace_source_dialog_ocr_message_ocrRunning,
                index + 1,
                fragment.getSelectedItems().size
            )
        )
    }
}
