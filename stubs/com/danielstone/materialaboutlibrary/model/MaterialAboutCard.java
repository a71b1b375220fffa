/*
 * Stand-in for material-about-library, which no registry here serves: a card with an optional title
 * and its rows.
 */
package com.danielstone.materialaboutlibrary.model;

import com.danielstone.materialaboutlibrary.items.MaterialAboutItem;

import java.util.ArrayList;
import java.util.List;

public class MaterialAboutCard {
    public int titleRes;
    public final List<MaterialAboutItem> items = new ArrayList<>();

    public static class Builder {
        private final MaterialAboutCard card = new MaterialAboutCard();

        public Builder title(int titleRes) {
            card.titleRes = titleRes;
            return this;
        }

        public Builder addItem(MaterialAboutItem item) {
            card.items.add(item);
            return this;
        }

        public MaterialAboutCard build() {
            return card;
        }
    }
}
