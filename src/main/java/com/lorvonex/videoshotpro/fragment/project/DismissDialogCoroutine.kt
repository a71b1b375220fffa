/*
 * Dismisses the dialog held by the shared reference, which must already be filled, as
 * CreateRemoveSourceDialog does, before this runs.
 */
package com.lorvonex.videoshotpro.fragment.project

import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// 关闭弹窗
class DismissDialogCoroutine(private val dialogRef: Ref.ObjectRef<AlertDialog>): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dialogRef.element.dismiss()
    }
}
