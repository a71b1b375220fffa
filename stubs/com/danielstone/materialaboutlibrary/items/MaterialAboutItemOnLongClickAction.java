/*
 * Stand-in for material-about-library, which no registry here serves: what an item does when long-pressed.
 */
package com.danielstone.materialaboutlibrary.items;

public interface MaterialAboutItemOnLongClickAction {
    void onLongClick();
}
