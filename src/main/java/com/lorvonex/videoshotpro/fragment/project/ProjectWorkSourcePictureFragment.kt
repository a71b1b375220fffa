package com.lorvonex.videoshotpro.fragment.project

import android.graphics.Canvas
import android.graphics.Paint
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.np2
import androidx.core.za2
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvonex.videoshotpro.R
import com.lorvonex.videoshotpro.project.data.StepType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProjectWorkSourcePictureFragment {

    private suspend fun startCrop() {
        // Assigned inside the main-thread block below. Reading it before that block runs throws.
        lateinit var runningDialog: AlertDialog
        // 显示裁剪进度弹窗（从 0 开始）
        withContext(Dispatchers.Main) {
            runningDialog = AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.projectWorkSpace_source_dialog_crop_running, 0, cropSourceList.size))
                .setCancelable(false)
                .show()
        }
    }

    private suspend fun clickAddToPreview(
        sourceData: za2,
        sourceSize: Int,
        indexList: ArrayList<Int>,
        progressDialog: AlertDialog
    ) {
        // 添加的图片尺寸与原图不一致时，询问是否缩放后再添加
        withContext(Dispatchers.Main) {
            // The dialog cannot be cancelled, so one of the two buttons must be chosen. Either
            // choice continues on Dispatchers.Default, off the main thread.
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.projectWorkSpace_source_dialog_addSizeNotSame_title)
                .setMessage(getString(R.string.projectWorkSpace_source_dialog_addSizeNotSame_message, sourceSize))
                .setPositiveButton(R.string.projectWorkSpace_source_dialog_addSizeNotSame_scaleAdd) { _, _ ->
                    CoroutineScope(Dispatchers.Default).launch {
                        addToPreviewWithScale(sourceData, sourceSize, indexList, progressDialog)
                    }
                }
                .setNegativeButton(R.string.projectWorkSpace_source_dialog_addSizeNotSame_add) { _, _ ->
                    CoroutineScope(Dispatchers.Default).launch {
                        addToPreviewWithoutScale(sourceData, progressDialog)
                    }
                }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * 列表项滑动监听：右滑去字幕后添加到预览，左滑保留全图添加到预览
     */
    private fun getOnItemSwipeListener() = object : OnItemSwipeListener {
        // 2：右滑（去字幕），1：左滑（保留全部）
        var direction = 2

        override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        }

        // Runs when the swipe ends, whether or not the item was swiped away, so the image's color
        // filter is always reset.
        override fun clearView(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            val view = (viewHolder as BaseViewHolder).getView<ImageView>(R.id.projectWorkSpace_source_recyclerView_item_image)
            view.clearColorFilter()
        }

        override fun onItemSwipeMoving(
            canvas: Canvas?,
            viewHolder: RecyclerView.ViewHolder?,
            dX: Float,
            dY: Float,
            isCurrentlyActive: Boolean
        ) {
            // Recorded on every move so that onItemSwiped acts on the last drag direction. A dX of
            // exactly 0 counts as a left swipe (1).
            direction = if (dX > 0) 2 else 1

            if (direction == 2) {
                val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_cut_subtitle)?.let {
                    it.toBitmap(
                        np2.I1Ill(24).toInt(),
                        np2.I1Ill(24).toInt()
                    )
                }

                // getDrawable can return null. In that case, or when the canvas is null, nothing
                // is drawn.
                if (icon != null) {
                    canvas?.drawBitmap(
                        icon,
                        np2.I1Ill(18),
                        np2.I1Ill(18),
                        Paint()
                    )
                }
            }
            else {
                val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_full_picture)?.let {
                    it.toBitmap(
                        np2.I1Ill(24).toInt(),
                        np2.I1Ill(24).toInt()
                    )
                }

                if (icon != null) {
                    canvas?.drawBitmap(
                        icon,
                        np2.I1Ill(18),
                        np2.I1Ill(18),
                        Paint()
                    )
                }
            }
        }

        override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
            // The item is read before the background work starts. Its row is removed only after
            // resumeAddToPreview returns, so if that call throws, the row stays in the list.
            val sourceList = arrayListOf(adapter.data[pos])
            CoroutineScope(Dispatchers.Default).launch {
                if (direction == 2) {
                    resumeAddToPreview(StepType.CUT_TO_SUBTITLE, sourceList)
                    withContext(Dispatchers.Main) {
                        // Adapter changes are switched back to the main thread.
                        adapter.removeAt(pos)
                    }
                } else {
                    resumeAddToPreview(StepType.KEEP_ALL, sourceList)
                    withContext(Dispatchers.Main) {
                        adapter.removeAt(pos)
                    }
                }
            }
        }
    }
}
