/*
 * Converts the dp settings to pixels with the density of the given Context. It lays the Spanned
 * text out in a StaticLayout with black, antialiased 16sp paint and draws it into a new ARGB_8888
 * bitmap, offset by the padding. The Builder only stores values and render reads them on every
 * call, so one renderer can render repeatedly, each call creating a new Bitmap.
 */
package androidx.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Draws styled text onto a picture of a given width: the text wraps inside the horizontal
 * padding, and the picture is as high as the wrapped text plus the vertical padding. Paddings and
 * the extra line spacing are in dp.
 */
public final class TextPictureRenderer {
    /**
     * Passed through COMPLEX_UNIT_SP, so the user's font scale also applies; the Builder cannot
     * change it.
     */
    private static final float TEXT_SIZE_SP = 16f;

    private final Builder builder;

    private TextPictureRenderer(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The picture, or null when there is no text or the width leaves no room for it. */
    public Bitmap render() {
        if (builder.context == null || builder.text == null) return null;
        DisplayMetrics metrics = builder.context.getResources().getDisplayMetrics();
        int paddingH = Math.round(builder.paddingHorizontal * metrics.density);
        int paddingV = Math.round(builder.paddingVertical * metrics.density);
        // Example: width 720 px with paddingHorizontal 16 dp at density 2.0 gives paddingH 32 and
        // a text width of 720 - 64 = 656 px. An unset width of 0 with non-negative padding returns
        // null.
        int textWidth = builder.width - 2 * paddingH;
        if (textWidth <= 0) return null;

        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP, metrics));
        // Spans in the text are kept by the layout; lineSpacing dp is added between lines with a
        // multiplier of 1.
        StaticLayout layout = StaticLayout.Builder.obtain(builder.text, 0, builder.text.length(), paint, textWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(builder.lineSpacing * metrics.density, 1f)
                .build();

        // Height is the laid-out text plus both vertical paddings, and at least 1 because
        // createBitmap rejects a zero height. For example, a 200 px layout with 8 dp padding at
        // density 2 gives 232.
        Bitmap bitmap = Bitmap.createBitmap(builder.width, Math.max(1, layout.getHeight() + 2 * paddingV), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (builder.fillBackground) canvas.drawColor(Color.WHITE);
        // Translating after the background fill lets the white cover the whole bitmap while the
        // text lands inside the padding.
        canvas.translate(paddingH, paddingV);
        layout.draw(canvas);
        return bitmap;
    }

    public static final class Builder {
        private Context context;
        private Spanned text;
        private int width;
        private int paddingHorizontal;
        private int paddingVertical;
        private boolean fillBackground;
        private int lineSpacing;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setText(Spanned text) {
            this.text = text;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setPaddingHorizontal(int paddingHorizontal) {
            this.paddingHorizontal = paddingHorizontal;
            return this;
        }

        public Builder setPaddingVertical(int paddingVertical) {
            this.paddingVertical = paddingVertical;
            return this;
        }

        /** Paints a white ground under the text; without it the picture stays transparent. */
        public Builder setFillBackground(boolean fillBackground) {
            this.fillBackground = fillBackground;
            return this;
        }

        public Builder setLineSpacing(int lineSpacing) {
            this.lineSpacing = lineSpacing;
            return this;
        }

        public TextPictureRenderer build() {
            return new TextPictureRenderer(this);
        }
    }
}
