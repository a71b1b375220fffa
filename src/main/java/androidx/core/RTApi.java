/*
 * Implements UiProxy and MediaFactory by forwarding calls to two delegates: dialogs, activity
 * starts and toasts go to delegate, while open and resolve go to fallbackDelegate. It also keeps
 * process-wide static state. Each construction stores the application context under LOCK and reads
 * a theme boolean into hasCustomTheme. Later instances overwrite both statics, and
 * getApplicationContext throws RTApiException until a context has been stored.
 */
package androidx.core;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AndroidRuntimeException;
import android.widget.Toast;

public class RTApi implements UiProxy, MediaFactory<MediaItem, MediaVariant, MediaAttachment>
{
    private static final long serialVersionUID = -3877685955074371741L;

    public static Context applicationContext;

    public static boolean hasCustomTheme = false;

    public transient final UiProxy delegate;
    public final MediaFactory<MediaItem, MediaVariant, MediaAttachment> fallbackDelegate;

    public static final Object LOCK = new Object();

    public RTApi(Context context, UiProxy delegate, MediaFactory<MediaItem, MediaVariant, MediaAttachment> fallbackDelegate) {
        synchronized (LOCK) {
            applicationContext = context.getApplicationContext();
        }
        // Read from the theme of the context passed in; it falls back to false when the theme does
        // not set ThemeAttrs.CUSTOM_THEME.
        hasCustomTheme = readThemeBoolean(context, ThemeAttrs.CUSTOM_THEME, false);
        this.delegate = delegate;
        this.fallbackDelegate = fallbackDelegate;
    }

    public final boolean readThemeBoolean(Context context, int themeAttr, boolean defaultValue)
    {
        // Resolves just the one attribute against the context's theme, so index 0 of the result
        // corresponds to themeAttr.
        TypedArray attrs = context.getTheme().obtainStyledAttributes(new int[] { themeAttr });
        try {
            return attrs.getBoolean(0, defaultValue);
        } finally {
            // recycle sits in finally so the TypedArray is released even when getBoolean throws.
            attrs.recycle();
        }
    }

    public static Context getApplicationContext() {
        synchronized (LOCK) {
            // The field stays null until an RTApi constructor runs or code assigns the public
            // field directly.
            if (applicationContext == null) {
                throw new RTApiException("Create an RTApi object before calling RTApi.getApplicationContext()");
            }
            return applicationContext;
        }
    }

    public static boolean isCustomThemeSet() {
        return hasCustomTheme;
    }

    public static final class RTApiException extends AndroidRuntimeException {
        private static final long serialVersionUID = 327389536289485672L;

        public RTApiException(String description) {
            super(description);
        }
    }

    /*
     * Delegation methods.
     */

    @Override
    public void showDialog(String tag, DialogFragment dialog) {
        this.delegate.showDialog(tag, dialog);
    }

    @Override
    public MediaItem open(MediaRequest request) {
        return this.fallbackDelegate.open(request);
    }

    @Override
    public MediaItem resolve(String name) {
        return this.fallbackDelegate.resolve(name);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        this.delegate.startActivityForResult(intent, requestCode);
    }

    @Override
    public void showToast(String message) {
        this.delegate.showToast(message);
    }

    @Override
    public Toast makeToast(int resId, int duration) {
        return this.delegate.makeToast(resId, duration);
    }
}
