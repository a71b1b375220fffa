/*
 * Builds futures that are already completed with a given exception, either directly or through a
 * supplier that makes a new failed future on each get call.
 */
package androidx.core;

public class FailedFutures {
    /**
     * Creates a SettableFuture and fails it at once, so any listener or get call sees cause
     * immediately.
     */
    public static <T> ListenableFuture<T> failedFuture(Throwable cause) {
        SettableFuture<T> future;
        future = SettableFuture.create();
        future.setException(cause);
        return future;
    }

    public static <T> Supplier<ListenableFuture<T>> failedFutureSupplier(final Throwable cause) {
        return new Supplier<ListenableFuture<T>>() {
            @Override
            public ListenableFuture<T> get() {
                return failedFuture(cause);
            }
        };
    }
}
