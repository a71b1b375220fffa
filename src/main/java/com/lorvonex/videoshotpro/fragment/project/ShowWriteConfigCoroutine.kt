/*
 * Sets the shared dialog's message to the write-config text on the main thread. Like the other
 * message updates, it needs dialog.element to be set already.
 */
package com.lorvonex.videoshotpro.fragment.project

import androidx.appcompat.app.AlertDialog
import com.lorvonex.videoshotpro.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

suspend fun showWriteConfigCoroutine(
    dialog: Ref.ObjectRef<AlertDialog>,
    fragment: ProjectWorkSourcePictureFragment,
) {
    Dispatchers.Main {
        dialog.element.setMessage(
            fragment.getString(R.string.projectWorkSpace_source_dialog_ocr_message_writeConfig)
        )
    }
}
