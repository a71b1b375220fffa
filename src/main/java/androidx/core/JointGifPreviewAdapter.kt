/*
 * BaseQuickAdapter binds each Uri through convert. convert sets the item's ImageView to the size
 * from the sizes map, then shows a GifDrawable decoded from the Uri. The map is built once by
 * pairing uris with showSizes by position. zip stops at the shorter list, and a Uri listed twice
 * keeps the last size.
 */
package androidx.core

import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvonex.videoshotpro.R
import pl.droidsonroids.gif.GifDrawable

/**
 * The GIFs of a join, each shown playing at its size in the preview. The list it is given is the list it
 * shows, so dragging and swiping change that list; each GIF keeps the size it was given with, wherever it
 * moves.
 */
class JointGifPreviewAdapter(context: Context, uris: ArrayList<Uri>?, showSizes: MutableList<List<Int>>) :
    BaseQuickAdapter<Uri, BaseViewHolder>(R.layout.item_joint_gif_preview, uris), DraggableModule {

    private val sizes: Map<Uri, List<Int>> = (uris ?: emptyList<Uri>()).zip(showSizes).toMap()

    override fun convert(holder: BaseViewHolder, item: Uri) {
        val image = holder.getView<ImageView>(R.id.jointGif_preview_recyclerView_img)
        sizes[item]?.let {
            image.layoutParams = image.layoutParams.apply {
                // Each size list needs at least two entries: width first, then height.
                width = it[0]
                height = it[1]
            }
        }
        try {
            // A GIF that fails to decode leaves whatever drawable the reused view already showed.
            image.setImageDrawable(GifDrawable(context.contentResolver, item))
        } catch (e: Exception) {
            Log.w("JointGifPreviewAdapter", "cannot show $item", e)
        }
    }
}
