package androidx.core;

import android.widget.ListView;

import androidx.annotation.Nullable;

/**
 * Popup window that displays a list of selectable items.
 */
public interface ListPopupController {
  /**
   * Whether the popup window is showing.
   */
  boolean isShowing();

  /**
   * Show the popup window.
   */
  void show();

  /**
   * Dismiss the popup window.
   */
  void dismiss();

  /**
   * Returns the {@link ListView} shown inside the popup window.
   */
  @Nullable
  ListView getListView();
}
