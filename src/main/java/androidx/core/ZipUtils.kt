/*
 * zip streams each file through a buffered ZipOutputStream. unzip reads a content Uri entry by
 * entry and resolves each name against the canonical target folder before writing. Both close
 * their zip streams through use, even when an exception stops them.
 */
package androidx.core

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * Zip helpers: packs files into one archive (exported logs) and unpacks an archive picked by the
 * user (an exported .vspk project) into a folder.
 */
object ZipUtils {
    /**
     * Writes the files into zipFile, each under its own name; an IOException met while reading or
     * writing (ZipException among them) is passed on.
     */
    fun zip(zipFile: File, files: List<File>) {
        ZipOutputStream(zipFile.outputStream().buffered()).use { zip ->
            for (file in files) {
                // Entries are flat and named by file name only. Two files with the same name give
                // a duplicate entry, and ZipOutputStream throws ZipException.
                zip.putNextEntry(ZipEntry(file.name))
                file.inputStream().use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
    }

    /**
     * Unpacks the archive at uri into dir, keeping its folders. An entry whose path leads outside
     * dir fails the whole unpacking (ZipException).
     */
    fun unzip(context: Context, uri: Uri, dir: File) {
        val input = context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
        val base = dir.canonicalFile
        ZipInputStream(input.buffered()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val target = File(base, entry.name).canonicalFile
                // Canonical paths resolve "..", so an entry such as "../x" lands outside base and
                // is refused. Requiring base plus a separator also refuses a sibling folder like
                // base + "2", and an entry that resolves to base itself.
                if (!target.path.startsWith(base.path + File.separator)) {
                    throw ZipException("entry outside the target folder: ${entry.name}")
                }
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    // Entries are written in archive order; a file that already exists is
                    // overwritten.
                    target.outputStream().use { zip.copyTo(it) }
                }
                entry = zip.nextEntry
            }
        }
    }
}
