/*
 * Stand-in for the image editor library (not served): a text and the colour to draw it in.
 */
package androidx.core;

public final class ColoredText {
    private final String text;
    private final int color;

    public ColoredText(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    /** An empty text has its cursor at its end already. */
    public boolean isCursorAtEnd() {
        return text.isEmpty();
    }
}
