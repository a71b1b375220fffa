/*
 * Stand-in for material-about-library, which no registry here serves: what an item does when tapped.
 */
package com.danielstone.materialaboutlibrary.items;

public interface MaterialAboutItemOnClickAction {
    void onClick();
}
