/*
 * Resumes a stored continuation with an exception when invoked: invoke casts its argument to
 * Throwable, and resumeWithException passes the token from tryResumeWithException on to
 * completeResume.
 */
package androidx.core;

import kotlin.Unit;

public final class FailureHandler extends Function1 {

    public final CancellableContinuation<?> continuation;

    public FailureHandler(CancellableContinuation<?> continuation) {
        this.continuation = continuation;
    }

    @Override
    public void resumeWithException(Throwable throwable) {
        CancellableContinuation<?> continuation = this.continuation;
        continuation.completeResume(continuation.tryResumeWithException(throwable));
    }

    @Override
    public Object invoke(Object cause) {
        resumeWithException((Throwable) cause);
        return Unit.INSTANCE;
    }

}
