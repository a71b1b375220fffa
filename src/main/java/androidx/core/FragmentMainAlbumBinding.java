/*
 * Holds typed references to the views of the fragment_main_album layout. inflate creates the
 * layout and hands it to bind, which finds the recycler view, swipe layout and tip text by ID.
 * bind wraps them, with the root, in one object whose fields never change. Callers use getRoot for
 * the fragment's view and the public fields for the children.
 */
package androidx.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvonex.videoshotpro.R;

public final class FragmentMainAlbumBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView mainRecyclerView;

    public final SwipeRefreshLayout mainSwipeLayout;

    public final TextView mainTopTipText;

    public FragmentMainAlbumBinding(ConstraintLayout rootView, RecyclerView mainRecyclerView, SwipeRefreshLayout mainSwipeLayout, TextView mainTopTipText) {
        this.rootView = rootView;
        this.mainRecyclerView = mainRecyclerView;
        this.mainSwipeLayout = mainSwipeLayout;
        this.mainTopTipText = mainTopTipText;
    }


    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }


    /**
     * Inflates without attaching, so the inflater returns the layout root itself, then adds it to
     * parent by hand when asked. Parent must therefore be non-null whenever attachToParent is
     * true.
     */
    public static FragmentMainAlbumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main_album, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }


    /**
     * Checks the three children in a fixed order and stops at the first missing one, whose
     * resource name goes into the NullPointerException. rootView must be a ConstraintLayout or the
     * final cast throws ClassCastException.
     */
    public static FragmentMainAlbumBinding bind(View rootView) {
        int id;
        RecyclerView mainRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.main_recyclerView);
        if (mainRecyclerView != null) {
            SwipeRefreshLayout mainSwipeLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.main_swipeLayout);
            if (mainSwipeLayout != null) {
                TextView mainTopTipText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.main_topTip_text);
                if (mainTopTipText != null)
                    return new FragmentMainAlbumBinding((ConstraintLayout)rootView, mainRecyclerView, mainSwipeLayout, mainTopTipText);
                id = R.id.main_topTip_text;
            } else {
                id = R.id.main_swipeLayout;
            }
        } else {
            id = R.id.main_recyclerView;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
