/*
 * Exception type extending the Gson class llIII, with constructors taking a message, a message and
 * cause, or a cause alone.
 */
package androidx.core;

public final class JsonException extends com.google.gson.llIII {
    private static final long serialVersionUID = 1;

    public JsonException(String msg) {
        super(msg);
    }

    public JsonException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public JsonException(Throwable cause) {
        super(cause);
    }
}
