/*
 * Ends an OCR run on the main thread. It refreshes the source data and the preview, calls
 * resetMultipleChoice, shows a success or failure toast, and then dismisses the shared dialog.
 */
package com.lorvonex.videoshotpro.fragment.project

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.lorvonex.videoshotpro.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

suspend fun showOcrResultCoroutine(
    fragment: ProjectWorkSourcePictureFragment,
    preview: ProjectWorkSpacePreviewFragment,
    result: Result<*>,
    dialog: Ref.ObjectRef<AlertDialog>,
) {
    Dispatchers.Main {
        fragment.refreshData()
        preview.refreshPreview()
        fragment.resetMultipleChoice()

        // Only isSuccess is checked, and the success value is never read.
        if (result.isSuccess) {
            Toast.makeText(
                fragment.requireContext(),
                R.string.projectWorkSpace_source_dialog_ocr_message_allDone,
                Toast.LENGTH_SHORT
            ).show()
        }
        else {
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(
                    R.string.projectWorkSpace_source_dialog_ocr_message_resolveFail,
                    result.exceptionOrNull()?.message ?: "null"
                ),
                Toast.LENGTH_SHORT
            ).show()
        }
        // The dialog is dismissed last, after the refreshes and the toast.
        dialog.element.dismiss()
    }
}
