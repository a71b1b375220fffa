/*
 * Binds fragment_main_start: inflate creates the tree and passes its root to bind. bind looks up
 * five required children in turn and wraps them with the root in public final fields. The three
 * buttons are typed only as View, so any view class satisfies those IDs, while the ViewPager2 and
 * TabLayout lookups need those classes. The first missing ID aborts with a NullPointerException
 * carrying its resource name.
 */
package androidx.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lorvonex.videoshotpro.R;

/**
 * Binding of the start tab (fragment_main_start): new project, more options and play-a-video
 * buttons, the project tabs and their pages.
 */
public final class FragmentMainStartBinding implements androidx.viewbinding.ViewBinding {

    public final LinearLayout rootView;

    public final View mainStartBtnNewProject;

    public final View mainStartBtnMoreOpt;

    public final View mainStartBtnChooseVideo;

    public final ViewPager2 mainStartViewPager;

    public final TabLayout mainStartTabLayout;

    public FragmentMainStartBinding(LinearLayout root, View newProject, View moreOptions, View chooseVideo, ViewPager2 viewPager, TabLayout tabLayout) {
        this.rootView = root;
        this.mainStartBtnNewProject = newProject;
        this.mainStartBtnMoreOpt = moreOptions;
        this.mainStartBtnChooseVideo = chooseVideo;
        this.mainStartViewPager = viewPager;
        this.mainStartTabLayout = tabLayout;
    }

    /**
     * z asks for the new root to be added to viewGroup. Inflating with false first keeps the
     * returned view the layout root; z true with a null viewGroup throws.
     */
    public static FragmentMainStartBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_main_start, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentMainStartBinding bind(View view) {
        // i is reassigned before each lookup, so when a check fails and control drops to the
        // throw, i holds the ID that was missing.
        int i = R.id.mainStart_btn_newProject;
        View newProject = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (newProject != null) {
            i = R.id.mainStart_btn_moreOpt;
            View moreOptions = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (moreOptions != null) {
                i = R.id.mainStart_btn_chooseVideo;
                View chooseVideo = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (chooseVideo != null) {
                    i = R.id.mainStart_viewPager;
                    ViewPager2 viewPager = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (viewPager != null) {
                        i = R.id.mainStart_tabLayout;
                        TabLayout tabLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (tabLayout != null) {
                            // The root must be a LinearLayout or this cast throws
                            // ClassCastException; findChildViewById searches only beneath it,
                            // never the root itself.
                            return new FragmentMainStartBinding((LinearLayout) view, newProject, moreOptions, chooseVideo, viewPager, tabLayout);
                        }
                    }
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
