/*
 * Error that passes its message to the base error and keeps an extra detail string alongside it.
 */
package androidx.core;

public final class ErrorDetail extends BaseError {
    public final String detail;

    public ErrorDetail(String message, String detail) {
        super(message);
        this.detail = detail;
    }
}
