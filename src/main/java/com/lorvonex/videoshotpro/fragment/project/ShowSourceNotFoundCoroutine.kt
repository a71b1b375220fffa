package com.lorvonex.videoshotpro.fragment.project

import android.widget.Toast
import androidx.core.z82
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

suspend fun showSourceNotFoundCoroutine(
    fragment: ProjectWorkSourcePictureFragment,
    sourceFile: z82,
) {
    Dispatchers.Main {
        // The text is built inline rather than from resources, so it is not translated.
        Toast.makeText(
            fragment.requireContext(),
            "source ${sourceFile.lIllI()} not found",
            Toast.LENGTH_SHORT
        ).show()
    }
}
