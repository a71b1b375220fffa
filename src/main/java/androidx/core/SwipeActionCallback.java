/*
 * Turns ItemTouchHelper drag and swipe events on a RecyclerView into calls on a
 * DragAndSwipeManager, and keeps the header, footer, load-more and empty rows of a
 * BaseQuickAdapter fixed. onSelectedChanged tags the item view when a drag or swipe starts, and
 * clearView reads and resets those tags so each end event is sent once. While an item is swiped,
 * onChildDrawOver clips the canvas to the strip the item has uncovered and lets the listener draw
 * there. Each listener call is skipped when listener is null.
 */
package androidx.core;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class SwipeActionCallback extends ItemTouchHelper.Callback {

    public DragAndSwipeManager listener;
    /**
     * Fractions of the item's size that ItemTouchHelper reads through getMoveThreshold and
     * getSwipeThreshold. With 0.7, a swipe must pass 70% of the width before onSwiped fires.
     */
    public float moveThreshold = 0.1f;
    public float swipeThreshold = 0.7f;
    /**
     * Drag works in all four directions, while swipe defaults to END only and can be changed with
     * setSwipeFlags.
     */
    public int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
    public int swipeFlags = ItemTouchHelper.END;

    public SwipeActionCallback(DragAndSwipeManager listener) {
        this.listener = listener;
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && !isSpecialViewType(viewHolder)) {
            View itemView = viewHolder.itemView;
            // save and restore bracket the clip and translate, so drawing after this call is not
            // affected by them.
            c.save();
            // Positive dX moves the item right and uncovers the strip from its left edge. Example:
            // left 0 and dX 120 clip x from 0 to 120 and move the origin to the item's top-left
            // corner.
            if (dX > 0) {
                c.clipRect(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + dX, itemView.getBottom());
                c.translate(itemView.getLeft(), itemView.getTop());
            } else {
                // Negative dX uncovers the strip to the right of the moved item. With right 1080
                // and dX -200, the clip runs from 880 to 1080 and the origin moves to 880.
                c.clipRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                c.translate(itemView.getRight() + dX, itemView.getTop());
            }
            if (listener != null) {
                listener.onItemSwipeDraw(c, viewHolder, dX, dY, isCurrentlyActive);
            }
            c.restore();
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (isSpecialViewType(viewHolder)) {
            // Zero flags make these rows neither draggable nor swipeable.
            return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
        }
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (!isSpecialViewType(viewHolder)) {
            if (listener != null) {
                listener.onItemSwiped(viewHolder);
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (isSpecialViewType(viewHolder)) return;
        // onSelectedChanged sets this tag when a drag starts. It is reset here so that a later
        // clearView does not report the end of the drag a second time. A null tag means the item
        // was never dragged.
        if (viewHolder.itemView.getTag(TagKeys.DRAG_TAG) != null && (boolean) viewHolder.itemView.getTag(TagKeys.DRAG_TAG)) {
            if (listener != null) {
                listener.onItemDragEnd(viewHolder);
            }
            viewHolder.itemView.setTag(TagKeys.DRAG_TAG, false);
        }
        // Same consume-and-reset pattern for the swipe tag that onSelectedChanged sets.
        if (viewHolder.itemView.getTag(TagKeys.SWIPE_TAG) != null && (boolean) viewHolder.itemView.getTag(TagKeys.SWIPE_TAG)) {
            if (listener != null) {
                listener.onItemSwipeClear(viewHolder);
            }
            viewHolder.itemView.setTag(TagKeys.SWIPE_TAG, false);
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long-press drag needs a listener that enables it and also reports no drag handle.
        return listener != null && listener.isLongPressDragEnabled() && !listener.hasDragHandle();
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder fromViewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, fromViewHolder, fromPos, target, toPos, x, y);
        if (listener != null) {
            listener.onItemMove(fromViewHolder, target);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The actionState test comes first, so an idle call with a null holder never reaches
        // isSpecialViewType. The tags are set before super runs.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && !isSpecialViewType(viewHolder)) {
            if (listener != null) {
                listener.onItemDragStart(viewHolder);
            }
            viewHolder.itemView.setTag(TagKeys.DRAG_TAG, true);
        } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && !isSpecialViewType(viewHolder)) {
            if (listener != null) {
                listener.onItemSwipeStart(viewHolder);
            }
            viewHolder.itemView.setTag(TagKeys.SWIPE_TAG, true);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        if (listener != null) {
            return listener.isSwipeEnabled();
        }
        return false;
    }

    public final boolean isSpecialViewType(RecyclerView.ViewHolder viewHolder) {
        int viewType = viewHolder.getItemViewType();
        // These BaseQuickAdapter view types mark the rows that are kept out of drag and swipe.
        return viewType == BaseQuickAdapter.HEADER_VIEW
                || viewType == BaseQuickAdapter.LOAD_MORE_VIEW
                || viewType == BaseQuickAdapter.FOOTER_VIEW
                || viewType == BaseQuickAdapter.EMPTY_VIEW;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        // An item may only be moved over an item of the same view type. Returning true lets
        // ItemTouchHelper go on to call onMoved.
        return current.getItemViewType() == target.getItemViewType();
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return swipeThreshold;
    }

    @Override
    public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
        return moveThreshold;
    }

    public void setSwipeFlags(int swipeFlags) {
        this.swipeFlags = swipeFlags;
    }
}
