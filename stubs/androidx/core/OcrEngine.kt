/*
 * Stand-in for the OCR engine that no registry serves: it hands the picture on to Debian's
 * tesseract (package tesseract-ocr, English data) and returns the lines it read, each with the four
 * corners of its box, and the picture's size.
 */
package androidx.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import java.io.File
import java.io.IOException

class OcrEngine(private val context: Context) {

    /** Checks that the engine can run; a failure carries the reason. */
    fun checkAvailable(): Result<Unit> = runCatching {
        val process = ProcessBuilder(TESSERACT, "--version").redirectErrorStream(true).start()
        process.inputStream.readBytes()
        if (process.waitFor() != 0) throw IOException("$TESSERACT --version failed")
    }

    /** Reads the text of the picture, line by line in reading order. */
    fun recognize(bitmap: Bitmap): SourceExtra {
        val file = File.createTempFile("ocr", ".png", context.cacheDir)
        try {
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val process = ProcessBuilder(TESSERACT, file.path, "stdout", "-l", "eng", "tsv")
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .start()
            val tsv = process.inputStream.bufferedReader().readText()
            if (process.waitFor() != 0) throw IOException("$TESSERACT failed on ${file.name}")

            val texts = ArrayList<String>()
            val positions = ArrayList<List<Point>>()
            var lineKey: String? = null
            val words = ArrayList<String>()
            var left = 0; var top = 0; var right = 0; var bottom = 0
            fun endLine() {
                if (words.isNotEmpty()) {
                    texts.add(words.joinToString(" "))
                    positions.add(listOf(Point(left, top), Point(right, top), Point(right, bottom), Point(left, bottom)))
                }
                words.clear()
            }
            // columns: level page block par line word left top width height conf text; level 5 is a word
            for (row in tsv.lineSequence().drop(1)) {
                val cols = row.split('\t')
                if (cols.size < 12 || cols[0] != "5" || cols[11].isBlank()) continue
                val key = "${cols[2]}/${cols[3]}/${cols[4]}"
                val x = cols[6].toInt(); val y = cols[7].toInt()
                val w = cols[8].toInt(); val h = cols[9].toInt()
                if (key != lineKey) {
                    endLine()
                    lineKey = key
                    left = x; top = y; right = x + w; bottom = y + h
                } else {
                    left = minOf(left, x); top = minOf(top, y)
                    right = maxOf(right, x + w); bottom = maxOf(bottom, y + h)
                }
                words.add(cols[11].trim())
            }
            endLine()
            return SourceExtra(texts, positions, Point(bitmap.width, bitmap.height))
        } finally {
            file.delete()
        }
    }

    private companion object {
        const val TESSERACT = "tesseract"
    }
}
