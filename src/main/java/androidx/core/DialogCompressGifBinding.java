package androidx.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonex.videoshotpro.R;

/**
 * Holds the views of the dialog_compress_gif layout: the progress and its message while compressing,
 * the error icon and message after a failure.
 */
public final class DialogCompressGifBinding implements androidx.viewbinding.ViewBinding {
   public final LinearLayout llIII;
   public final TextView II11l;
   public final View lIllI;
   public final View l1II1;
   public final View l1l1;
   public final View lll1l;
   public final TextView II1II;

   public DialogCompressGifBinding(LinearLayout rootView, TextView message, View progress, View done, View errorImage, View errorParent, TextView errorMessage) {
      this.llIII = rootView;
      this.II11l = message;
      this.lIllI = progress;
      this.l1II1 = done;
      this.l1l1 = errorImage;
      this.lll1l = errorParent;
      this.II1II = errorMessage;
   }

   public static DialogCompressGifBinding II11l(LayoutInflater inflater) {
      View view = inflater.inflate(R.layout.dialog_compress_gif, null, false);
      return new DialogCompressGifBinding((LinearLayout)view, view.findViewById(R.id.compressDialog_text_message), view.findViewById(R.id.compressDialog_progress),
              view.findViewById(R.id.compressDialog_image_done), view.findViewById(R.id.compressDialog_image_error),
              view.findViewById(R.id.compressDialog_parent_error), view.findViewById(R.id.compressDialog_text_error));
   }

   @Override
   public LinearLayout getRoot() {
      return this.llIII;
   }
}
