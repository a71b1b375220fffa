/*
 * ViewHolder whose item view is a FrameLayout; create builds one that fills its parent, has a
 * generated id and does not save its state, and getLayout returns it cast back.
 */
package androidx.core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout getLayout() {
        return (FrameLayout) itemView;
    }

    public static FrameViewHolder create(ViewGroup parent) {
        final Context context = parent.getContext();
        final FrameLayout layout = new FrameLayout(context);
        // -1 is MATCH_PARENT for both width and height.
        layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        layout.setId(TransitionViewUtils.generateViewId());
        layout.setSaveEnabled(false);
        return new FrameViewHolder(layout);
    }

    public FrameViewHolder(FrameLayout frameLayout) {
        super(frameLayout);
    }
}
