/*
 * Inflates activity_login without a parent and resolves its sixteen child views by id into final
 * fields, with the ScrollView root returned by getRoot(). Every lookup goes through find(), which
 * stops at the first id it cannot find, so a layout lacking any of these views fails at inflate
 * time instead of leaving a null field. Text inputs come in pairs: each TextInputLayout field sits
 * beside the TextInputEditText found under the matching id.
 */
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
    /**
     * Cast from the inflated top view, so the layout must have a ScrollView there.
     */
    public final ScrollView rootView;
    public final LinearLayout loginContent;
    public final ImageView loginIcon;
    public final TextInputLayout loginEmailLayout;
    public final TextInputEditText loginEmail;
    public final TextInputLayout loginNameLayout;
    public final TextInputEditText loginName;
    public final TextInputLayout loginPasswordLayout;
    public final TextInputEditText loginPassword;
    public final TextInputLayout loginConfirmLayout;
    public final TextInputEditText loginConfirm;
    public final CheckBox loginAgree;
    public final TextView loginPrivacy;
    public final TextView loginAgreement;
    public final LoadingButton loginSubmit;
    public final Button loginToggle;
    public final TextView loginMessage;

    /**
     * Stores the references as given; only inflate() checks them for null.
     */
    public ActivityLoginBinding(ScrollView rootView, LinearLayout loginContent, ImageView loginIcon, TextInputLayout loginEmailLayout, TextInputEditText loginEmail, TextInputLayout loginNameLayout, TextInputEditText loginName, TextInputLayout loginPasswordLayout, TextInputEditText loginPassword, TextInputLayout loginConfirmLayout, TextInputEditText loginConfirm, CheckBox loginAgree, TextView loginPrivacy, TextView loginAgreement, LoadingButton loginSubmit, Button loginToggle, TextView loginMessage) {
        this.rootView = rootView;
        this.loginContent = loginContent;
        this.loginIcon = loginIcon;
        this.loginEmailLayout = loginEmailLayout;
        this.loginEmail = loginEmail;
        this.loginNameLayout = loginNameLayout;
        this.loginName = loginName;
        this.loginPasswordLayout = loginPasswordLayout;
        this.loginPassword = loginPassword;
        this.loginConfirmLayout = loginConfirmLayout;
        this.loginConfirm = loginConfirm;
        this.loginAgree = loginAgree;
        this.loginPrivacy = loginPrivacy;
        this.loginAgreement = loginAgreement;
        this.loginSubmit = loginSubmit;
        this.loginToggle = loginToggle;
        this.loginMessage = loginMessage;
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * The lookups run top to bottom, so when several views are missing the exception names the
     * first in this order, starting at login_content.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_login, null, false);
        // findChildViewById searches the root's descendants, so these ids must sit below the
        // ScrollView, not on it.
        LinearLayout loginContent = find(root, R.id.login_content);
        ImageView loginIcon = find(root, R.id.login_icon);
        TextInputLayout loginEmailLayout = find(root, R.id.login_email_layout);
        TextInputEditText loginEmail = find(root, R.id.login_email);
        TextInputLayout loginNameLayout = find(root, R.id.login_name_layout);
        TextInputEditText loginName = find(root, R.id.login_name);
        TextInputLayout loginPasswordLayout = find(root, R.id.login_password_layout);
        TextInputEditText loginPassword = find(root, R.id.login_password);
        TextInputLayout loginConfirmLayout = find(root, R.id.login_confirm_layout);
        TextInputEditText loginConfirm = find(root, R.id.login_confirm);
        CheckBox loginAgree = find(root, R.id.login_agree);
        TextView loginPrivacy = find(root, R.id.login_privacy);
        TextView loginAgreement = find(root, R.id.login_agreement);
        LoadingButton loginSubmit = find(root, R.id.login_submit);
        Button loginToggle = find(root, R.id.login_toggle);
        TextView loginMessage = find(root, R.id.login_message);
        // The root cast happens only after all lookups pass; a root of another type then throws
        // ClassCastException.
        return new ActivityLoginBinding((ScrollView) root, loginContent, loginIcon, loginEmailLayout, loginEmail, loginNameLayout, loginName, loginPasswordLayout, loginPassword, loginConfirmLayout, loginConfirm, loginAgree, loginPrivacy, loginAgreement, loginSubmit, loginToggle, loginMessage);
    }

    /**
     * Generic over the target type, so each call site's variable type decides the cast; a view of
     * the wrong class fails with ClassCastException at that assignment.
     */
    private static <T extends View> T find(View root, int id) {
        T view = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the id into its full resource name for the message; an id with
            // no resource would throw Resources.NotFoundException instead.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
