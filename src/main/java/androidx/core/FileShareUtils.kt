/*
 * Three public entry points hand a file to the system. saveToGallery copies it into the shared
 * Pictures collection, while share and openWith put a content URI from uriOf into a chooser intent
 * with read permission granted. mimeType picks the type for all three. saveToGallery and share
 * catch every exception and report it with code -1; openWith lets exceptions reach its caller.
 */
package androidx.core

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

/**
 * Hands a file on: saves it to the gallery, shares it through the system's share sheet, or opens it with
 * another app. Other apps get it through the app's FileProvider.
 */
object FileShareUtils {
    /** Copies the file into the gallery's Pictures folder; a failure goes to the callback. */
    fun saveToGallery(context: Context, file: File, callback: ErrorCallback?, activity: Activity) {
        val mime = mimeType(0, file).takeIf { it.startsWith("image/") } ?: "image/png"
        try {
            // From Android Q on, the copy goes through MediaStore using the activity's resolver;
            // older versions write the file directly and use context for the scan.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                    put(MediaStore.MediaColumns.MIME_TYPE, mime)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val resolver = activity.contentResolver
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: throw IllegalStateException("no gallery entry for ${file.name}")
                resolver.openOutputStream(uri).use { out ->
                    file.inputStream().use { it.copyTo(out ?: throw IllegalStateException("cannot write $uri")) }
                }
            } else {
                // copyTo overwrites a file of the same name, and the scan asks the media store to
                // index the copy so the gallery can list it.
                @Suppress("DEPRECATION")
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val target = File(dir, file.name)
                file.copyTo(target, true)
                MediaScannerConnection.scanFile(context, arrayOf(target.absolutePath), arrayOf(mime), null)
            }
        } catch (e: Exception) {
            // Both paths report here; a null exception message falls back to toString.
            callback?.onError(ErrorInfo(-1, e.message ?: e.toString()))
        }
    }

    /** Shares the file through the share sheet; kind 1 is a video, 2 a picture, other kinds go by the file's suffix. */
    fun share(context: Context, file: File, callback: ErrorCallback?, activity: Activity, kind: Int) {
        try {
            // The read grant lets the chosen app open the content URI; if FileProvider refuses the
            // file, the exception is caught below.
            val intent = Intent(Intent.ACTION_SEND)
                .setType(mimeType(kind, file))
                .putExtra(Intent.EXTRA_STREAM, uriOf(context, file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(Intent.createChooser(intent, file.name))
        } catch (e: Exception) {
            callback?.onError(ErrorInfo(-1, e.message ?: e.toString()))
        }
    }

    /** Opens the file with another app chosen by the user; kinds as in share. */
    fun openWith(kind: Int, context: Context, file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uriOf(context, file), mimeType(kind, file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser = Intent.createChooser(intent, file.name)
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (context !is Activity) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(chooser)
    }

    /** The authority is the one the app's other FileProvider users build (MainInfoFragment). */
    private fun uriOf(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + qq.llIII(-67756594400949L), file)

    private fun mimeType(kind: Int, file: File): String = when (kind) {
        1 -> "video/*"
        2 -> "image/*"
        else -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
    }
}
