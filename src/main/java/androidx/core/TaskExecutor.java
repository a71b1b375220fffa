/*
 * Contract for running work: a direct execute method, plus access to a dispatcher and to an
 * executor for I/O tasks.
 */
package androidx.core;

import java.util.concurrent.Executor;

public interface TaskExecutor {
    TaskDispatcher getDispatcher();

    void execute(Runnable runnable);

    Executor getIoExecutor();
}
