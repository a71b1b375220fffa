/*
 * Background that paints a view with one solid color, with flags for drawing fully transparent
 * instead and for whether it can be selected.
 */
package androidx.core;

import android.graphics.Color;
import android.view.View;

public abstract class ColorBackground extends BaseBackground {
    public int color;
    public final boolean selectable;
    public final boolean transparent;

    public ColorBackground(int color, String name, boolean transparent, boolean selectable) {
        super(name);
        // force a fully opaque alpha channel
        this.color = color | (-16777216);
        this.transparent = transparent;
        this.selectable = selectable;
    }

    @Override
    public void apply(View view) {
        super.apply(view);
        // Transparent instances paint fully clear, whatever the stored color is.
        view.setBackgroundColor(this.transparent ? Color.TRANSPARENT : this.color);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isTransparent() {
        return this.transparent;
    }

    public boolean isSelectable() {
        return this.selectable;
    }

    public int getColor() {
        return this.color;
    }
}
