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
   public final LinearLayout llIII;
   public final ImageView lll1l;
   public final TextView II1II;
   public final TextView l1II1;
   public final Button lIllI;
   public final Button II11l;
   public final Button l1l1;

   public FragmentShowGifBinding(LinearLayout rootView, ImageView image, TextView name, TextView size, Button back, Button share, Button open) {
      this.llIII = rootView;
      this.lll1l = image;
      this.II1II = name;
      this.l1II1 = size;
      this.lIllI = back;
      this.II11l = share;
      this.l1l1 = open;
   }

   public static FragmentShowGifBinding II11l(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_show_gif, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }
      return new FragmentShowGifBinding((LinearLayout)view, view.findViewById(R.id.showGif_image), view.findViewById(R.id.showGif_text_name),
              view.findViewById(R.id.showGif_text_size), view.findViewById(R.id.showGif_btn_back),
              view.findViewById(R.id.showGif_btn_share), view.findViewById(R.id.showGif_btn_open));
   }

   @Override
   public LinearLayout getRoot() {
      return this.llIII;
   }
}
