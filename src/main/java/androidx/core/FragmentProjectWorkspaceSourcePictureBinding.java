/*
 * View binding for a layout whose root is a LinearLayout holding a RecyclerView and a
 * SwipeRefreshLayout. inflate creates the layout and calls bind, which looks up both children by
 * id and throws if either is absent. The resulting binding only exposes the root and the two child
 * views.
 */
package androidx.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvonex.videoshotpro.R;

public final class FragmentProjectWorkspaceSourcePictureBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeLayout;

    
    public FragmentProjectWorkspaceSourcePictureBinding(LinearLayout rootView, RecyclerView recyclerView, SwipeRefreshLayout swipeLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeLayout = swipeLayout;
    }

    
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentProjectWorkspaceSourcePictureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false and then added by hand, so the returned view is the
        // layout root rather than the parent; parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_project_workspace_source_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static FragmentProjectWorkspaceSourcePictureBinding bind(View rootView) {
        // id always holds the view being looked up, so the exception names the first missing
        // child; if the recycler view is absent, the swipe layout is never looked up.
        int id = R.id.projectWorkSpace_sourcePicture_recyclerView;
        RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.projectWorkSpace_sourcePicture_recyclerView);
        if (recyclerView != null) {
            id = R.id.projectWorkSpace_sourcePicture_swipeLayout;
            SwipeRefreshLayout swipeLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.projectWorkSpace_sourcePicture_swipeLayout);
            if (swipeLayout != null) {
                // The cast requires the root view to be a LinearLayout; any other root type throws
                // ClassCastException.
                return new FragmentProjectWorkspaceSourcePictureBinding((LinearLayout)rootView, recyclerView, swipeLayout);
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
