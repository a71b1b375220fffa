package androidx.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.lorvonex.videoshotpro.R;

/**
 * Binding of the login/register screen (activity_login).
 */
public final class ActivityLoginBinding implements androidx.viewbinding.ViewBinding {
    public final ScrollView rootView;
    public final LinearLayout lll11;
    public final ImageView IIII;
    public final TextInputLayout lI1I1;
    public final TextInputEditText I111;
    public final TextInputLayout I1l1I;
    public final TextInputEditText lII1l;
    public final TextInputLayout II11I;
    public final TextInputEditText I1Ill;
    public final TextInputLayout ll1Il;
    public final TextInputEditText l1lI;
    public final CheckBox II11l;
    public final TextView lll1l;
    public final TextView II1II;
    public final LoadingButton l1l1;
    public final Button l1II1;
    public final TextView lI1lI;

    public ActivityLoginBinding(ScrollView rootView, LinearLayout lll11, ImageView IIII, TextInputLayout lI1I1, TextInputEditText I111, TextInputLayout I1l1I, TextInputEditText lII1l, TextInputLayout II11I, TextInputEditText I1Ill, TextInputLayout ll1Il, TextInputEditText l1lI, CheckBox II11l, TextView lll1l, TextView II1II, LoadingButton l1l1, Button l1II1, TextView lI1lI) {
        this.rootView = rootView;
        this.lll11 = lll11;
        this.IIII = IIII;
        this.lI1I1 = lI1I1;
        this.I111 = I111;
        this.I1l1I = I1l1I;
        this.lII1l = lII1l;
        this.II11I = II11I;
        this.I1Ill = I1Ill;
        this.ll1Il = ll1Il;
        this.l1lI = l1lI;
        this.II11l = II11l;
        this.lll1l = lll1l;
        this.II1II = II1II;
        this.l1l1 = l1l1;
        this.l1II1 = l1II1;
        this.lI1lI = lI1lI;
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    public static ActivityLoginBinding II11l(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_login, null, false);
        LinearLayout lll11 = find(root, R.id.login_content);
        ImageView IIII = find(root, R.id.login_icon);
        TextInputLayout lI1I1 = find(root, R.id.login_email_layout);
        TextInputEditText I111 = find(root, R.id.login_email);
        TextInputLayout I1l1I = find(root, R.id.login_name_layout);
        TextInputEditText lII1l = find(root, R.id.login_name);
        TextInputLayout II11I = find(root, R.id.login_password_layout);
        TextInputEditText I1Ill = find(root, R.id.login_password);
        TextInputLayout ll1Il = find(root, R.id.login_confirm_layout);
        TextInputEditText l1lI = find(root, R.id.login_confirm);
        CheckBox II11l = find(root, R.id.login_agree);
        TextView lll1l = find(root, R.id.login_privacy);
        TextView II1II = find(root, R.id.login_agreement);
        LoadingButton l1l1 = find(root, R.id.login_submit);
        Button l1II1 = find(root, R.id.login_toggle);
        TextView lI1lI = find(root, R.id.login_message);
        return new ActivityLoginBinding((ScrollView) root, lll11, IIII, lI1I1, I111, I1l1I, lII1l, II11I, I1Ill, ll1Il, l1lI, II11l, lll1l, II1II, l1l1, l1II1, lI1lI);
    }

    private static <T extends View> T find(View root, int id) {
        T view = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
