/*
 * Loads the project config and removes either all sources or the first one whose lIllI() equals
 * sourceId. It saves the config back through the fragment, then, when asked, dismisses the shared
 * dialog on the Main dispatcher.
 */
package com.lorvonex.videoshotpro.fragment.project

import androidx.appcompat.app.AlertDialog
import androidx.core.StepData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 从配置中移除源（全部或指定 id 的一个）
class RemoveSourceFromConfigCoroutine(private val fragment: ProjectWorkSpacePreviewFragment, private val removeAll: Boolean, private val sourceId: Int, private val dismissAfter: Boolean, private val dialogRef: Ref.ObjectRef<AlertDialog>): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val config  = fragment.loadConfig()
        if (removeAll) {
            config.lI1I1(listOf())
        }
        else {
            val previewSourceList = config.l1l1()
            val newList = mutableListOf<StepData>()
            // The copy is edited while the loop walks the original, so removing an entry never
            // changes the list being iterated. With no match, the same entries are saved again.
            newList.addAll(previewSourceList)
            for (previewSource in previewSourceList) {
                if (previewSource.lIllI() == sourceId) {
                    newList.remove(previewSource)
                    break
                }
            }
            config.lI1I1(newList)
        }

        fragment.saveConfig(config)

        if (dismissAfter) {
            withContext(Dispatchers.Main, DismissDialogCoroutine(dialogRef))
        }
    }
}
