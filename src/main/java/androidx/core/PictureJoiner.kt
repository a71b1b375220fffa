package androidx.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import java.io.File

/**
 * Joins pictures into one picture: top to bottom at the width of the narrowest one (each scaled to that
 * width with its ratio kept), or as a square grid of square cells, as wide as the shortest side of the
 * smallest picture, each picture cut to its centre square.
 */
object PictureJoiner {
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    /** The pictures one under another, first on top. */
    fun vertical(pictures: List<Bitmap>): Bitmap {
        val width = pictures.minOf { it.width }
        val heights = pictures.map { maxOf(1, it.height * width / it.width) }
        val result = Bitmap.createBitmap(width, heights.sum(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.WHITE)
        var top = 0
        pictures.forEachIndexed { i, picture ->
            canvas.drawBitmap(picture, null, Rect(0, top, width, top + heights[i]), paint)
            top += heights[i]
        }
        return result
    }

    /** The pictures in rows of perRow, left to right and top to bottom. */
    fun grid(pictures: List<Bitmap>, perRow: Int): Bitmap {
        val cell = pictures.minOf { minOf(it.width, it.height) }
        val rows = (pictures.size + perRow - 1) / perRow
        val result = Bitmap.createBitmap(perRow * cell, rows * cell, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.WHITE)
        pictures.forEachIndexed { i, picture ->
            val side = minOf(picture.width, picture.height)
            val x = (picture.width - side) / 2
            val y = (picture.height - side) / 2
            val left = i % perRow * cell
            val top = i / perRow * cell
            canvas.drawBitmap(picture, Rect(x, y, x + side, y + side), Rect(left, top, left + cell, top + cell), paint)
        }
        return result
    }

    /** Reads the picture files; null when one of them can't be decoded (an unreadable file throws). */
    fun read(files: List<File>): List<Bitmap>? {
        val pictures = ArrayList<Bitmap>()
        for (file in files) {
            val picture = file.inputStream().use { BitmapFactory.decodeStream(it) }
            if (picture == null) {
                pictures.forEach { it.recycle() }
                return null
            }
            pictures.add(picture)
        }
        return pictures
    }
}
