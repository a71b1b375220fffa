/*
 * Connects an ItemTouchHelper to a quick adapter so list items can be dragged to reorder and
 * swiped to remove. The constructor builds a SwipeActionCallback that holds this manager and wraps
 * it in an ItemTouchHelper, and attachToRecyclerView hooks that helper to a list. The onItem
 * methods turn adapter positions into data-list indices by subtracting the header count. The move
 * and swipe handlers change the adapter's data list and notify the adapter, and events are passed
 * on to the optional drag and swipe listeners. initView wires a per-item drag handle only when
 * drag is enabled and dragHandleId is nonzero.
 */
package androidx.core;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Collections;

public class DragAndSwipeManager {
    public static final Companion companion = new Companion();
    public ItemTouchHelper itemTouchHelper;
    public SwipeActionCallback itemTouchHelperCallback;
    public ItemDragListener dragListener;
    public ItemSwipeListener swipeListener;
    public boolean swipeEnabled;
    public boolean dragEnabled;
    public boolean longPressDragEnabled;
    public final QuickAdapter<?, ?> adapter;
    /**
     * Resource id of the drag-handle view inside each item layout; 0 means no handle, which
     * hasDragHandle reports as false.
     */
    public int dragHandleId;
    /**
     * initView installs one of these two on the handle: the long-click listener when
     * longPressDragEnabled is true, otherwise the touch listener.
     */
    public View.OnLongClickListener longClickListener;
    public View.OnTouchListener touchListener;

    /**
     * DragAndSwipeManager 构造函数
     * 
     * 初始化拖拽和滑动管理器，默认使用长按拖拽。
     * 
     * @param baseQuickAdapter 适配器实例
     */
    public DragAndSwipeManager(
        QuickAdapter<?, ?> baseQuickAdapter) {
        this.adapter = baseQuickAdapter;
        this.initTouchHelper();
        // Set after the helper is built and defaulting to true, so handles get the long-click
        // listener unless this field is changed.
        this.longPressDragEnabled = true;
    }

    public final void setSwipeEnabled(boolean value) {
        // Only stores the flag; the swipe callbacks below check it on every event.
        if (this.swipeEnabled != value) {
            this.swipeEnabled = value;
        }

    }

    public final boolean isSwipeEnabled() {
        return this.swipeEnabled;
    }

    public boolean hasDragHandle() {
        return this.dragHandleId != 0;
    }

    public final ItemSwipeListener getSwipeListener() {
        return this.swipeListener;
    }

    public void setSwipeListener(ItemSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    /**
     * 是否采用长按拖曳
     * @return 为true时长按拖动，否则触摸拖动柄即开始拖动
     */
    public boolean isLongPressDragEnabled() {
        return this.longPressDragEnabled;
    }

    public final ItemTouchHelper getItemTouchHelper() {
        return this.itemTouchHelper;
    }

    public final void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    public final void initTouchHelper() {
        // The callback is created with a reference to this manager and must exist before the
        // ItemTouchHelper that wraps it; calling this again replaces both without detaching a
        // helper attached earlier.
        this.setItemTouchHelperCallback(new SwipeActionCallback(this));
        this.setItemTouchHelper(new ItemTouchHelper(this.getItemTouchHelperCallback()));
    }

    public final SwipeActionCallback getItemTouchHelperCallback() {
        return this.itemTouchHelperCallback;
    }

    public final void setItemTouchHelperCallback(SwipeActionCallback callback) {
        this.itemTouchHelperCallback = callback;
    }

    public final void attachToRecyclerView(RecyclerView recyclerView) {
        // Uses the helper built in the constructor, or the one last passed to setItemTouchHelper.
        this.getItemTouchHelper().attachToRecyclerView(recyclerView);
    }

    /**
     * 为拖动柄视图绑定 ViewHolder 和拖动监听
     * @param holder holder
     */
    public final void initView(BaseViewHolder holder) {
        // Does nothing unless drag is on and a handle id is set, and also when the item layout has
        // no view with that id.
        if (this.dragEnabled && this.hasDragHandle()) {
            View view = holder.itemView.findViewById(this.dragHandleId);
            if (view != null) {
                // Stores the holder on the handle under ItemTags.VIEW_HOLDER, so code holding only
                // the handle view can reach its holder.
                view.setTag(ItemTags.VIEW_HOLDER, holder);
                if (this.isLongPressDragEnabled()) {
                    view.setOnLongClickListener(this.longClickListener);
                } else {
                    view.setOnTouchListener(this.touchListener);
                }
            }
        }
    }

    public void setDragListener(ItemDragListener listener) {
        this.dragListener = listener;
    }

    public final boolean isDragEnabled() {
        return this.dragEnabled;
    }

    public final void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    /**
     * 用于记录选定拖放视图的位置
     * @param viewHolder viewHolder
     */
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
        if (this.dragListener != null) {
            // Data-list position, not adapter position: adapter position 3 with one header row
            // gives 2.
            int pos = this.getRelativePosition(viewHolder);
            this.dragListener.onDragStart(viewHolder, pos);
        }

    }

