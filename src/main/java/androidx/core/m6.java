/*
 * Holds the outcome of one licence service call as two final values set at construction: lIllI
 * returns the success flag and llIII returns the message.
 */
package androidx.core;

/** Result of a call to the licence service l6: whether it succeeded, and its message. */
public final class m6 {
    private final boolean success;
    private final String message;

    public m6(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public final boolean lIllI() {
        return success;
    }

    public final String llIII() {
        return message;
    }
}
