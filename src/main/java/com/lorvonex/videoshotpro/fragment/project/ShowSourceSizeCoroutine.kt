/*
 * Shows a toast on the main thread with source.l1l1() in quotes, then the Point's string form, for
 * example "Point(1920, 1080)".
 */
package com.lorvonex.videoshotpro.fragment.project

import android.graphics.Point
import android.widget.Toast
import androidx.core.SourceData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke

suspend fun showSourceSizeCoroutine(
    fragment: ProjectWorkSourcePictureFragment,
    source: SourceData,
    sourceSize: Point,
) {
    Dispatchers.Main {
        Toast.makeText(
            fragment.requireContext(),
            "\"${source.l1l1()}\" size is $sourceSize !",
            Toast.LENGTH_SHORT
        ).show()
    }
}
