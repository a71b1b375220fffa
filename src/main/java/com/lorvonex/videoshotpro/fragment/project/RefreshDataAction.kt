/*
 * Logs the given items and hands them to the fragment's adapter through lI1l1, then ends the
 * swipe-refresh spinner.
 */
package com.lorvonex.videoshotpro.fragment.project

import android.util.Log
import androidx.core.x82

class RefreshDataAction(
    private val items: List<x82>,
    private val fragment: ProjectWorkSourcePictureFragment,
) {
    fun run() {
        Log.d("el, in PWSPicF", "refreshData: data=$items")
        fragment.getAdapter().lI1l1(items)
        // This runs after the adapter call, so the spinner stops only once the items are handed
        // over.
        fragment.getBindingStatic().swipeRefresh.isRefreshing = false
    }
}
