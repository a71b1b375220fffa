/*
 * Builds and shows a non-cancelable OCR dialog on the main thread, then stores it in the shared
 * holder. The other OCR helpers later change that dialog's message or dismiss it.
 */
package com.lorvonex.videoshotpro.fragment.project

import androidx.appcompat.app.AlertDialog
import com.lorvonex.videoshotpro.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

suspend fun showClearWorkSpaceDialogCoroutine(
    dialog: Ref.ObjectRef<AlertDialog>,
    fragment: ProjectWorkSourcePictureFragment,
) {
    Dispatchers.Main {
        dialog.element = AlertDialog
            .Builder(fragment.requireContext())
            .setMessage(R.string.projectWorkSpace_source_dialog_ocr_message_clearWorkSpace)
            .setCancelable(false)
            .show()
    }
}
