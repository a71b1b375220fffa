/*
 * Checks ZipUtils under Robolectric. archive() writes a zip into the cache folder with one entry
 * per map item, its text as bytes, and returns a file Uri, which unzip reads through the context.
 * The tests expect three things: folders in entry names are recreated under the target, an entry
 * climbing out with .. raises ZipException without writing outside, and zip then unzip gives back
 * a file's text.
 */
package com.lorvonex.videoshotpro

import android.content.Context
import android.net.Uri
import androidx.core.ZipUtils
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class ZipHelperTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun archive(name: String, entries: Map<String, String>): Uri {
        val file = File(context.cacheDir, name)
        // use closes the ZipOutputStream, which finishes the archive that unzip then reads.
        ZipOutputStream(file.outputStream()).use { zip ->
            entries.forEach { (entry, text) ->
                zip.putNextEntry(ZipEntry(entry))
                zip.write(text.toByteArray())
                zip.closeEntry()
            }
        }
        // A file Uri, read through the context like a picked document.
        return Uri.fromFile(file)
    }

    @Test
    fun unzipsAProjectArchiveKeepingItsFolders() {
        val uri = archive("p.vspk", mapOf("exportInfo.json" to "{}", "config/sources.json" to "{\"maxId\":1}", "sources/1.png" to "png"))
        val dir = File(context.cacheDir, "import")

        ZipUtils.unzip(context, uri, dir)

        assertEquals("{\"maxId\":1}", File(dir, "config/sources.json").readText())
        assertEquals("png", File(dir, "sources/1.png").readText())
    }

    @Test
    fun refusesEntriesOutsideTheTargetFolder() {
        val uri = archive("bad.vspk", mapOf("../outside.txt" to "x"))

        assertThrows(ZipException::class.java) { ZipUtils.unzip(context, uri, File(context.cacheDir, "import")) }
        // Entry ../outside.txt resolved against cacheDir/import would land at
        // cacheDir/outside.txt, which must not exist.
        assertFalse(File(context.cacheDir, "outside.txt").exists())
    }

    @Test
    fun zipsFilesIntoOneArchive() {
        val log = File(context.cacheDir, "a.log").apply { writeText("log") }
        val zipFile = File(context.cacheDir, "logs.zip")

        // The entry takes the file's bare name, so it unzips to out/a.log.
        ZipUtils.zip(zipFile, listOf(log))
        ZipUtils.unzip(context, Uri.fromFile(zipFile), File(context.cacheDir, "out"))
        assertEquals("log", File(context.cacheDir, "out/a.log").readText())
    }
}
