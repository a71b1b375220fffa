/*
 * Stand-in for the rich-text editor library (not served): a toolbar whose buttons send effects
 * (bold, bullet, ...) to the manager it is registered with.
 */
package com.onegravity.rteditor;

public interface RTToolbar {
    void setToolbarListener(RTManager manager);
}
