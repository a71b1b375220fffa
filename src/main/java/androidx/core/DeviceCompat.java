/*
 * Static one-line pass-throughs to ActivityManager's low-RAM check and to a Cursor's notification
 * Uri.
 */
package androidx.core;

import android.app.ActivityManager;
import android.database.Cursor;
import android.net.Uri;

public final class DeviceCompat {
  public static boolean isLowRam(ActivityManager manager) {
    return manager.isLowRamDevice();
  }

  public static Uri getNotificationUri(Cursor cursor) {
    return cursor.getNotificationUri();
  }
}
