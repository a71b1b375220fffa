/*
 * Inflates the dialog_compress_gif layout with no parent and looks up its six child views by id
 * once. The views are exposed as public final fields, so callers can show or hide them to switch
 * between the progress, done and error states without searching again. getRoot returns the
 * inflated LinearLayout.
 */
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
   public final LinearLayout rootView;
   public final TextView compressDialogTextMessage;
   public final View compressDialogProgress;
   public final View compressDialogImageDone;
   public final View compressDialogImageError;
   public final View compressDialogParentError;
   public final TextView compressDialogTextError;

   /**
    * The parameter order must match the order inflate passes: message first, error text last.
    */
   public DialogCompressGifBinding(LinearLayout rootView, TextView message, View progress, View done, View errorImage, View errorParent, TextView errorMessage) {
      this.rootView = rootView;
      this.compressDialogTextMessage = message;
      this.compressDialogProgress = progress;
      this.compressDialogImageDone = done;
      this.compressDialogImageError = errorImage;
      this.compressDialogParentError = errorParent;
      this.compressDialogTextError = errorMessage;
   }

   public static DialogCompressGifBinding inflate(LayoutInflater inflater) {
      // With a null parent, the root's layout parameters from the XML are not applied until a
      // caller adds the view to a container.
      View view = inflater.inflate(R.layout.dialog_compress_gif, null, false);
      // The cast requires the layout's root to be a LinearLayout. findViewById returns null for an
      // id that is absent from the layout, and that field then holds null.
      return new DialogCompressGifBinding((LinearLayout)view, view.findViewById(R.id.compressDialog_text_message), view.findViewById(R.id.compressDialog_progress),
              view.findViewById(R.id.compressDialog_image_done), view.findViewById(R.id.compressDialog_image_error),
              view.findViewById(R.id.compressDialog_parent_error), view.findViewById(R.id.compressDialog_text_error));
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
