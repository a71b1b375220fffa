package androidx.core;

public final class CoroutineStarter {
    /**
     * Runs block on receiver and delivers the outcome to continuation. A throw from
     * the body resumes the continuation with a failure and is not propagated to the caller.
     */
    public static final <R, T> void startCoroutine(BiParamCallback<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> continuation) {
        Continuation probeContinuation = DebugProbes.probeCoroutineCreated(continuation);
        Object outcome;
        try {
            CoroutineContext context = continuation.getContext();
            // The thread context is installed only for the call and restored in finally, so it is
            // undone even when the body throws.
            Object oldThreadContext = ThreadContexts.updateThreadContext(context, null);
            try {
                outcome = ((BiParamCallback) TypeIntrinsics.castFunction(block, 2)).invoke(receiver, probeContinuation);
            } finally {
                ThreadContexts.restoreThreadContext(context, oldThreadContext);
            }
        } catch (Throwable error) {
            probeContinuation.resumeWith(Result.constructorImpl(ExceptionUtils.createFailure(error)));
            return;
        }
        // The suspended marker means the body will resume the continuation itself later. Resuming
        // here as well would deliver a second result.
        if (outcome != CoroutineUtils.getCoroutineSuspended()) {
            probeContinuation.resumeWith(Result.constructorImpl(outcome));
        }
    }

    /**
     * Runs block and tries to complete resultContinuation directly. It returns the suspended
     * marker when the body suspends or tryResume reports RESUMING. A Failure from tryResume is
     * thrown to the caller.
     */
    public static final <T, R> Object invokeAndResume(ResultContinuation<? super T> resultContinuation, R receiver, BiParamCallback<? super R, ? super Continuation<? super T>, ? extends Object> block) {
        try {
            Object outcome;
            try {
                outcome = ((BiParamCallback) TypeIntrinsics.castFunction(block, 2)).invoke(receiver, resultContinuation);
            } catch (Throwable error) {
                // Body exceptions are wrapped instead of thrown, so they still pass through
                // tryResume.
                outcome = new Failure(error, false, 2, null);
            }
            Object result;
            if (outcome == CoroutineUtils.getCoroutineSuspended()) {
                result = CoroutineUtils.getCoroutineSuspended();
            } else {
                Object tryResume = resultContinuation.tryResume(outcome);
                if (tryResume == CoroutineResults.RESUMING) {
                    result = CoroutineUtils.getCoroutineSuspended();
                } else if (!(tryResume instanceof Failure)) {
                    result = CoroutineResults.cast(tryResume);
                } else {
                    throw ((Failure) tryResume).exception;
                }
            }

            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
