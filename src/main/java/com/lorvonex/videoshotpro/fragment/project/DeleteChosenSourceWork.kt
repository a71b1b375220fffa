/*
 * Deletes the selected source files and keeps the others in a new source list, then refreshes the
 * screen on the main thread. Every adapter item goes into the list first, and each file that is
 * deleted is taken out again. The first delete that fails stops the loop and sends a failure
 * message to the dialog. The list left at that point is saved with the id read before any delete.
 */
package com.lorvonex.videoshotpro.fragment.project

import android.util.Log
import androidx.appcompat.app.llIII
import androidx.core.SourceFile
import androidx.core.bn1
import androidx.core.SourcesData
import androidx.core.x82
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * 删除选中的图像
 */
fun deleteChosenSourceWork(
    fragment: ProjectWorkSourcePictureFragment,
    sourceFileList: MutableList<SourceFile>,
    scope: CoroutineScope,
    dialog: llIII
) {
    val projectSourceDataDefault: SourcesData = fragment.projectSourceDataDefault()
    // Read before any file is deleted and passed unchanged into the new SourcesData.
    var maxSourceId = bn1.ll1Il(projectSourceDataDefault)
    for (item: x82 in fragment.getAdapter().sourceItems) {
        // Items already in the caller's list stay there.
        sourceFileList.add(item.lIllI())
    }
    var failed = false
    if (fragment.selectedItems.isNotEmpty()) {
        for (item: x82 in fragment.selectedItems) {
            val sourcePath: String = item.lIllI().l1l1()
            val sourceFile = File(sourcePath)
            if (sourceFile.delete()) {
                sourceFileList.remove(item.lIllI())
            }
            else {
                Log.e("qx, in PWSPicF", "deleteChosenSource: " + item.lIllI().l1l1() + " fail!")
                scope.launch(Dispatchers.Main) {
                    showDeleteSourceFailure(dialog, fragment, item)
                }
                failed = true
                // Items after the failed one keep their files and stay in the list.
                break
            }
        }
        // The cast throws ClassCastException unless the caller passed an ArrayList.
        fragment.setSourcesData(SourcesData(sourceFileList as ArrayList<SourceFile>, maxSourceId))

        scope.launch(Dispatchers.Main) {
            deleteSourceFinished(dialog, fragment)
            // After a failure the dialog, which now holds the failure message, is shown again
            if (failed) dialog.show()
        }
    }
}
