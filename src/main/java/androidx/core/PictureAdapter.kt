/*
 * Binds picture sources to fixed-size checkable cards and loads each image file with Glide.
 * Checked positions live in a SparseBooleanArray that the card listener updates and removeItem
 * shifts. The selection getter returns that live array, not a copy, so changes made through it
 * affect the adapter.
 */
package androidx.core

import android.graphics.Point
import android.util.SparseBooleanArray
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.card.MaterialCardView
import com.lorvonex.videoshotpro.R
import java.io.File

/**
 * The project's pictures as checkable tiles of one size (ProjectShowPictureActivity). The selection
 * holds the checked positions only, so its size is the number of chosen pictures.
 */
class PictureAdapter(data: MutableList<SourceData>, private val itemSize: Point) :
    BaseQuickAdapter<SourceData, BaseViewHolder>(R.layout.item_project_show_picture, data) {

    interface OnCheckChangeListener {
        fun onCheckChange(position: Int, isChecked: Boolean)
    }

    private var checked = SparseBooleanArray()
    private var checkChangeListener: OnCheckChangeListener? = null

    val selection: SparseBooleanArray
        get() = checked

    /** Replaces the selection (null: none chosen); the old array is left as it was. */
    fun setSelection(selection: SparseBooleanArray?) {
        checked = selection ?: SparseBooleanArray()
    }

    fun setOnCheckChangeListener(listener: OnCheckChangeListener?) {
        checkChangeListener = listener
    }

    /** Removes the item and its check; the checks of the items after it move up with them. */
    fun removeItem(item: SourceData) {
        val position = data.indexOf(item)
        if (position < 0) {
            return
        }
        val moved = SparseBooleanArray()
        for (i in 0 until checked.size()) {
            val key = checked.keyAt(i)
            if (key != position) {
                // For example, checks at 1, 3 and 5 become 1 and 4 after removing position 3.
                moved.put(if (key > position) key - 1 else key, true)
            }
        }
        checked = moved
        removeAt(position)
    }

    override fun convert(holder: BaseViewHolder, item: SourceData) {
        val card = holder.getView<MaterialCardView>(R.id.chooseBest_cardView_layout)
        // Every card gets itemSize, whatever the size of the image.
        card.layoutParams.width = itemSize.x
        card.layoutParams.height = itemSize.y
        // Clearing the listener before restoring the checked state keeps a recycled card's old
        // listener from firing and altering the selection.
        card.setOnCheckedChangeListener(null)
        // Positions missing from the array count as unchecked.
        card.isChecked = checked[holder.layoutPosition, false]
        card.setOnCheckedChangeListener { _, isChecked ->
            val position = holder.layoutPosition
            if (isChecked) {
                checked.put(position, true)
            } else {
                checked.delete(position)
            }
            checkChangeListener?.onCheckChange(position, isChecked)
        }
        val image = holder.getView<ImageView>(R.id.projectShowPicture_item_image)
        Glide.with(image).load(File(item.path)).into(image)
    }
}
