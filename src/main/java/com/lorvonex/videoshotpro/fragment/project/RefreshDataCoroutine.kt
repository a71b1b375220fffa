package com.lorvonex.videoshotpro.fragment.project

import androidx.core.qo1
import kotlinx.coroutines.CoroutineScope

// 刷新列表数据
class RefreshDataCoroutine(private val fragment: ProjectWorkSpacePreviewFragment, private val items: List<qo1>): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Replaces the adapter's whole list with items.
        fragment.previewAdapter.setList(items)
    }
}
