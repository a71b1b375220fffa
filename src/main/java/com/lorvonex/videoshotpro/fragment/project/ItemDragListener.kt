/*
 * Gives the dragged row of the preview list visual feedback and records each move of a drag in the
 * shared positions map. When the drag ends, that map goes to the fragment's updateSortOrder. The
 * map is cleared at every drag start, so it only holds the moves of the current drag.
 */
package com.lorvonex.videoshotpro.fragment.project

import android.graphics.Color
import android.graphics.PorterDuff
import android.util.Log
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvonex.videoshotpro.R

// 拖拽监听
class ItemDragListener(private val positions: MutableMap<Int, Int>, private val fragment: ProjectWorkSpacePreviewFragment): OnItemDragListener {
    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        Log.d("el, in PWSPreF", "onItemDragStart: pos = $pos")
        (viewHolder as BaseViewHolder).apply {
            // The color filter and the 1.2x scale mark the row as lifted, and onItemDragEnd undoes
            // both.
            getView<ImageView>(R.id.projectWorkSpace_preview_recyclerView_item_image).setColorFilter(Color.parseColor("#88ffffff"), PorterDuff.Mode.LIGHTEN)
            itemView.scaleX = 1.2f
            itemView.scaleY = 1.2f
        }
        positions.clear()
    }

    override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int) {
        Log.d("el, in PWSPreF", String.format("onItemDragMoving: from %d to %d", from, to))
        // Keyed by source index, so a repeated from overwrites its earlier target; moves 0→1 then
        // 1→2 leave {0=1, 1=2}.
        positions[from] = to
    }

    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        Log.d("el, in PWSPreF", "onItemDragEnd: pos= $pos")
        (viewHolder as BaseViewHolder).apply {
            getView<ImageView>(R.id.projectWorkSpace_preview_recyclerView_item_image).clearColorFilter()
            itemView.scaleX = 1f
            itemView.scaleY = 1f
        }
        // Runs after the row's look is reset and gets only this drag's moves.
        fragment.updateSortOrder(positions)
    }
}
