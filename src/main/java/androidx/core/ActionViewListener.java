package androidx.core;

/**
 * Callback for action view expand and collapse events.
 */
@Deprecated
public interface ActionViewListener {

    /**
     * Called when an action view is expanded.
     */
    void onActionViewExpanded();

    /**
     * Called when an action view is collapsed.
     */
    void onActionViewCollapsed();
}
