package androidx.core;

import android.view.View;

/**
 * Defines the callback to be invoked when an item is clicked.
 */
public interface ItemClickListener {
    /**
     * Should be called with the view that was clicked and the associated item.
     *
     * @param adapter  the adapter associated with the click.
     * @param view     the view that was clicked.
     * @param position the position of the clicked view.
     */
    void onItemClick(BaseAdapter<?, ?> adapter, View view, int position);
}
