/*
 * Turns an inflated fragment_compress_gif_more_opt tree into a holder of typed view references.
 * inflate creates the tree, optionally attaches it, then hands the root to bind, which callers can
 * also use on a tree inflated elsewhere. bind looks up each of the sixteen required children once
 * and stops at the first missing one with a NullPointerException. Only when all are present does
 * it build the binding around the root, so every field is then final and non-null.
 */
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
   /**
    * Comes from compressGif_moreOpt_btn_back. It shares the Button type with
    * compressGifMoreOptBtnStart, so only the constructor's argument order tells them apart.
    */
   public final Button compressGifMoreOptBtnBack;
   /**
    * One of three Sliders (color, frameRate, resolution), each bound from the
    * compressGif_moreOpt_slider_ ID with the matching suffix.
    */
   public final Slider compressGifMoreOptSliderColor;
   /**
    * LinearLayout from compressGif_moreOpt_color_parent; compressGifMoreOptResolutionParent is the
    * other field of this type.
    */
   public final LinearLayout compressGifMoreOptColorParent;
   /**
    * First of three tip TextViews, matched to the color, frameRate and resolution IDs in that
    * order.
    */
   public final TextView compressGifMoreOptTextTipColor;
   public final Slider compressGifMoreOptSliderFrameRate;
   public final TextView compressGifMoreOptTextTipFrameRate;
   public final FloatingActionButton compressGifMoreOptBtnHelp;
   /**
    * Looked up by its own ID, apart from the lossy_parent TextInputLayout; both are required.
    */
   public final EditText compressGifMoreOptLossyEditText;
   public final TextInputLayout compressGifMoreOptLossyParent;
   /**
    * One of two TextInputLayout fields, with compressGifMoreOptLossyParent; each is required and
    * found by its own ID.
    */
   public final TextInputLayout compressGifMoreOptOptimizeMenu;
   public final AutoCompleteTextView compressGifMoreOptOptimizeTextField;
   /**
    * The view passed to bind, cast to ConstraintLayout: the container the other sixteen views are
    * found under, not one of them.
    */
   public final ConstraintLayout rootView;
   public final Slider compressGifMoreOptSliderResolution;
   /**
    * A nested ConstraintLayout found by its own ID, separate from rootView although both have this
    * class.
    */
   public final ConstraintLayout compressGifMoreOptParentResolutionConstraintLayout;
   public final LinearLayout compressGifMoreOptResolutionParent;
   public final TextView compressGifMoreOptTextTipResolution;
   public final Button compressGifMoreOptBtnStart;

   /**
    * Stores each reference without checks; the rootView factory passes only views it has already
    * checked for null.
    */
   public FragmentCompressGifMoreOptBinding(ConstraintLayout rootView, Button backButton, FloatingActionButton helpButton, Button startButton, LinearLayout colorParent, EditText lossyEditText, TextInputLayout lossyParent, TextInputLayout optimizeMenu, AutoCompleteTextView optimizeTextField, ConstraintLayout resolutionConstraintLayout, LinearLayout resolutionParent, Slider colorSlider, Slider frameRateSlider, Slider resolutionSlider, TextView colorTip, TextView frameRateTip, TextView resolutionTip) {
      // Parameters follow bind's lookup order, not the order the fields are declared in. Several
      // share a type: two Buttons, two LinearLayouts, two TextInputLayouts, three Sliders and
      // three TextViews. Swapping arguments of one type still compiles but binds the wrong views.
      this.rootView = rootView;
      this.compressGifMoreOptBtnBack = backButton;
      this.compressGifMoreOptBtnHelp = helpButton;
      this.compressGifMoreOptBtnStart = startButton;
      this.compressGifMoreOptColorParent = colorParent;
      this.compressGifMoreOptLossyEditText = lossyEditText;
      this.compressGifMoreOptLossyParent = lossyParent;
      this.compressGifMoreOptOptimizeMenu = optimizeMenu;
      this.compressGifMoreOptOptimizeTextField = optimizeTextField;
      this.compressGifMoreOptParentResolutionConstraintLayout = resolutionConstraintLayout;
      this.compressGifMoreOptResolutionParent = resolutionParent;
      this.compressGifMoreOptSliderColor = colorSlider;
      this.compressGifMoreOptSliderFrameRate = frameRateSlider;
      this.compressGifMoreOptSliderResolution = resolutionSlider;
      this.compressGifMoreOptTextTipColor = colorTip;
      this.compressGifMoreOptTextTipFrameRate = frameRateTip;
      this.compressGifMoreOptTextTipResolution = resolutionTip;
   }

   /**
    * With attachToParent false, parent may be null; if one is given, it still supplies layout
    * params during inflation.
    */
   public static FragmentCompressGifMoreOptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attach set to false returns the inflated root rather than the parent, which
      // rootView needs to cast to ConstraintLayout.
      View view = inflater.inflate(R.layout.fragment_compress_gif_more_opt, parent, false);
      // When attachToParent is true, parent must be non-null or addView throws.
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   /**
    * view must be the layout root: findChildViewById checks only view's children and their
    * descendants, never view itself, and finds nothing when view is not a ViewGroup.
    */
   public static FragmentCompressGifMoreOptBinding bind(View view) {
      // id always holds the view being looked up, so when a lookup returns null the exception
      // names the first missing view and the rest are not searched.
      int id = R.id.compressGif_moreOpt_btn_back;
      // The generic result is cast to the declared type at this assignment. A view of the wrong
      // class under this ID throws ClassCastException instead of reaching the missing-view throw.
      Button backButton = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_btn_back);
      if(backButton != null) {
         id = R.id.compressGif_moreOpt_btn_help;
         // Typed FloatingActionButton, unlike the back and start Buttons, so this ID must point at
         // that class or a subclass.
         FloatingActionButton helpButton = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_btn_help);
         if(helpButton != null) {
            id = R.id.compressGif_moreOpt_btn_start;
            Button startButton = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_btn_start);
            if(startButton != null) {
               id = R.id.compressGif_moreOpt_color_parent;
               LinearLayout colorParent = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_color_parent);
               if(colorParent != null) {
                  id = R.id.compressGif_moreOpt_lossy_editText;
                  EditText lossyEditText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_lossy_editText);
                  if(lossyEditText != null) {
                     id = R.id.compressGif_moreOpt_lossy_parent;
                     TextInputLayout lossyParent = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_lossy_parent);
                     if(lossyParent != null) {
                        id = R.id.compressGif_moreOpt_optimize_menu;
                        TextInputLayout optimizeMenu = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_optimize_menu);
                        if(optimizeMenu != null) {
                           id = R.id.compressGif_moreOpt_optimize_textField;
                           AutoCompleteTextView optimizeTextField = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_optimize_textField);
                           if(optimizeTextField != null) {
                              id = R.id.compressGif_moreOpt_parent_resolution_constraintLayout;
                              // A nested ConstraintLayout found by ID, separate from the root cast
                              // at the end.
                              ConstraintLayout resolutionConstraintLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_parent_resolution_constraintLayout);
                              if(resolutionConstraintLayout != null) {
                                 id = R.id.compressGif_moreOpt_resolution_parent;
                                 LinearLayout resolutionParent = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_resolution_parent);
                                 if(resolutionParent != null) {
                                    id = R.id.compressGif_moreOpt_slider_color;
                                    // The three Slider lookups run in ID-name order color,
                                    // frameRate, resolution, and the tip TextViews below repeat
                                    // that order.
                                    Slider colorSlider = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_slider_color);
                                    if(colorSlider != null) {
                                       id = R.id.compressGif_moreOpt_slider_frameRate;
                                       Slider frameRateSlider = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_slider_frameRate);
                                       if(frameRateSlider != null) {
                                          id = R.id.compressGif_moreOpt_slider_resolution;
                                          Slider resolutionSlider = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_slider_resolution);
                                          if(resolutionSlider != null) {
                                             id = R.id.compressGif_moreOpt_text_tip_color;
                                             TextView colorTip = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_text_tip_color);
                                             if(colorTip != null) {
                                                id = R.id.compressGif_moreOpt_text_tip_frameRate;
                                                TextView frameRateTip = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_text_tip_frameRate);
                                                if(frameRateTip != null) {
                                                   id = R.id.compressGif_moreOpt_text_tip_resolution;
                                                   TextView resolutionTip = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.compressGif_moreOpt_text_tip_resolution);
                                                   // Last of the sixteen checks; only here is every
                                                   // constructor argument known to be non-null.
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
      // getResourceName gives the full package:type/entry name, which pinpoints the ID the layout
      // lacks.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
    */
   @Override
   public ConstraintLayout getRoot() {
      // Returns the same root view that was passed to the constructor.
      return this.rootView;
   }
}
