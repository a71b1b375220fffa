/*
 * Binds the views of the project workspace preview layout into one object that holds a
 * ConstraintLayout root, a LinearLayout, a RecyclerView and two Sliders. Callers either inflate
 * the layout through inflate, which hands the new view to bind, or call bind on a view that is
 * already inflated. bind looks up each child by ID in a fixed order and passes the results to the
 * constructor. A missing child ends the lookup with a NullPointerException that names the ID that
 * was not found.
 */
package androidx.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonex.videoshotpro.R;
import com.google.android.material.slider.Slider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding class for views within the fragment_project_workspace_preview.xml layout file.
 */
public final class ProjectWorkspacePreviewBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Holds the same object as root, because bind casts the root view itself instead of looking up
     * a child.
     */
    public final ConstraintLayout contentLayout;

    public final LinearLayout editFragmentLayout;

    public final Slider bottomEdgeDistanceSlider;


    public final RecyclerView recyclerView;


    public final Slider subtitleHeightSlider;

    /**
     * Only stores the given views; bind checks that each looked-up child is non-null before
     * calling this.
     */
    public ProjectWorkspacePreviewBinding(ConstraintLayout rootView, LinearLayout projectWorkSpacePreviewEditFragment,
                                          RecyclerView projectWorkSpacePreviewRecyclerView, ConstraintLayout contentLayout,
                                          Slider projectWorkSpacePreviewSliderBottomEdgeDistance, Slider projectWorkSpacePreviewSliderSubtitleHeight) {
        this.root = rootView;
        this.editFragmentLayout = projectWorkSpacePreviewEditFragment;
        this.recyclerView = projectWorkSpacePreviewRecyclerView;
        this.contentLayout = contentLayout;
        this.bottomEdgeDistanceSlider = projectWorkSpacePreviewSliderBottomEdgeDistance;
        this.subtitleHeightSlider = projectWorkSpacePreviewSliderSubtitleHeight;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToParent false and adds the view itself, so bind always gets the
     * layout's own root; when attachToParent is true, parent must be non-null or addView fails.
     */
    public static ProjectWorkspacePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_project_workspace_preview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ProjectWorkspacePreviewBinding bind(View rootView) {
        // id always holds the last ID looked up, so after leaving the labeled block it names the
        // first missing child, for example the recycler view's ID when the edit fragment was found
        // but the recycler view was not.
        int id;
        missingId:
        {
            id = R.id.projectWorkSpace_preview_editFragment;
            LinearLayout projectWorkSpacePreviewEditFragment = ViewBindings.findChildViewById(rootView, id);
            if (projectWorkSpacePreviewEditFragment != null) {
                id = R.id.projectWorkSpace_preview_recyclerView;
                RecyclerView projectWorkSpacePreviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
                if (projectWorkSpacePreviewRecyclerView != null) {
                    // rootView must be a ConstraintLayout, or this cast throws ClassCastException
                    // before the sliders are looked up.
                    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

                    id = R.id.projectWorkSpace_preview_slider_bottomEdgeDistance;
                    Slider projectWorkSpacePreviewSliderBottomEdgeDistance = ViewBindings.findChildViewById(rootView, id);
                    if (projectWorkSpacePreviewSliderBottomEdgeDistance != null) {
                        id = R.id.projectWorkSpace_preview_slider_subtitleHeight;
                        Slider projectWorkSpacePreviewSliderSubtitleHeight = ViewBindings.findChildViewById(rootView, id);
                        if (projectWorkSpacePreviewSliderSubtitleHeight != null) {
                            return new ProjectWorkspacePreviewBinding((ConstraintLayout) rootView, projectWorkSpacePreviewEditFragment,
                                    projectWorkSpacePreviewRecyclerView, contentLayout, projectWorkSpacePreviewSliderBottomEdgeDistance, projectWorkSpacePreviewSliderSubtitleHeight);
                        }
                        // Each failed check leaves the block, either by break or by falling past
                        // the closing brace, and reaches the error path below.
                        break missingId;
                    }
                    break missingId;
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
