/*
 * Inflates fragment_joint_gif_preview and wraps its root LinearLayout, four MaterialButtons and a
 * RecyclerView in public final fields. inflate finds each child with plain findViewById and passes
 * the results straight to the constructor. There is no bind method and no check, so a missing ID
 * leaves its field null rather than throwing.
 */
package androidx.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.lorvonex.videoshotpro.R;

/**
 * Holds the views of the fragment_joint_gif_preview layout: the list of GIFs and its four buttons.
 */
public final class FragmentJointGifPreviewBinding implements androidx.viewbinding.ViewBinding {
   public final LinearLayout rootView;
   public final MaterialButton jointGifPreviewBtnBack;
   public final MaterialButton jointGifPreviewBtnAdd;
   public final MaterialButton jointGifPreviewBtnStart;
   public final MaterialButton jointGifPreviewBtnScaleMode;
   public final RecyclerView jointGifPreviewRecyclerView;

   public FragmentJointGifPreviewBinding(LinearLayout rootView, MaterialButton back, MaterialButton add, MaterialButton start, MaterialButton scaleMode, RecyclerView recyclerView) {
      this.rootView = rootView;
      this.jointGifPreviewBtnBack = back;
      this.jointGifPreviewBtnAdd = add;
      this.jointGifPreviewBtnStart = start;
      this.jointGifPreviewBtnScaleMode = scaleMode;
      this.jointGifPreviewRecyclerView = recyclerView;
   }

   public static FragmentJointGifPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Unattached inflation returns the layout root, cast to LinearLayout below; attachToParent
      // true with a null parent throws.
      View view = inflater.inflate(R.layout.fragment_joint_gif_preview, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }
      // Each findViewById result takes its type from the matching constructor parameter, so a view
      // of another class under an ID throws ClassCastException here.
      return new FragmentJointGifPreviewBinding((LinearLayout)view, view.findViewById(R.id.jointGif_preview_btn_back), view.findViewById(R.id.jointGif_preview_btn_add),
              view.findViewById(R.id.jointGif_preview_btn_start), view.findViewById(R.id.jointGif_preview_btn_scaleMode),
              view.findViewById(R.id.jointGif_preview_recyclerView));
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
