/*
 * Adapts a Material Slider change callback to a static handler on the GIF compression fragment,
 * passing the held fragment along with the slider, its value and the fromUser flag.
 */
package androidx.core;

import com.lorvonex.videoshotpro.fragment.gifTools.CompressGifFragment;
import com.google.android.material.slider.Slider;

public final class SliderListener implements Slider.OnChangeListener {
    public final CompressGifFragment fragment;

    public SliderListener(CompressGifFragment fragment) {
        this.fragment = fragment;
    }

    public final void handleValueChange(Slider slider, float value, boolean fromUser) {
        CompressGifFragment.onSliderValueChange(this.fragment, slider, value, fromUser);
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // Delegates directly, so each slider change leads to exactly one fragment call.
        handleValueChange(slider, value, fromUser);
    }
}
