/*
 * Installs activity lifecycle callbacks at most once per process. They pass each newly created
 * activity to ReportFragment.injectIfNeededIn, and their save-state and stopped callbacks do
 * nothing.
 */
package androidx.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ReportFragment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Registers activity callbacks that hand every created activity to {@link ReportFragment}.
 */
public class LifecycleInstaller {

    public static AtomicBoolean registered = new AtomicBoolean(false);

    /**
     * Registers the callbacks once per process.
     *
     * @param context Context of an application.
     */
    public static void register(Context context) {
        // getAndSet checks and marks in one atomic step, so two racing callers cannot both
        // register. The flag is set before the cast runs, so later calls return here even if this
        // one throws.
        if (registered.getAndSet(true)) {
            return;
        }
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new ReportCallbacks());
    }

    public static class ReportCallbacks extends ActivityCallbacksAdapter {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            ReportFragment.injectIfNeededIn(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
    }
}
