/*
 * Stand-in for material-about-library, which no registry here serves: the cards of the screen, top to
 * bottom.
 */
package com.danielstone.materialaboutlibrary.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MaterialAboutList {
    public final List<MaterialAboutCard> cards = new ArrayList<>();

    public MaterialAboutList(MaterialAboutCard... cards) {
        this.cards.addAll(Arrays.asList(cards));
    }
}
