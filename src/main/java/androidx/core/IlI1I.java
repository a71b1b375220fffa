package androidx.core;

/**
 * Holds one static method whose declared result type is lI1l.
 */
public final class IlI1I {
    /**
     * Always returns null, so any caller must handle a null result.
     */
    public static final lI1l llIII() {
        return null;
    }
}
