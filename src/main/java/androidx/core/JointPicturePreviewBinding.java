/*
 * Binds the preview layout's root ConstraintLayout, its add and start buttons and its RecyclerView
 * into fields. inflate builds the layout and hands the root to bind. bind looks up each required
 * child by id and fails with a NullPointerException naming the first one that is missing.
 */
package androidx.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvonex.videoshotpro.R;
import com.google.android.material.button.MaterialButton;

/**
 * 预览页（拼长图）
 */

/**
 * A view binding class for the layout <code>fragment_joint_picture_preview.xml</code>.
 */
public final class JointPicturePreviewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton jointPicturePreviewBtnAdd;

  public final MaterialButton jointPicturePreviewBtnStart;

  public final RecyclerView jointPicturePreviewRecyclerView;

  public JointPicturePreviewBinding(ConstraintLayout rootView,
      MaterialButton jointPicturePreviewBtnAdd,
      MaterialButton jointPicturePreviewBtnStart,
      RecyclerView jointPicturePreviewRecyclerView) {
    this.rootView = rootView;
    this.jointPicturePreviewBtnAdd = jointPicturePreviewBtnAdd;
    this.jointPicturePreviewBtnStart = jointPicturePreviewBtnStart;
    this.jointPicturePreviewRecyclerView = jointPicturePreviewRecyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static JointPicturePreviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent supplies layout params without attaching;
    // when asked, the root is attached by hand afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_joint_picture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JointPicturePreviewBinding bind(View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name
    int id;
    // Each break skips to the error path after the block, with id still holding the id that
    // failed.
    missingId: {
      id = R.id.jointPicture_preview_btn_add;
      MaterialButton jointPicturePreviewBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (jointPicturePreviewBtnAdd == null) {
        break missingId;
      }

      id = R.id.jointPicture_preview_btn_start;
      MaterialButton jointPicturePreviewBtnStart = ViewBindings.findChildViewById(rootView, id);
      if (jointPicturePreviewBtnStart == null) {
        break missingId;
      }

      id = R.id.jointPicture_preview_recyclerView;
      RecyclerView jointPicturePreviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (jointPicturePreviewRecyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException.
      return new JointPicturePreviewBinding((ConstraintLayout) rootView, jointPicturePreviewBtnAdd,
          jointPicturePreviewBtnStart, jointPicturePreviewRecyclerView);
    }
    // The full resource name, in package:type/entry form, makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
