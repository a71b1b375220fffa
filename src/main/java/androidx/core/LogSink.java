/*
 * Contract for a logging target that takes a tag and a message, with error, info and warning
 * variants that also accept a throwable.
 */
package androidx.core;

public interface LogSink {
    public void e(String tag, String message);

    public void logError(String tag, String message, Throwable throwable);

    public void logInfo(String tag, String message, Throwable throwable);

    public void logWarning(String tag, String message, Throwable throwable);
}
