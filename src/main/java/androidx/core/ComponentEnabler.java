/*
 * Turns one of the app's own components on or off through the package manager and logs the result;
 * a failure is logged rather than thrown.
 */
package androidx.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class ComponentEnabler {
    public static final String TAG = AppLog.tag("PackageManagerHelper");

    public static void setEnabled(Context context, Class<?> cls, boolean enabled) {
        try {
            // DONT_KILL_APP keeps the app running
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), !enabled ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED : PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            AppLog.get().log(TAG, String.format("%s %s", cls.getName(), enabled ? "enabled" : "disabled"));
        } catch (Exception e) {
            AppLog.get().log(TAG, String.format("%s could not be %s", cls.getName(), !enabled ? "disabled" : "enabled"), e);
        }
    }
}
