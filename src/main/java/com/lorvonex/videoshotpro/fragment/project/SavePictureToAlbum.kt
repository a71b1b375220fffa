package com.lorvonex.videoshotpro.fragment.project

import android.util.Log
import androidx.appcompat.app.llIII
import androidx.core.FileUtils
import androidx.core.x82
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * 将选中的原始图像保存到相册文件夹
 */
fun savePictureToAlbum(fragment: ProjectWorkSourcePictureFragment, scope: CoroutineScope, dialog: llIII) {
    if (fragment.selectedItems.isNotEmpty()) {
        for (item: x82 in fragment.selectedItems) {
            try {
                val sourceFile = File(item.lIllI().l1l1())
                val oldName: String = sourceFile.name
                val timeStamp: String = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(Date())
                // Extension is everything after the first dot, so "a.b.png" keeps "b.png" and a
                // name without a dot keeps the whole name.
                val extension: String = oldName.substring(oldName.indexOf(".") + 1)
                // The random UUID keeps names apart when several pictures are copied within the
                // same second.
                val fileName = "$timeStamp-${UUID.randomUUID()}-by_QX.$extension"

                val toFile = File(FileUtils.getOutputDir(), fileName)
                // copyTo does not overwrite and throws an IOException if the target exists.
                sourceFile.copyTo(toFile)

                scope.launch(Dispatchers.Main) {
                    savePictureScanner(fragment, toFile)
                }
            }
            catch (e: IOException) {
                Log.e("qx, in PWSPicF", "savePictureToAlbum: ", e)
                scope.launch(Dispatchers.Main) {
                    showSavePictureFailure(dialog, fragment, item)
                }
                // Stop at the first failure; copies already made stay in the album. The summary below
                // is skipped, so the failure message stays in the dialog.
                return
            }
        }
    }
    // This summary runs when every copy is made, or when nothing is selected.
    scope.launch(Dispatchers.Main) {
        savePictureToast(fragment, dialog)
    }
}
