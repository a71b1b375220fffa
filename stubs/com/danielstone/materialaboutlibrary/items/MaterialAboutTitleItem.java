/*
 * Stand-in for material-about-library, which no registry here serves: the heading row of a card (app
 * icon, name and a description), drawn larger than an action row.
 */
package com.danielstone.materialaboutlibrary.items;

public class MaterialAboutTitleItem extends MaterialAboutItem {

    public static class Builder {
        private final MaterialAboutTitleItem item = new MaterialAboutTitleItem();

        public Builder text(int textRes) {
            item.textRes = textRes;
            return this;
        }

        public Builder desc(int descRes) {
            item.subTextRes = descRes;
            return this;
        }

        public Builder icon(int iconRes) {
            item.iconRes = iconRes;
            return this;
        }

        public Builder setOnClickAction(MaterialAboutItemOnClickAction action) {
            item.onClickAction = action;
            return this;
        }

        public Builder setOnLongClickAction(MaterialAboutItemOnLongClickAction action) {
            item.onLongClickAction = action;
            return this;
        }

        public MaterialAboutTitleItem build() {
            return item;
        }
    }
}
