/*
 * Builds the remove-source dialog with a fixed message and stores it in the shared reference, so
 * other coroutines holding that reference can dismiss it later.
 */
package com.lorvonex.videoshotpro.fragment.project

import androidx.appcompat.app.AlertDialog
import com.lorvonex.videoshotpro.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// 移除源弹窗
class CreateRemoveSourceDialog(private val dialogRef: Ref.ObjectRef<AlertDialog>, private val fragment: ProjectWorkSpacePreviewFragment, private val showDialog: Boolean): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // setCancelable(false) stops back presses and outside taps from closing it, so only a
        // dismiss through the shared reference closes it.
        dialogRef.element = AlertDialog.Builder(fragment.requireContext())
            .setMessage(R.string.projectWorkSpace_preview_dialog_removeSource_message)
            .setCancelable(false)
            .create()

        if (showDialog) {
            dialogRef.element.show()
        }
    }
}
