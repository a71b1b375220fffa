/*
 * Passes the given step items to the preview adapter's setList when invoked, as one refresh of the
 * shown list.
 */
package com.lorvonex.videoshotpro.fragment.project

import androidx.core.PreviewStepItem
import kotlinx.coroutines.CoroutineScope

// 刷新列表数据
class RefreshDataCoroutine(private val fragment: ProjectWorkSpacePreviewFragment, private val items: List<PreviewStepItem>): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.previewAdapter.setList(items)
    }
}
