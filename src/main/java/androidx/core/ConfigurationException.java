/*
 * Exception carrying an ErrorDetail; a null detail gives an empty message and getDetail() returns
 * null.
 */
package androidx.core;

public class ConfigurationException extends MessageException {
    public final ErrorDetail detail;

    public ConfigurationException(ErrorDetail detail) {
        super(detail == null ? "" : detail.getMessage());
        this.detail = detail;
    }

    
    public ErrorDetail getDetail() {
        return this.detail;
    }
}
