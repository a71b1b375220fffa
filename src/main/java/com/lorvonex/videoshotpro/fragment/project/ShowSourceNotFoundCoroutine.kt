/*
 * Shows a short toast on the main thread that reports a source as not found, naming it by
 * sourceFile.lIllI().
 */
package com.lorvonex.videoshotpro.fragment.project

import android.widget.Toast
import androidx.core.SourceData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

suspend fun showSourceNotFoundCoroutine(
    fragment: ProjectWorkSourcePictureFragment,
    sourceFile: SourceData,
) {
    Dispatchers.Main {
        Toast.makeText(
            fragment.requireContext(),
            "source ${sourceFile.lIllI()} not found",
            Toast.LENGTH_SHORT
        ).show()
    }
}
