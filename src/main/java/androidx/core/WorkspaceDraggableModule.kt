/*
 * Replaces the base swipe handling with a plain report. When swiping is enabled, the registered
 * listener gets the view holder and its position; with no listener, nothing happens.
 */
package androidx.core

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule

/**
 * The drag and swipe module of the workspace lists. A swiped row stays in the adapter's data: the
 * swipe listener decides what happens to it and takes it out itself.
 */
class WorkspaceDraggableModule(adapter: BaseQuickAdapter<*, *>) : BaseDraggableModule(adapter) {
    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder) {
        if (isSwipeEnabled) {
            mOnItemSwipeListener?.onItemSwiped(viewHolder, getViewHolderPosition(viewHolder))
        }
    }
}
