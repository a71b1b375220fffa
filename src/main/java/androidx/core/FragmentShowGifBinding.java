/*
 * Wraps the views of one inflated fragment_show_gif layout so callers reach them through fields
 * instead of repeated lookups. inflate builds the view tree, attaches it to the parent if asked,
 * and looks up each child by id for the constructor. getRoot then returns the LinearLayout at the
 * top of that tree.
 */
package androidx.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonex.videoshotpro.R;

/**
 * Holds the views of the fragment_show_gif layout: the GIF, its name and size, and the back, share
 * and open buttons.
 */
public final class FragmentShowGifBinding implements androidx.viewbinding.ViewBinding {
   public final LinearLayout rootView;
   public final ImageView showGifImage;
   public final TextView showGifTextName;
   public final TextView showGifTextSize;
   public final Button showGifBtnBack;
   public final Button showGifBtnShare;
   public final Button showGifBtnOpen;

   public FragmentShowGifBinding(LinearLayout rootView, ImageView image, TextView name, TextView size, Button back, Button share, Button open) {
      this.rootView = rootView;
      this.showGifImage = image;
      this.showGifTextName = name;
      this.showGifTextSize = size;
      this.showGifBtnBack = back;
      this.showGifBtnShare = share;
      this.showGifBtnOpen = open;
   }

   public static FragmentShowGifBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false and the view is added by hand. That way inflate returns the inflated
      // root rather than the parent, which the LinearLayout cast below relies on.
      View view = inflater.inflate(R.layout.fragment_show_gif, parent, false);
      if(attachToParent) {
         // parent must be non-null whenever attachToParent is true, since addView is called on it.
         parent.addView(view);
      }
      // findViewById gives null for an id missing from the layout, and that null is stored in the
      // field as is.
      return new FragmentShowGifBinding((LinearLayout)view, view.findViewById(R.id.showGif_image), view.findViewById(R.id.showGif_text_name),
              view.findViewById(R.id.showGif_text_size), view.findViewById(R.id.showGif_btn_back),
              view.findViewById(R.id.showGif_btn_share), view.findViewById(R.id.showGif_btn_open));
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
