package com.lorvonex.videoshotpro.fragment.project

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmapOrNull
import androidx.core.AppUtils
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvonex.videoshotpro.R
import com.lorvonex.videoshotpro.project.data.StepType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * Swipe right deletes a step; swipe left switches it between the whole picture and the subtitle
 * strip, or deletes it when the step is a CUT_TO_ASSIGN step.
 */
class PreviewSwipeCallback(
    private val fragment: ProjectWorkSpacePreviewFragment
) : OnItemSwipeListener {
    private var stepType: StepType? = null
    var fromPosition = -1
        private set
    // 2 = swiping to the right (delete), 1 = swiping to the left (switch)
    private var swipeDirection = 2

    /**
     * Clears the white tint that onItemSwipeMoving put on the item image.
     */
    override fun clearView(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        val itemImageView = (viewHolder as BaseViewHolder).getView<ImageView>(R.id.projectWorkSpace_preview_recyclerView_item_image)
        itemImageView.clearColorFilter()
    }

    override fun onItemSwipeMoving(c: Canvas?, viewHolder: RecyclerView.ViewHolder?, dX: Float, dY: Float, isCurrentlyActive: Boolean) {
        // Recomputed on every draw, so onItemSwiped acts on the last direction drawn; a dX of
        // exactly 0 counts as left.
        swipeDirection = if (dX > 0) 2 else 1
        if (swipeDirection == 2) {
            val icon = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_delete) ?: return
            val size = AppUtils.dpToPx(24).toInt()
            val iconBitmap = icon.toBitmapOrNull(size, size) ?: return
            val backColor = fragment.resources.getColor(R.color.warning)
            c!!.drawColor(backColor)
            c.drawBitmap(iconBitmap, AppUtils.dpToPx(18), AppUtils.dpToPx(18), Paint())

            val itemImageView = (viewHolder as BaseViewHolder).getView<ImageView>(R.id.projectWorkSpace_preview_recyclerView_item_image)
            if (isCurrentlyActive) {
                // The tint's alpha grows with the swipe distance, e.g. dX 500 gives alpha 100, and
                // is capped at 255 from dX 1275.
                itemImageView.setColorFilter(Color.argb(min(dX.toInt() / 5, 255), 255, 255, 255))
            }
            else {
                itemImageView.setColorFilter(Color.argb(min(dX.toInt() / 5, 255), 255, 255, 255))
                // Once the item has settled back at dX 0, the tint is removed.
                if (dX == 0f) {
                    itemImageView.clearColorFilter()
                }
            }

        }
        else {
            // stepType comes from onItemSwipeStart, so CUT_TO_ASSIGN steps get no left-swipe
            // background.
            if(stepType != StepType.CUT_TO_ASSIGN) {
                val icon = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_switch) ?: return
                val size = AppUtils.dpToPx(24).toInt()
                val iconBitmap = icon.toBitmapOrNull(size, size) ?: return
                val backColor = fragment.resources.getColor(R.color.colorAccent)
                c!!.drawColor(backColor)
                c.drawBitmap(iconBitmap, AppUtils.dpToPx(18), AppUtils.dpToPx(18), Paint())
            }
        }
    }

    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        if (swipeDirection == 2) {
            // The step leaves the adapter list here, before the IO coroutine runs with the same
            // pos.
            fragment.previewAdapter.data.removeAt(pos)
            CoroutineScope(Dispatchers.IO).launch(block = OnItemSwipedCoroutine(fragment, this, pos))
        }
        else {
            if (fragment.previewAdapter.data[pos].step.type != StepType.CUT_TO_ASSIGN) {
                // fromPosition is the value recorded by onItemSwipeStart when the swipe began.
                fragment.switchStepType(fromPosition, pos)
            }
            else {
                fragment.previewAdapter.removeStep(pos)
            }
        }
    }

    override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        // A pos of -1 means there is no item, so the previous fromPosition and stepType are kept.
        if (pos == -1) {
            return
        }
        fromPosition = fragment.previewAdapter.getItem(pos).position
        stepType = fragment.previewAdapter.getItem(pos).step.type
    }
}
