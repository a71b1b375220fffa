package androidx.core;

/**
 * Exception class for extract text
 */
@SuppressWarnings("serial")
public final class TextException extends Exception {

    /**
     * Message text
     */
    public final String text;

    /**
     * Constructor
     *
     * @param text message text
     */
    public TextException(final String text) {
        super(checkedText(text));
        // The exception message and this field hold the same string.
        this.text = text;
    }

    // Runs the parameter null check before the superclass constructor.
    private static String checkedText(final String text) {
        KotlinIntrinsics.checkNotNullParameter(text, "text");
        return text;
    }
}
