/*
 * A suspend function object that, when run in a coroutine scope, asks the fragment's
 * previewAdapter to refresh count items starting at position 0.
 */
package com.lorvonex.videoshotpro.fragment.project

import kotlinx.coroutines.CoroutineScope

// Redraws the preview items, e.g. after the subtitle strip settings change
class RedrawPreviewCoroutine(private val fragment: ProjectWorkSpacePreviewFragment, private val count: Int): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.previewAdapter.refreshItem(0, count)
    }
}