    public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder) {
        // Unlike drag events, swipe callbacks also require swipeEnabled.
        if (this.swipeEnabled && this.swipeListener != null) {
            int pos = this.getRelativePosition(viewHolder);
            this.swipeListener.onSwipeStart(viewHolder, pos);
        }

    }

    public void onItemSwipeClear(RecyclerView.ViewHolder viewHolder) {
        if (this.swipeEnabled && this.swipeListener != null) {
            int pos = this.getRelativePosition(viewHolder);
            this.swipeListener.onSwipeClear(viewHolder, pos);
        }

    }

    public void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Both ends are converted to data indices before they are checked against the data size.
        int from = this.getRelativePosition(source);
        int to = this.getRelativePosition(target);
        if (this.isValidPosition(from) && this.isValidPosition(to)) {
            int i;
            // Moves the item by adjacent swaps so the items between shift by one; from 1 to 4
            // swaps (1,2), (2,3), (3,4), leaving the dragged item at 4 and old items 2 to 4 at 1
            // to 3.
            if (from < to) {
                for(i = from; i < to; ++i) {
                    Collections.swap(this.adapter.getData(), i, i + 1);
                }
            } else {
                for(i = from; i > to; --i) {
                    Collections.swap(this.adapter.getData(), i, i - 1);
                }
            }

            // Notified with raw adapter positions, because the adapter's positions include the
            // header rows.
            this.adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        }

        // The listener hears every move, even when a position was out of range and the data was
        // left unchanged.
        if (this.dragListener != null) {
            this.dragListener.onDragMove(source, from, target, to);
        }

    }

    /**
     * 在源视图拖动结束后调用。
     * @param viewHolder viewHolder
     */
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
        if (this.dragListener != null) {
            int pos = this.getRelativePosition(viewHolder);
            this.dragListener.onDragEnd(viewHolder, pos);
        }

    }

    /**
     * 滑动完成后，从数据中移除对应的条目。
     * @param viewHolder viewHolder
     */
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder) {
        int pos = this.getRelativePosition(viewHolder);
        if (this.isValidPosition(pos)) {
            // Removes from the data only for a valid index, before notifying; the listener then
            // gets the index the item had.
            this.adapter.getData().remove(pos);
            this.adapter.notifyItemRemoved(viewHolder.getAdapterPosition());
            // Removal happens whether or not swipeEnabled is set; only the listener call depends
            // on it.
            if (this.swipeEnabled && this.swipeListener != null) {
                this.swipeListener.onSwiped(viewHolder, pos);
            }
        }

    }

    /**
     * 重画一个Canvas来反映视图的新位置
     * @param c c
     * @param viewHolder viewHolder
     * @param dx dx
     * @param dy dy
     * @param isCurrentlyActive isCurrentlyActive
     */

    public void onItemSwipeDraw(Canvas c, RecyclerView.ViewHolder viewHolder, float dx, float dy, boolean isCurrentlyActive) {

        if (this.swipeEnabled && this.swipeListener != null) {
            this.swipeListener.onSwipeMove(c, viewHolder, dx, dy, isCurrentlyActive);
        }

    }

    /**
     * 计算并返回当前 ViewHolder 在数据列表中的位置，去除头部视图数量的影响。
     * 
     * @param viewHolder viewHolder
     * @return 实际位置
     */
    public final int getRelativePosition(RecyclerView.ViewHolder viewHolder) {
        // Negative for header rows and for a holder with no adapter position (NO_POSITION is -1),
        // which isValidPosition rejects.
        return viewHolder.getAdapterPosition() - this.adapter.getHeaderLayoutCount();
    }

    /**
     * 检查位置是否有效
     * @param position position
     * @return has position item
     */
    public final boolean isValidPosition(int position) {
        // Valid range is 0 to size minus 1; an empty data list makes every position invalid.
        return position >= 0 && position < this.adapter.getData().size();
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
