/*
 * Carries an HTTP status code in an IOException. Each shorter constructor delegates to the
 * three-argument one, which appends the code to the message, so new HttpStatusException(404) reads
 * "Http request failed, status code: 404" and has a null cause.
 */
package androidx.core;

import java.io.IOException;

/**
 * Signals that an HTTP request failed with the given status code.
 */
public final class HttpStatusException extends IOException {
    
    private static final long serialVersionUID = 1L;
    
    public final int statusCode;
    
    public HttpStatusException(final int statusCode) {
        this("Http request failed", statusCode);
    }
    
    public HttpStatusException(final String message, final int statusCode) {
        this(message, statusCode, null);
    }
    
    public HttpStatusException(final String message, final int statusCode, final Throwable cause) {
        super(message + ", status code: " + statusCode, cause);
        this.statusCode = statusCode;
    }
    
}
