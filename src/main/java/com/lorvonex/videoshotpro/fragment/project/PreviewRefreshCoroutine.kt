/*
 * Runs preview.loadPreview(false, false) on the main thread and suspends the caller until that
 * call returns.
 */
package com.lorvonex.videoshotpro.fragment.project

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

suspend fun previewRefreshCoroutine(
    preview: ProjectWorkSpacePreviewFragment,
) {
    Dispatchers.Main {
        preview.loadPreview(false, false)
    }
}
