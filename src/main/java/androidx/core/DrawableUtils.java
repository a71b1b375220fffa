package androidx.core;

import android.graphics.drawable.Drawable;

import javax.annotation.Nullable;

/**
 * Utilities for Drawable class.
 *
 */
public class DrawableUtils {

    /**
     * Sets the callback on the drawable and, if it supports one, its transform target.
     */
    public static void setCallbackWithTarget(@Nullable Drawable d, @Nullable Drawable.Callback who,
        @Nullable nj2 drawableTarget) {
        if (d != null) {
            d.setCallback(who);

            // Only mj2 drawables also receive drawableTarget; others just get the callback.
            if (d instanceof mj2) {
                mj2 drawable = (mj2) d;
                drawable.lIllI(drawableTarget);
            }
        }
    }

    /**
     * Copies bounds, changing configurations, level, visibility and state from a given Drawable to the other.
     */
    public static void copyDrawableState(@Nullable Drawable to, @Nullable Drawable from) {
        // Copying onto itself is skipped. setVisible passes restart false, so running animations
        // are not restarted.
        if (from != null && to != null && to != from) {
            to.setBounds(from.getBounds());
            to.setChangingConfigurations(from.getChangingConfigurations());
            to.setLevel(from.getLevel());
            to.setVisible(from.isVisible(), /* restart= */ false);
            to.setState(from.getState());
        }
    }

    /**
     * Multiplies the alpha of a color by the given alpha.
     *
     * @param color the color whose alpha is multiplied.
     * @param alpha the alpha to multiply with, from 0 to 255.
     * @return the color with the multiplied alpha.
     */
    public static int multiplyAlpha(int color, int alpha) {
        // Fast paths: 0xFF keeps the color and 0 clears only the alpha byte. RGB is never changed.
        if (alpha == 0xFF) {
            return color;
        }
        if (alpha == 0x00) {
            return color & 0x00FFFFFF;
        }

        // alpha + (alpha >> 7) maps 0..255 to 0..256, so >> 8 approximates /255. Example: alpha
        // byte 255 with alpha 128 gives 255 * 129 = 32895, and >> 8 gives 128.
        return (color & 0x00FFFFFF) | (((((color >>> 24) * (alpha + (alpha >> 7))) >> 8) << 24));
    }

    private static final int ALPHA_CATEGORY_TRANSLUCENT = -3;
    private static final int ALPHA_CATEGORY_TRANSPARENT = -2;
    private static final int ALPHA_CATEGORY_OPAQUE = -1;

    public static int alphaCategory(int color) {
        // The unsigned shift keeps the alpha in 0..255 even when the sign bit is set.
        int alpha = (color >>> 24);
        if (alpha == 0xFF) {
            return ALPHA_CATEGORY_OPAQUE;
        }
        if (alpha == 0x00) {
            return ALPHA_CATEGORY_TRANSPARENT;
        }
        return ALPHA_CATEGORY_TRANSLUCENT;
    }

    /**
     * Applies the modifier to the drawable when both are non-null.
     *
     * @param modifier drawable modifier used to modify the {@code drawable}
     */
    public static void applyTo(@Nullable Drawable drawable, @Nullable ut modifier) {
        if (drawable != null && modifier != null) {
            modifier.llIII(drawable);
        }
    }
}
