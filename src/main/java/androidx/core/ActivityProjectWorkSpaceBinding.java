/*
 * Binds activity_project_work_space: a nested ProjectWorkSpaceBtnBarBinding for the button bar and
 * two FragmentContainerViews, all under a LinearLayout root. Both inflate overloads end in bind(),
 * which can also wrap a view that is already inflated. bind checks the bar first, then the preview
 * container, then the source-picture container, and throws naming the first one missing.
 */
package androidx.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import com.lorvonex.videoshotpro.R;

public final class ActivityProjectWorkSpaceBinding implements androidx.viewbinding.ViewBinding {

    public final LinearLayout rootView;

    /**
     * Built by ProjectWorkSpaceBtnBarBinding.bind on the found view, not by a direct typed lookup.
     */
    public final ProjectWorkSpaceBtnBarBinding projectWorkSpaceBtnBarLayout;

    public final FragmentContainerView projectWorkSpacePreviewFragment;

    /**
     * Same object as rootView, because bind passes the root cast to LinearLayout for both.
     */
    public final LinearLayout contentLayout;

    public final FragmentContainerView projectWorkSpaceSourcePictureFragment;

    public ActivityProjectWorkSpaceBinding(LinearLayout linearLayout, ProjectWorkSpaceBtnBarBinding btnBarLayout, FragmentContainerView fragmentContainerView, LinearLayout linearLayout2, FragmentContainerView fragmentContainerView2) {
        this.rootView = linearLayout;
        this.projectWorkSpaceBtnBarLayout = btnBarLayout;
        this.projectWorkSpacePreviewFragment = fragmentContainerView;
        this.contentLayout = linearLayout2;
        this.projectWorkSpaceSourcePictureFragment = fragmentContainerView2;
    }

    public static ActivityProjectWorkSpaceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityProjectWorkSpaceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is only used for layout params here, since attachToRoot is false; attaching
        // happens below through addView when z is true.
        View inflate = layoutInflater.inflate(R.layout.activity_project_work_space, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityProjectWorkSpaceBinding bind(View view) {
        // i follows the lookup in progress, so the final throw reports the right id.
        int i = R.id.projectWorkSpace_btnBar_layout;
        View findChildViewById = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.projectWorkSpace_btnBar_layout);
        if (findChildViewById != null) {
            ProjectWorkSpaceBtnBarBinding btnBar = ProjectWorkSpaceBtnBarBinding.bind(findChildViewById);
            i = R.id.projectWorkSpace_preview_fragment;
            FragmentContainerView fragmentContainerView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.projectWorkSpace_preview_fragment);
            if (fragmentContainerView != null) {
                // The cast runs after the second lookup, so a root that is not a LinearLayout
                // fails only when the first two views exist.
                LinearLayout linearLayout = (LinearLayout) view;
                i = R.id.projectWorkSpace_sourcePicture_fragment;
                FragmentContainerView fragmentContainerView2 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.projectWorkSpace_sourcePicture_fragment);
                if (fragmentContainerView2 != null) {
                    return new ActivityProjectWorkSpaceBinding(linearLayout, btnBar, fragmentContainerView, linearLayout, fragmentContainerView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
