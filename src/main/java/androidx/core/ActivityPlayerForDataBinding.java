package androidx.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvonex.videoshotpro.R;

/**
 * Binding of activity_player_for_data, the layout of PlayerForDataActivity: the task button II11l
 * and the second button lIllI; the player's container is looked up by the activity.
 */
public final class ActivityPlayerForDataBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;

    public final ImageView II11l;

    public final ImageView lIllI;

    public ActivityPlayerForDataBinding(FrameLayout rootView, ImageView doButton, ImageView secondButton) {
        this.rootView = rootView;
        this.II11l = doButton;
        this.lIllI = secondButton;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPlayerForDataBinding II11l(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_player_for_data, null, false);
        int id = R.id.player_for_data_doButton;
        ImageView doButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (doButton != null) {
            id = R.id.player_for_data_secondButton;
            ImageView secondButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (secondButton != null) {
                return new ActivityPlayerForDataBinding((FrameLayout) root, doButton, secondButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
