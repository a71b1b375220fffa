/*
 * Five page kinds; getAllTypes returns a new array of them in declaration order.
 */
package androidx.core;

public enum PageType {
    PLAYER,
    PHOTO_ALBUM,
    SCREENSHOT,
    BLANK,
    TEXT;

    public static final PageType[] getAllTypes() {
        return new PageType[] { PLAYER, PHOTO_ALBUM, SCREENSHOT, BLANK, TEXT };
    }
}
