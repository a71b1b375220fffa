/*
 * Stand-in for material-about-library, which no registry here serves: one row of a card, with its
 * text, subtext, icon and actions. MaterialAboutFragment reads these when it draws the row.
 */
package com.danielstone.materialaboutlibrary.items;

import android.graphics.drawable.Drawable;

public abstract class MaterialAboutItem {
    public CharSequence text;
    public int textRes;
    public CharSequence subText;
    public int subTextRes;
    public Drawable icon;
    public int iconRes;
    public MaterialAboutItemOnClickAction onClickAction;
    public MaterialAboutItemOnLongClickAction onLongClickAction;
}
