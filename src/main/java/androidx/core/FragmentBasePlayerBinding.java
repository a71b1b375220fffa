/*
 * Inflates fragment_base_player, finds its one required player view and wraps both in a binding
 * whose fields callers read. There is no separate bind step: inflate does the lookup and the
 * missing-view check itself.
 */
package androidx.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorvonex.videoshotpro.R;
import com.lorvonex.videoshotpro.player.StandardVideoPlayer;

/**
 * Binding of fragment_base_player, the layout of BasePlayerFragment.
 */
public final class FragmentBasePlayerBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;

    public final StandardVideoPlayer basePlayerVideoPlayer;

    public FragmentBasePlayerBinding(FrameLayout rootView, StandardVideoPlayer basePlayerVideoPlayer) {
        this.rootView = rootView;
        this.basePlayerVideoPlayer = basePlayerVideoPlayer;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentBasePlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the returned view is the layout root cast to FrameLayout below;
        // attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.fragment_base_player, parent, false);
        if (attachToParent)
            parent.addView(root);
        // findChildViewById searches only beneath the root. A view of another class under this ID
        // throws ClassCastException on assignment.
        StandardVideoPlayer videoPlayer = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.basePlayer_videoPlayer);
        if (videoPlayer == null) {
            String missingId = root.getResources().getResourceName(R.id.basePlayer_videoPlayer);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FragmentBasePlayerBinding((FrameLayout) root, videoPlayer);
    }
}
