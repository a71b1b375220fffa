package androidx.core;

public final class CoroutineStarter {
    /**
     * Runs function2 with obj as receiver and delivers the outcome to continuation. A throw from
     * the body resumes the continuation with a failure and is not propagated to the caller.
     */
    public static final <R, T> void startCoroutine(BiParamCallback<? super R, ? super Continuation<? super T>, ? extends Object> function2, R obj, Continuation<? super T> continuation) {
        Continuation probeCoroutineCreated = DebugProbes.probeCoroutineCreated(continuation);
        Object invoke;
        try {
            CoroutineContext context = continuation.getContext();
            // The thread context is installed only for the call and restored in finally, so it is
            // undone even when the body throws.
            Object updateThreadContext = ThreadContexts.updateThreadContext(context, null);
            try {
                invoke = ((BiParamCallback) TypeIntrinsics.castFunction(function2, 2)).invoke(obj, probeCoroutineCreated);
            } finally {
                ThreadContexts.restoreThreadContext(context, updateThreadContext);
            }
        } catch (Throwable error) {
            probeCoroutineCreated.resumeWith(Result.constructorImpl(ExceptionUtils.createFailure(error)));
            return;
        }
        // The suspended marker means the body will resume the continuation itself later. Resuming
        // here as well would deliver a second result.
        if (invoke != CoroutineUtils.getCoroutineSuspended()) {
            probeCoroutineCreated.resumeWith(Result.constructorImpl(invoke));
        }
    }

    /**
     * Runs function2 and tries to complete resultContinuation directly. It returns the suspended
     * marker when the body suspends or tryResume reports RESUMING. A Failure from tryResume is
     * thrown to the caller.
     */
    public static final <T, R> Object invokeAndResume(ResultContinuation<? super T> resultContinuation, R r, BiParamCallback<? super R, ? super Continuation<? super T>, ? extends Object> function2) {
        try {
            Object invoke;
            try {
                invoke = ((BiParamCallback) TypeIntrinsics.castFunction(function2, 2)).invoke(r, resultContinuation);
            } catch (Throwable error) {
                // Body exceptions are wrapped instead of thrown, so they still pass through
                // tryResume.
                invoke = new Failure(error, false, 2, null);
            }
            Object result;
            if (invoke == CoroutineUtils.getCoroutineSuspended()) {
                result = CoroutineUtils.getCoroutineSuspended();
            } else {
                Object tryResume = resultContinuation.tryResume(invoke);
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
