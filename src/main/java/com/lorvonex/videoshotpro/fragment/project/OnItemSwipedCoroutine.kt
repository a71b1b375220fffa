package com.lorvonex.videoshotpro.fragment.project

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 滑动删除
class OnItemSwipedCoroutine(private val fragment: ProjectWorkSpacePreviewFragment, private val callback: PreviewSwipeCallback, private val position: Int): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Removes the step at the callback's fromPosition, which may differ from position, from
        // the config before removing the item on Main.
        fragment.removeStepFromConfig(callback.fromPosition)
        withContext(Dispatchers.Main, SwipeRemoveCoroutine(fragment, position))
    }
}
