/*
 * Removes the row at the given position from the preview adapter; OnItemSwipedCoroutine runs it on
 * Main after updating the config.
 */
package com.lorvonex.videoshotpro.fragment.project

import kotlinx.coroutines.CoroutineScope

// 滑动删除后移除条目
class SwipeRemoveCoroutine(private val fragment: ProjectWorkSpacePreviewFragment, private val position: Int): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.previewAdapter.removeItem(position)
    }
}
