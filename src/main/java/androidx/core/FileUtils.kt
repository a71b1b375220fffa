/*
 * Two stateless helpers. getPath maps a Uri to a filesystem path by its scheme, and getOutputDir
 * returns the output folder under Pictures, creating it on demand.
 */
package androidx.core

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/**
 * File helper: the file path behind a Uri, and the folder that the app saves its pictures and GIFs in.
 */
object FileUtils {
    /** the path of a file or media Uri, or null when it has none */
    @JvmStatic
    fun getPath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) return null
        return try {
            // Reads the DATA column of the first row. An empty or null cursor, or any exception,
            // gives null, and use closes the cursor.
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    /** the output folder (Pictures/VideoShotPro), made when missing */
    @JvmStatic
    fun getOutputDir(): File {
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "VideoShotPro")
        // mkdirs' result is not checked, so the folder is returned whether or not it exists
        // afterwards.
        dir.mkdirs()
        return dir
    }
}
