/*
 * Inflates activity_project_show_picture with no parent and keeps the LinearLayout root and the
 * RecyclerView found by id recyclerView.
 */
package androidx.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonex.videoshotpro.R;

/**
 * View binding of activity_project_show_picture: the grid of the project's pictures.
 */
public final class ActivityProjectShowPictureBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public ActivityProjectShowPictureBinding(LinearLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityProjectShowPictureBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_project_show_picture, null, false);
        // Searched only among the root's descendants.
        RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.recyclerView);
        if (recyclerView == null) {
            // The message ends with the full resource name of recyclerView; a root that is not a
            // LinearLayout fails at the cast after this check instead.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.recyclerView));
        }
        return new ActivityProjectShowPictureBinding((LinearLayout) root, recyclerView);
    }
}
