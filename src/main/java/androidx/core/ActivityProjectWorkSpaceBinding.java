package androidx.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import com.lorvonex.videoshotpro.R;

public final class ActivityProjectWorkSpaceBinding implements androidx.viewbinding.ViewBinding {

    public final LinearLayout llIII;

    public final ProjectWorkSpaceBtnBarBinding lIllI;

    public final FragmentContainerView II11l;

    public final LinearLayout l1l1;

    public final FragmentContainerView lll1l;

    public ActivityProjectWorkSpaceBinding(LinearLayout linearLayout, ProjectWorkSpaceBtnBarBinding btnBarLayout, FragmentContainerView fragmentContainerView, LinearLayout linearLayout2, FragmentContainerView fragmentContainerView2) {
        this.llIII = linearLayout;
        this.lIllI = btnBarLayout;
        this.II11l = fragmentContainerView;
        this.l1l1 = linearLayout2;
        this.lll1l = fragmentContainerView2;
    }

    public static ActivityProjectWorkSpaceBinding II11l(LayoutInflater layoutInflater) {
        return l1l1(layoutInflater, null, false);
    }

    public static ActivityProjectWorkSpaceBinding l1l1(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_project_work_space, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return llIII(inflate);
    }

    public static ActivityProjectWorkSpaceBinding llIII(View view) {
        int i = R.id.projectWorkSpace_btnBar_layout;
        View findChildViewById = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.projectWorkSpace_btnBar_layout);
        if (findChildViewById != null) {
            ProjectWorkSpaceBtnBarBinding btnBar = ProjectWorkSpaceBtnBarBinding.llIII(findChildViewById);
            i = R.id.projectWorkSpace_preview_fragment;
            FragmentContainerView fragmentContainerView = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.projectWorkSpace_preview_fragment);
            if (fragmentContainerView != null) {
                LinearLayout linearLayout = (LinearLayout) view;
                i = R.id.projectWorkSpace_sourcePicture_fragment;
                FragmentContainerView fragmentContainerView2 = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.projectWorkSpace_sourcePicture_fragment);
                if (fragmentContainerView2 != null) {
                    return new ActivityProjectWorkSpaceBinding(linearLayout, btnBar, fragmentContainerView, linearLayout, fragmentContainerView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.llIII;
    }
}
