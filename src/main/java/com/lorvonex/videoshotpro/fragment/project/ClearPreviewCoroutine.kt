package com.lorvonex.videoshotpro.fragment.project

import kotlinx.coroutines.CoroutineScope

// 清除预览
class ClearPreviewCoroutine(private val fragment: ProjectWorkSpacePreviewFragment, private val position: Int): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.previewAdapter.refreshItem(0, position)
    }
}
