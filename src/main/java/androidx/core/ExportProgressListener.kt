package androidx.core

import android.graphics.Bitmap
import java.io.File

/**
 * Progress of the export of a project's joined picture (ProjectPictureExporter), called on the main thread.
 */
interface ExportProgressListener {
    /** The joined picture, before it is written. */
    fun onJoined(bitmap: Bitmap)

    /** Step pos is being joined (progress in percent); pos -1 is the writing, with the bytes written. */
    fun onProgress(pos: Int, progress: Int, exportedFileSize: Long)

    /** The file is written. */
    fun onSaved(saveFile: File)

    /** The export failed. */
    fun onError(errorInfo: String)

    /** A message on the way. */
    fun onMessage(info: String)
}
