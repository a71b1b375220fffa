/*
 * Inflates activity_text_editor without a parent and keeps the LinearLayout root, the RTEditText
 * and the toolbar-container LinearLayout as final fields.
 */
package androidx.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvonex.videoshotpro.R;
import com.onegravity.rteditor.RTEditText;

/**
 * View binding of activity_text_editor (TextEditorActivity): the rich-text editor (textEditorRtEditText) and the
 * container of its character and paragraph toolbars (textEditorToolbarContainer).
 */
public final class ActivityTextEditorBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;

    public final RTEditText textEditorRtEditText;

    public final LinearLayout textEditorToolbarContainer;

    /**
     * The parameters editor and toolbarContainer map to textEditorRtEditText and
     * textEditorToolbarContainer.
     */
    public ActivityTextEditorBinding(LinearLayout rootView, RTEditText editor, LinearLayout toolbarContainer) {
        this.rootView = rootView;
        this.textEditorRtEditText = editor;
        this.textEditorToolbarContainer = toolbarContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /** inflate */
    public static ActivityTextEditorBinding inflate(LayoutInflater inflater) {
        // With no parent and no attaching, the caller places the root itself.
        View root = inflater.inflate(R.layout.activity_text_editor, null, false);
        RTEditText editor = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.textEditor_rtEditText);
        LinearLayout toolbarContainer = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.textEditor_toolbar_container);
        // One combined check, so the message does not say which of the two ids is missing. The
        // root cast below needs a LinearLayout at the top of the layout.
        if (editor == null || toolbarContainer == null) {
            throw new NullPointerException("Missing required view in activity_text_editor");
        }
        return new ActivityTextEditorBinding((LinearLayout) root, editor, toolbarContainer);
    }
}
