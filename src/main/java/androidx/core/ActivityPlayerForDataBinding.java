/*
 * Inflates activity_player_for_data without a parent and binds the two ImageViews, doButton and
 * secondButton, under the FrameLayout root.
 */
package androidx.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvonex.videoshotpro.R;

/**
 * Binding of activity_player_for_data, the layout of PlayerForDataActivity: the task button doButton
 * and the second button secondButton; the player's container is looked up by the activity.
 */
public final class ActivityPlayerForDataBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;

    public final ImageView doButton;

    public final ImageView secondButton;

    public ActivityPlayerForDataBinding(FrameLayout rootView, ImageView doButton, ImageView secondButton) {
        this.rootView = rootView;
        this.doButton = doButton;
        this.secondButton = secondButton;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPlayerForDataBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_player_for_data, null, false);
        // id always holds the lookup being tried, so the single throw at the end names whichever
        // view was missing first; doButton is checked before secondButton.
        int id = R.id.player_for_data_doButton;
        ImageView doButton = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (doButton != null) {
            id = R.id.player_for_data_secondButton;
            ImageView secondButton = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (secondButton != null) {
                // Reached only when both views were found; the root must be a FrameLayout for the
                // cast.
                return new ActivityPlayerForDataBinding((FrameLayout) root, doButton, secondButton);
            }
        }
        // Example: with doButton present but secondButton absent, id is left at
        // player_for_data_secondButton, whose resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
