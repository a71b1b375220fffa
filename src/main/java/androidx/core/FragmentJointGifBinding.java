/*
 * Holds typed references to a scroll-view root and three card views from the fragment_joint_gif
 * layout. inflate builds the view tree and passes it to bind. bind looks up each card by ID and
 * wraps the cards and the root in one immutable instance, which getRoot exposes. If a card is
 * missing, construction stops with an exception that names the absent ID.
 */
package androidx.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvonex.videoshotpro.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentJointGifBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView horizontalCardView;

  @NonNull
  public final MaterialCardView squareCardView;

  @NonNull
  public final MaterialCardView verticalCardView;

  public FragmentJointGifBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView horizontalCardView, @NonNull MaterialCardView squareCardView,
      @NonNull MaterialCardView verticalCardView) {
    this.rootView = rootView;
    this.horizontalCardView = horizontalCardView;
    this.squareCardView = squareCardView;
    this.verticalCardView = verticalCardView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJointGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added by hand when attachToParent is true,
    // so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_joint_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJointGifBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the error path with id still holding the ID
    // that was not found. Lookups run horizontal, square, vertical, so only the first missing card
    // is reported.
    missingId: {
      id = R.id.jointGif_cardView_horizontal;
      MaterialCardView horizontalCardView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCardView == null) {
        break missingId;
      }

      id = R.id.jointGif_cardView_square;
      MaterialCardView squareCardView = ViewBindings.findChildViewById(rootView, id);
      if (squareCardView == null) {
        break missingId;
      }

      id = R.id.jointGif_cardView_vertical;
      MaterialCardView verticalCardView = ViewBindings.findChildViewById(rootView, id);
      if (verticalCardView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another view type fails here with a
      // ClassCastException.
      return new FragmentJointGifBinding((NestedScrollView) rootView, horizontalCardView,
          squareCardView, verticalCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
