/*
 * Stand-in for material-about-library, which no registry here serves: a row with an icon, a text, a
 * subtext and a tap action. The setters change a row already shown; the fragment's
 * refreshMaterialAboutList() draws the change.
 */
package com.danielstone.materialaboutlibrary.items;

import android.graphics.drawable.Drawable;

public class MaterialAboutActionItem extends MaterialAboutItem {

    public void setText(CharSequence text) {
        this.text = text;
        this.textRes = 0;
    }

    public void setSubText(CharSequence subText) {
        this.subText = subText;
        this.subTextRes = 0;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        this.iconRes = 0;
    }

    public void setOnClickAction(MaterialAboutItemOnClickAction action) {
        this.onClickAction = action;
    }

    public static class Builder {
        private final MaterialAboutActionItem item = new MaterialAboutActionItem();

        public Builder text(int textRes) {
            item.textRes = textRes;
            return this;
        }

        public Builder subText(CharSequence subText) {
            item.setSubText(subText);
            return this;
        }

        public Builder subText(int subTextRes) {
            item.subTextRes = subTextRes;
            return this;
        }

        public Builder icon(Drawable icon) {
            item.setIcon(icon);
            return this;
        }

        public Builder setOnClickAction(MaterialAboutItemOnClickAction action) {
            item.onClickAction = action;
            return this;
        }

        public MaterialAboutActionItem build() {
            return item;
        }
    }
}
