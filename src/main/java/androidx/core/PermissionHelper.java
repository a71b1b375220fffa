/*
 * Checks and requests the app's media or storage permissions and, on newer Android versions, its
 * notification permission. Each request goes through an AlertDialog that explains the need.
 * Confirming either launches the caller's ActivityResultLauncher or opens the app's system
 * settings page. The permission set is chosen once when the class loads, based on the API level.
 * On Q and above, requestPermissionsIfNeeded stores a flag in SharedPreferences, so after its
 * dialog has been shown once it never checks again. The static methods with (DialogInterface, int)
 * endings serve as the dialog button handlers.
 */
package androidx.core;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.lorvonex.videoshotpro.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionHelper {
    /**
     * Shared instance that the static click handlers call into.
     */
    public static final PermissionHelper instance;
    public static final String[] permissions;

    static {
        instance = new PermissionHelper();
        // Android 13 and later use the separate image and video read permissions; older versions
        // ask for external storage write access.
        permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO} : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * These no-op handlers back the negative buttons, which only close their dialogs.
     */
    public static final void onDialogCancelled(DialogInterface dialogInterface, int which) {
    }

    public static final void onDialogDismissed(DialogInterface dialogInterface, int which) {
    }

    public static final void onDialogIgnored(DialogInterface dialogInterface, int which) {
    }

    public final void openAppSettings(Context context) {
        // The "package:" URI built from this app's package name opens its application details
        // screen in system settings.
        Intent intent = new Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    public static final void openAppSettingsOnClick(Context context, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(context, "$context");
        instance.openAppSettings(context);
    }

    public static final void requestNotificationPermissionOnClick(ActivityResultLauncher<String[]> permissionLauncher, String[] notificationPermissions, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(permissionLauncher, "$requestPermissionLauncher");
        Intrinsics.checkNotNullParameter(notificationPermissions, "$needNotificationPermission");
        permissionLauncher.launch(notificationPermissions);
    }

    public static final void requestPermissionsOnClick(ActivityResultLauncher<String[]> permissionLauncher, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(permissionLauncher, "$requestPermissionLauncher");
        permissionLauncher.launch(permissions);
    }

    /**
     * Bit 4 of mask marks onGranted as omitted, which then becomes null; marker is not read.
     */
    public static void requestPermissionsIfNeeded$default(PermissionHelper permissionHelper, Context context, ActivityResultLauncher<String[]> permissionLauncher, Function0 onGranted, int mask, Object marker) {
        if ((mask & 4) != 0) {
            onGranted = null;
        }
        permissionHelper.requestPermissionsIfNeeded(context, permissionLauncher, onGranted);
    }

    public final void showPermissionDisabledDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "Builder(context).create()");
        // Q and later use the _2 title and message; older versions use the other pair and format
        // the message with the app name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            alertDialog.setTitle(context.getString(R.string.main_dialog_disablePermission_title_2));
            alertDialog.setMessage(context.getString(R.string.main_dialog_disablePermission_content_2));
        } else {
            alertDialog.setTitle(context.getString(R.string.main_dialog_disablePermission_title));
            alertDialog.setMessage(context.getString(R.string.main_dialog_disablePermission_content, context.getString(R.string.app_name)));
        }
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.main_dialog_btn_ok), (dialogInterface, which) -> openAppSettingsOnClick(context, dialogInterface, which));
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.main_dialog_btn_cancel), (dialogInterface, which) -> onDialogCancelled(dialogInterface, which));
        alertDialog.show();
    }

    /**
     * The loop stops at the first missing permission, and an empty array yields true.
     */
    public final boolean hasAllPermissions(Context context, String[] permissions) {
        int count = permissions.length;
        int i = 0;
        while (i < count) {
            // Returns false at the first permission that is not granted.
            if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) return false;
            ++i;
        }
        return true;
    }

    public final void requestNotificationPermission(Context context, ActivityResultLauncher<String[]> permissionLauncher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissionLauncher, "requestPermissionLauncher");
        // POST_NOTIFICATIONS is a runtime permission only from Android 13, so earlier versions
        // return without showing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }
        String[] notificationPermissions = new String[]{Manifest.permission.POST_NOTIFICATIONS};
        if (!this.hasAllPermissions(context, notificationPermissions)) {
            // The dialog appears only while the permission is missing; its OK button launches a
            // request for that single permission.
            new AlertDialog.Builder(context).setMessage(R.string.main_dialog_noNotificationPermission_content).setPositiveButton(R.string.main_dialog_btn_ok, (dialogInterface, which) -> requestNotificationPermissionOnClick(permissionLauncher, notificationPermissions, dialogInterface, which)).setNegativeButton(R.string.main_dialog_btn_cancel, (dialogInterface, which) -> onDialogDismissed(dialogInterface, which)).show();
        }
    }

    public final void requestPermissionsIfNeeded(Context context, ActivityResultLauncher<String[]> permissionLauncher, Function0<Unit> onGranted) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissionLauncher, "requestPermissionLauncher");
        // The "init" preferences file holds the flag recording that the permission dialog was
        // already shown.
        SharedPreferences sharedPreferences = context.getSharedPreferences("init", Context.MODE_PRIVATE);
        // On Q and above, once the flag is set this returns without checking, so onGranted is not
        // called even if everything is granted. Below Q the flag is ignored and the check runs on
        // every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && sharedPreferences.getBoolean("alreadyRequestPermission", false)) {
            return;
        }
        if (!this.hasAllPermissions(context, permissions)) {
            // The flag is written after the dialog is shown, with apply saving it asynchronously.
            // onGranted is not called on this path; the caller's launcher receives the result
            // instead.
            this.showPermissionRequiredDialog(context, permissionLauncher);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("alreadyRequestPermission", true);
            editor.apply();
        } else if (onGranted != null) {
            onGranted.invoke();
        }
    }

    public final void showPermissionRequiredDialog(Context context, ActivityResultLauncher<String[]> permissionLauncher) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "Builder(context).create()");
        alertDialog.setTitle(R.string.main_dialog_noPermission_title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            alertDialog.setMessage(context.getString(R.string.main_dialog_noPermission_content_2));
        } else {
            alertDialog.setMessage(context.getString(R.string.main_dialog_noPermission_content));
        }
        // OK launches a request for the permissions chosen at class load; Cancel just closes the
        // dialog.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.main_dialog_btn_ok), (dialogInterface, which) -> requestPermissionsOnClick(permissionLauncher, dialogInterface, which));
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.main_dialog_btn_cancel), (dialogInterface, which) -> onDialogIgnored(dialogInterface, which));
        alertDialog.show();
    }
}
