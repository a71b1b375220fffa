package androidx.core;

/**
 * Boolean callback manager.
 */
public interface BooleanCallbackOwner extends CallbackBase {

    /**
     * Boolean result callback.
     */
    interface BooleanCallback {
        /**
         * Receives the single boolean outcome.
         */
        void onResult(boolean response);
    }

}
