package androidx.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvonex.videoshotpro.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of the fragment_compress_gif_more_opt layout, looked up once so callers do not
 * search the tree again.
 */
public final class FragmentCompressGifMoreOptBinding implements androidx.viewbinding.ViewBinding {
   public final Button lIllI;
   public final Slider I1Ill;
   public final LinearLayout lll1l;
   public final TextView II11I;
   public final Slider l1lI;
   public final TextView IIII;
   public final FloatingActionButton II11l;
   public final EditText l1II1;
   public final TextInputLayout II1II;
   public final TextInputLayout I111;
   public final AutoCompleteTextView lI1I1;
   public final ConstraintLayout llIII;
   public final Slider ll1Il;
   public final ConstraintLayout lII1l;
   public final LinearLayout I1l1I;
   public final TextView lll11;
   public final Button l1l1;

   /**
    * Stores each reference without checks; the llIII factory passes only views it has already
    * checked for null.
    */
   public FragmentCompressGifMoreOptBinding(ConstraintLayout rootView, Button backButton, FloatingActionButton helpButton, Button startButton, LinearLayout colorParent, EditText lossyEditText, TextInputLayout lossyParent, TextInputLayout optimizeMenu, AutoCompleteTextView optimizeTextField, ConstraintLayout resolutionConstraintLayout, LinearLayout resolutionParent, Slider colorSlider, Slider frameRateSlider, Slider resolutionSlider, TextView colorTip, TextView frameRateTip, TextView resolutionTip) {
      this.llIII = rootView;
      this.lIllI = backButton;
      this.II11l = helpButton;
      this.l1l1 = startButton;
      this.lll1l = colorParent;
      this.l1II1 = lossyEditText;
      this.II1II = lossyParent;
      this.I111 = optimizeMenu;
      this.lI1I1 = optimizeTextField;
      this.lII1l = resolutionConstraintLayout;
      this.I1l1I = resolutionParent;
      this.I1Ill = colorSlider;
      this.l1lI = frameRateSlider;
      this.ll1Il = resolutionSlider;
      this.II11I = colorTip;
      this.IIII = frameRateTip;
      this.lll11 = resolutionTip;
   }

   public static FragmentCompressGifMoreOptBinding II11l(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attach set to false returns the inflated root rather than the parent, which
      // llIII needs to cast to ConstraintLayout.
      View view = inflater.inflate(R.layout.fragment_compress_gif_more_opt, parent, false);
      // When attachToParent is true, parent must be non-null or addView throws.
      if(attachToParent) {
         parent.addView(view);
      }

      return llIII(view);
   }

   public static FragmentCompressGifMoreOptBinding llIII(View view) {
      // id always holds the view being looked up, so when a lookup returns null the exception
      // names the first missing view and the rest are not searched.
      int id = R.id.compressGif_moreOpt_btn_back;
      Button backButton = (Button)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_btn_back);
      if(backButton != null) {
         id = R.id.compressGif_moreOpt_btn_help;
         FloatingActionButton helpButton = (FloatingActionButton)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_btn_help);
         if(helpButton != null) {
            id = R.id.compressGif_moreOpt_btn_start;
            Button startButton = (Button)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_btn_start);
            if(startButton != null) {
               id = R.id.compressGif_moreOpt_color_parent;
               LinearLayout colorParent = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_color_parent);
               if(colorParent != null) {
                  id = R.id.compressGif_moreOpt_lossy_editText;
                  EditText lossyEditText = (EditText)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_lossy_editText);
                  if(lossyEditText != null) {
                     id = R.id.compressGif_moreOpt_lossy_parent;
                     TextInputLayout lossyParent = (TextInputLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_lossy_parent);
                     if(lossyParent != null) {
                        id = R.id.compressGif_moreOpt_optimize_menu;
                        TextInputLayout optimizeMenu = (TextInputLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_optimize_menu);
                        if(optimizeMenu != null) {
                           id = R.id.compressGif_moreOpt_optimize_textField;
                           AutoCompleteTextView optimizeTextField = (AutoCompleteTextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_optimize_textField);
                           if(optimizeTextField != null) {
                              id = R.id.compressGif_moreOpt_parent_resolution_constraintLayout;
                              ConstraintLayout resolutionConstraintLayout = (ConstraintLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_parent_resolution_constraintLayout);
                              if(resolutionConstraintLayout != null) {
                                 id = R.id.compressGif_moreOpt_resolution_parent;
                                 LinearLayout resolutionParent = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_resolution_parent);
                                 if(resolutionParent != null) {
                                    id = R.id.compressGif_moreOpt_slider_color;
                                    Slider colorSlider = (Slider)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_slider_color);
                                    if(colorSlider != null) {
                                       id = R.id.compressGif_moreOpt_slider_frameRate;
                                       Slider frameRateSlider = (Slider)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_slider_frameRate);
                                       if(frameRateSlider != null) {
                                          id = R.id.compressGif_moreOpt_slider_resolution;
                                          Slider resolutionSlider = (Slider)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_slider_resolution);
                                          if(resolutionSlider != null) {
                                             id = R.id.compressGif_moreOpt_text_tip_color;
                                             TextView colorTip = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_text_tip_color);
                                             if(colorTip != null) {
                                                id = R.id.compressGif_moreOpt_text_tip_frameRate;
                                                TextView frameRateTip = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_text_tip_frameRate);
                                                if(frameRateTip != null) {
                                                   id = R.id.compressGif_moreOpt_text_tip_resolution;
                                                   TextView resolutionTip = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_text_tip_resolution);
                                                   if(resolutionTip != null) {
                                                      // The layout root must be a ConstraintLayout, or
                                                      // this cast throws ClassCastException.
                                                      return new FragmentCompressGifMoreOptBinding((ConstraintLayout)view, backButton, helpButton, startButton, colorParent, lossyEditText, lossyParent, optimizeMenu, optimizeTextField, resolutionConstraintLayout, resolutionParent, colorSlider, frameRateSlider, resolutionSlider, colorTip, frameRateTip, resolutionTip);
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; id still holds that view's ID.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public ConstraintLayout getRoot() {
      // Returns the same root view that was passed to the constructor.
      return this.llIII;
   }
}
