/*
 * Shows short toasts on the main thread and drops a repeat of the same message within one second.
 * Work started off the main thread is posted to the UI thread. The last message shown and the time
 * window are static, shared by every caller.
 */
package androidx.core;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastHelper {
    public static long lastToastTime;
    public static String lastMessage;

    // true when called again within one second of the last recorded call
    public static boolean isDuplicate() {
        long now = System.currentTimeMillis();
        // The timestamp moves only when a call falls outside the window: calls at 0 ms, 500 ms and
        // 1200 ms give recorded, duplicate and recorded.
        if (now - lastToastTime < 1000) {
            return true;
        }
        lastToastTime = now;
        return false;
    }

    public static String recordMessage(String message) {
        lastMessage = message;
        return message;
    }

    public static void showToast(final Context context, final String message) {
        // isDuplicate runs first, so the time window is checked even for a new message; a
        // different message inside the window still shows, but it does not reset the timestamp.
        if (isDuplicate() && TextUtils.equals(message, lastMessage)) {
            return;
        }
        // The held application context is preferred, and the caller's application context is used
        // only when none is held.
        Context appContext = ContextHolder.getInstance().getContext();
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        if (ThreadUtils.isMainThread()) {
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
            recordMessage(message);
        } else {
            // lastMessage is updated only when the posted runnable runs, so an identical call made
            // before then is not yet seen as a repeat.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Context current = ContextHolder.getInstance().getContext();
                    if (current == null) {
                        current = context.getApplicationContext();
                    }
                    Toast.makeText(current, message, Toast.LENGTH_SHORT).show();
                    ToastHelper.recordMessage(message);
                }
            });
        }
    }
}
