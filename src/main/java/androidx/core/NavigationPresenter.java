/*
 * Connects a MenuBuilder to a NavigationBarView: the menu framework calls initForMenu and
 * updateMenuView, and each call is forwarded to the view, which builds or refreshes its items.
 * setNavigationView must run before initForMenu, since the view is used without a null check.
 * Saving state captures the selected item ID and the badges in a parcelable SavedState, and
 * restoring pushes both back into the view. Action views, submenus and action-item flagging are
 * not handled, so those callbacks report false.
 */
package androidx.core;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;

/**
 * Menu presenter for a navigation bar view.
 */
public class NavigationPresenter implements MenuPresenter {

  public MenuBuilder menu;
  public NavigationBarView bottomNavigationView;
  /**
   * While true, updateMenuView returns at once; setUpdateSuppressed toggles it.
   */
  public boolean updateSuppressed = false;
  public int menuId;

  @Override
  public void initForMenu(Context context, MenuBuilder menu) {
    this.menu = menu;
    bottomNavigationView.initialize(this.menu);
  }

  @Override
  public void updateMenuView(boolean cleared) {
    if (updateSuppressed) {
      return;
    }
    // A cleared menu needs its item views rebuilt; otherwise the existing views are only
    // refreshed.
    if (cleared) {
      bottomNavigationView.buildMenuView();
    } else {
      bottomNavigationView.updateMenuView();
    }
  }

  @Override
  public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
    return false;
  }

  @Override
  public boolean flagActionItems() {
    return false;
  }

  @Override
  public int getId() {
    return menuId;
  }

  @Override
  public Parcelable onSaveInstanceState() {
    SavedState savedState = new SavedState();
    savedState.selectedItemId = bottomNavigationView.getSelectedItemId();
    // Badges are converted to parcelable states so they are saved along with the selection.
    savedState.badgeState = BadgeUtils.createParcelableBadgeStates(bottomNavigationView.getBadgeDrawables());
    return savedState;
  }

  @Override
  public void onRestoreInstanceState(Parcelable parcelable) {
    // Any other Parcelable type is ignored, leaving the view unchanged.
    if (parcelable instanceof SavedState) {
      SavedState savedState = (SavedState) parcelable;
      bottomNavigationView.restoreSelectedItemId(savedState.selectedItemId);
      SparseArray<BadgeDrawable> badgeDrawables = BadgeUtils.createBadgeDrawablesFromSavedStates(
          bottomNavigationView.getContext(), savedState.badgeState);
      bottomNavigationView.restoreBadgeDrawables(badgeDrawables);
    }
  }

  @Override
  public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
    return false;
  }

  @Override
  public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
    return false;
  }

  @Override
  public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {}

  public void setNavigationView(NavigationBarView navigationView) {
    this.bottomNavigationView = navigationView;
  }

  public void setUpdateSuppressed(boolean updateSuppressed) {
    this.updateSuppressed = updateSuppressed;
  }

  public void setId(int id) {
    this.menuId = id;
  }

  /**
   * Parcelable holder for the selected item ID and the badge states.
   */
  public static class SavedState implements Parcelable {
    public int selectedItemId;
    public BadgeState badgeState;

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
      // Writes in the order the Parcel constructor reads: the int first, then the badge state.
      out.writeInt(selectedItemId);
      out.writeParcelable(badgeState, 0);
    }

    public static final Parcelable.Creator<SavedState> CREATOR =
        new Parcelable.Creator<SavedState>() {
          public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
          }

          public SavedState[] newArray(int size) {
            return new SavedState[size];
          }
        };

    public SavedState() {}

    public SavedState(Parcel in) {
      selectedItemId = in.readInt();
      // Uses this class's loader to read back the badge state written by writeToParcel.
      badgeState =
          in.readParcelable(getClass().getClassLoader());
    }
  }
}
