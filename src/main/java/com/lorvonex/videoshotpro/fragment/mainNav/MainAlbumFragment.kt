/*
 * Shows the output folder's pictures in a two-column staggered grid. loadPictures works out a
 * column width from the screen and reads and sizes the files on the IO dispatcher through
 * readPictures. Then, back on the main thread of the lifecycle scope, it fills the adapter and
 * stops the refresh spinner. The binding lives only between onCreateView and onDestroyView, and
 * the load skips all view work if the binding is gone when the read finishes.
 */
package com.lorvonex.videoshotpro.fragment.mainNav

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.FragmentMainAlbumBinding
import androidx.core.MainAlbumAdapterData
import androidx.core.FileUtils
import androidx.core.PictureUtils
import androidx.core.AppUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvonex.videoshotpro.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The album tab: the pictures and GIFs in the app's output folder, newest first, in two columns;
 * pull down to read the folder again.
 */
class MainAlbumFragment : Fragment() {

    private var binding: FragmentMainAlbumBinding? = null
    /**
     * One adapter per fragment instance, kept across view re-creations and set on each new
     * RecyclerView.
     */
    private val adapter = AlbumAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bind = FragmentMainAlbumBinding.inflate(inflater, container, false)
        binding = bind
        bind.mainRecyclerView.layoutManager = StaggeredGridLayoutManager(COLUMNS, StaggeredGridLayoutManager.VERTICAL)
        bind.mainRecyclerView.adapter = adapter
        bind.mainSwipeLayout.setOnRefreshListener { loadPictures() }
        loadPictures()
        return bind.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun loadPictures() {
        // Worked out before launching, while requireContext still has an attached fragment. The
        // screen width x is split evenly, e.g. 1080 / 2 = 540.
        val columnWidth = AppUtils.getScreenSize(requireContext()).x / COLUMNS
        viewLifecycleOwner.lifecycleScope.launch {
            val folder = FileUtils.getOutputDir()
            val items = withContext(Dispatchers.IO) { readPictures(folder, columnWidth) }
            val bind = binding ?: return@launch
            bind.mainTopTipText.text = getString(R.string.main_album_topTip_text, folder.absolutePath)
            adapter.setList(items)
            bind.mainSwipeLayout.isRefreshing = false
        }
    }

    class AlbumAdapter : BaseQuickAdapter<MainAlbumAdapterData, BaseViewHolder>(R.layout.item_main_album) {
        override fun convert(holder: BaseViewHolder, item: MainAlbumAdapterData) {
            holder.setText(R.id.main_album_item_title, item.titleText)
            val image = holder.getView<ImageView>(R.id.main_album_item_img)
            image.layoutParams.height = item.imgHeight
            Glide.with(image).load(item.imgUri).into(image)
        }
    }

    companion object {
        const val COLUMNS = 2
        private val EXTENSIONS = setOf("png", "jpg", "jpeg", "gif", "webp")

        /** the pictures and GIFs of the folder, newest first, each as tall as it shows in a column of that width */
        fun readPictures(folder: java.io.File, columnWidth: Int): List<MainAlbumAdapterData> {
            // Extensions are compared in lower case, so PHOTO.JPG is listed. Directories are
            // skipped, and a folder that cannot be listed gives an empty grid.
            val files = folder.listFiles { file -> file.isFile && file.extension.lowercase() in EXTENSIONS } ?: return emptyList()
            return files.sortedByDescending { it.lastModified() }.mapIndexed { index, file ->
                val size = PictureUtils.getSize(file)
                // The picture is scaled to the column width: a 1080×1920 picture in a 540 column
                // gets 540 × 1920 / 1080 = 960. Multiplying before dividing keeps the fraction,
                // and a width of 0 or less gives a square cell.
                val height = if (size.x > 0) columnWidth * size.y / size.x else columnWidth
                MainAlbumAdapterData(index.toLong(), Uri.fromFile(file), file.name, height)
            }
        }
    }
}
