/*
 * Binds each card's image at the item's preview size and loads the picture with Glide from the
 * source path. It mirrors the card's checked state into the selection array, keyed by position
 * with header rows subtracted. Only checked positions are stored, and getSelection returns the
 * live array rather than a copy.
 */
package androidx.core

import android.util.SparseBooleanArray
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.card.MaterialCardView
import com.lorvonex.videoshotpro.R

/**
 * The workspace's source cards, the chosen cards kept by
 * position in a SparseBooleanArray.
 */
class WorkspaceSourceAdapter(data: ArrayList<SourceAdapterItem>) :
    BaseQuickAdapter<SourceAdapterItem, BaseViewHolder>(R.layout.project_work_space_source_item, data) {
    private var selection = SparseBooleanArray()

    fun getSelection(): SparseBooleanArray = selection

    fun setSelection(selection: SparseBooleanArray?) {
        // A null argument resets to an empty array, so the field never holds null.
        this.selection = selection ?: SparseBooleanArray()
    }

    override fun convert(holder: BaseViewHolder, item: SourceAdapterItem) {
        val image = holder.getView<ImageView>(R.id.projectWorkSpace_source_recyclerView_item_image)
        image.layoutParams = image.layoutParams.apply {
            width = item.previewSize.x
            height = item.previewSize.y
        }
        Glide.with(image).load(item.source.path).into(image)
        val card = holder.getView<MaterialCardView>(R.id.projectWorkSpace_source_recyclerView_item_cardView)
        // The old listener is removed first, so setting isChecked on a recycled card cannot write
        // the previous item's state into selection.
        card.setOnCheckedChangeListener(null)
        card.isChecked = selection[holder.layoutPosition - headerLayoutCount]
        card.setOnCheckedChangeListener { _, isChecked ->
            val pos = holder.bindingAdapterPosition - headerLayoutCount
            if (isChecked) selection.put(pos, true) else selection.delete(pos)
        }
    }
}
