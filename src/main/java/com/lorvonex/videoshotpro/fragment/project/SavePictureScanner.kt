/*
 * Asks the media scanner to index one saved file, with no MIME type and no callback.
 */
package com.lorvonex.videoshotpro.fragment.project

import android.media.MediaScannerConnection
import java.io.File

/**
 * 扫描保存成功的图像
 */
fun savePictureScanner(fragment: ProjectWorkSourcePictureFragment, toFile: File) {
    MediaScannerConnection.scanFile(fragment.l1I1(), arrayOf(toFile.absolutePath), null, null)
}
