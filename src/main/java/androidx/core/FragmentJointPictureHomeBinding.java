/*
 * Binds fragment_joint_picture_home: inflate creates the tree, and bind checks for the two card
 * views. If one is missing, bind throws NullPointerException with the resource name of the first
 * one absent. The constructor is private, so bind, called directly or through inflate, is the only
 * way to get an instance, and both card fields are then non-null.
 */
package androidx.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lorvonex.videoshotpro.R;

/**
 * The view binding of the layout <code>fragment_joint_picture_home.xml</code>: the normal and the square
 * joint cards.
 */
public final class FragmentJointPictureHomeBinding implements ViewBinding {
  public final LinearLayout root;

  /** The normal (top to bottom) joint card. */
  public final MaterialCardView jointPictureCardViewNormal;

  /** The square joint card. */
  public final MaterialCardView jointPictureCardViewSquare;

  private FragmentJointPictureHomeBinding(LinearLayout root, MaterialCardView normal, MaterialCardView square) {
    this.root = root;
    this.jointPictureCardViewNormal = normal;
    this.jointPictureCardViewSquare = square;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static FragmentJointPictureHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the root rather than the parent goes to bind; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_joint_picture_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentJointPictureHomeBinding bind(View rootView) {
    // id always names the view being sought. If the checks fail, the throw reports the normal card
    // when it is missing and the square card otherwise.
    int id = R.id.jointPicture_cardView_normal;
    MaterialCardView normal = ViewBindings.findChildViewById(rootView, id);
    if (normal != null) {
      id = R.id.jointPicture_cardView_square;
      MaterialCardView square = ViewBindings.findChildViewById(rootView, id);
      if (square != null) {
        return new FragmentJointPictureHomeBinding((LinearLayout) rootView, normal, square);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
