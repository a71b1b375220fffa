/*
 * Inflates activity_unlock without a parent and binds eight required child views under the
 * LinearLayout root. The field names do not follow the ids, so the lookups in II11l are the only
 * map between them.
 */
package androidx.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.lorvonex.videoshotpro.R;

/**
 * Binding of the card-binding screen (activity_unlock).
 */
public final class ActivityUnlockBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;
    /**
     * Filled from ids in this order: lI1I1 unlock_version, II1II unlock_website, lIllI
     * unlock_get_card, II11l unlock_help, I111 unlock_tip, l1II1 unlock_card_layout, lll1l
     * unlock_card, l1l1 unlock_sure.
     */
    public final TextView lI1I1;
    public final TextView II1II;
    public final TextView lIllI;
    public final TextView II11l;
    public final TextView I111;
    public final TextInputLayout l1II1;
    public final TextInputEditText lll1l;
    public final LoadingButton l1l1;

    public ActivityUnlockBinding(LinearLayout rootView, TextView lI1I1, TextView II1II, TextView lIllI, TextView II11l, TextView I111, TextInputLayout l1II1, TextInputEditText lll1l, LoadingButton l1l1) {
        this.rootView = rootView;
        this.lI1I1 = lI1I1;
        this.II1II = II1II;
        this.lIllI = lIllI;
        this.II11l = II11l;
        this.I111 = I111;
        this.l1II1 = l1II1;
        this.lll1l = lll1l;
        this.l1l1 = l1l1;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * A static inflate under the name II11l, the same name as a field. The lookups run in field
     * order, so the first missing id in that order is the one reported.
     */
    public static ActivityUnlockBinding II11l(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_unlock, null, false);
        TextView lI1I1 = find(root, R.id.unlock_version);
        TextView II1II = find(root, R.id.unlock_website);
        TextView lIllI = find(root, R.id.unlock_get_card);
        TextView II11l = find(root, R.id.unlock_help);
        TextView I111 = find(root, R.id.unlock_tip);
        TextInputLayout l1II1 = find(root, R.id.unlock_card_layout);
        TextInputEditText lll1l = find(root, R.id.unlock_card);
        LoadingButton l1l1 = find(root, R.id.unlock_sure);
        return new ActivityUnlockBinding((LinearLayout) root, lI1I1, II1II, lIllI, II11l, I111, l1II1, lll1l, l1l1);
    }

    /**
     * Throws NullPointerException with the full resource name when a view is missing; a view of
     * another class fails at the caller's assignment.
     */
    private static <T extends View> T find(View root, int id) {
        T view = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
