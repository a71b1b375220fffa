/*
 * Reports an OCR initialization failure on the main thread by logging the throwable, showing a
 * short toast and closing the shared dialog.
 */
package com.lorvonex.videoshotpro.fragment.project

import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.lorvonex.videoshotpro.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

suspend fun showInitOcrFailCoroutine(
    e: Throwable,
    fragment: ProjectWorkSourcePictureFragment,
    dialog: Ref.ObjectRef<AlertDialog>,
) {
    Dispatchers.Main {
        Log.e("el, in PWSPicF", "startOcr: 初始化OCR失败", e)
        Toast.makeText(
            fragment.requireContext(),
            R.string.projectWorkSpace_source_dialog_ocr_message_initOcrFail,
            Toast.LENGTH_SHORT
        ).show()
        // Needs dialog.element to hold the non-cancelable dialog, because only a dismiss call like
        // this one closes it.
        dialog.element.dismiss()
    }
}
