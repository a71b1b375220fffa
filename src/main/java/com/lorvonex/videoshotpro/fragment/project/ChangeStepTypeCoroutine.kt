/*
 * Coroutine body that passes the stored step type to the fragment's preview adapter when invoked.
 */
package com.lorvonex.videoshotpro.fragment.project

import kotlinx.coroutines.CoroutineScope

// 刷新步骤类型
class ChangeStepTypeCoroutine(private val fragment: ProjectWorkSpacePreviewFragment, private val stepType: Int): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.previewAdapter.setStepType(stepType)
    }
}
