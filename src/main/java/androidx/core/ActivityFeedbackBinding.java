/*
 * Inflates activity_feedback without a parent and keeps its root, Toolbar and WebView as final
 * fields; getRoot() returns that root.
 */
package androidx.core;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.lorvonex.videoshotpro.R;

/**
 * View binding of activity_feedback: the toolbar (the action bar of FeedbackActivity) and the web
 * view of the feedback board.
 */
public final class ActivityFeedbackBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;

    public final Toolbar toolbar;

    public final WebView webView;

    public ActivityFeedbackBinding(LinearLayout rootView, Toolbar toolbar, WebView webView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view comes back detached for the caller
        // to attach.
        View root = inflater.inflate(R.layout.activity_feedback, null, false);
        Toolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.toolbar);
        WebView webView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.webView);
        // Both lookups are checked together, so the message names neither id. The root cast below
        // also needs the layout's top view to be a LinearLayout.
        if (toolbar == null || webView == null) {
            throw new NullPointerException("Missing required view in activity_feedback");
        }
        return new ActivityFeedbackBinding((LinearLayout) root, toolbar, webView);
    }
}
