/*
 * Inflates activity_main_nav with no parent and keeps its ConstraintLayout root and the
 * BottomNavigationView found by main_nav_view.
 */
package androidx.core;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorvonex.videoshotpro.R;

/**
 * Binding of the main screen (activity_main_nav): the bottom navigation mainNavView; the nav host is
 * looked up by the activity.
 */
public final class ActivityMainNavBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final BottomNavigationView mainNavView;

    /**
     * The parameter navView lands in mainNavView; there is no null check here.
     */
    public ActivityMainNavBinding(ConstraintLayout rootView, BottomNavigationView navView) {
        this.rootView = rootView;
        this.mainNavView = navView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainNavBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is returned unattached.
        View root = inflater.inflate(R.layout.activity_main_nav, null, false);
        BottomNavigationView navView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.main_nav_view);
        // When the view is missing, the message carries the full resource name of main_nav_view; a
        // root that is not a ConstraintLayout fails at the cast below instead.
        if (navView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.main_nav_view)));
        }
        return new ActivityMainNavBinding((ConstraintLayout) root, navView);
    }
}
