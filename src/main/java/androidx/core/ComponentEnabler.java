package androidx.core;

import android.content.ComponentName;
import android.content.Context;

public class ComponentEnabler {
    public static final String TAG = AppLog.tag("PackageManagerHelper");

    /**
     * Any exception is logged and swallowed, so callers cannot tell whether the component state
     * actually changed.
     */
    public static void setEnabled(Context context, Class<?> cls, boolean enabled) {
        try {
            // 1 = enabled, 2 = disabled; flag 1 keeps the app running
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), !enabled ? 2 : 1, 1);
            AppLog.get().log(TAG, String.format("%s %s", cls.getName(), enabled ? "enabled" : "disabled"));
        } catch (Exception e) {
            AppLog.get().log(TAG, String.format("%s could not be %s", cls.getName(), !enabled ? "disabled" : "enabled"), e);
        }
    }
}
