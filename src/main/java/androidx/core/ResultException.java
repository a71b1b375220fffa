/*
 * Unchecked exception that carries an ExecutionContext. Its localized message is produced from
 * that context's toString each time it is requested.
 */
package androidx.core;

public final class ResultException extends RuntimeException {
    public final ExecutionContext result;

    @Override
    public Throwable fillInStackTrace() {
        // Keeps no stack trace.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    public ResultException(ExecutionContext result) {
        this.result = result;
    }

    @Override
    public String getLocalizedMessage() {
        return result.toString();
    }
}
