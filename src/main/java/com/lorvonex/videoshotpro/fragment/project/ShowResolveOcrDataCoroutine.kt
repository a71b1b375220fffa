/*
 * Switches the shared dialog's message to the resolve-data text on the main thread. It needs
 * dialog.element to hold a dialog that is already shown.
 */
package com.lorvonex.videoshotpro.fragment.project

import androidx.appcompat.app.AlertDialog
import com.lorvonex.videoshotpro.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

suspend fun showResolveOcrDataCoroutine(
    dialog: Ref.ObjectRef<AlertDialog>,
    fragment: ProjectWorkSourcePictureFragment,
) {
    Dispatchers.Main {
        dialog.element.setMessage(
            fragment.getString(R.string.projectWorkSpace_source_dialog_ocr_message_resolveOcrData)
        )
    }
}
