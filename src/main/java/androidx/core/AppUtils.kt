/*
 * A Kotlin object of helpers, callable from Java as statics: package version and device id
 * lookups, a SHA-256 hex digest, pixel and screen maths, a file-size formatter, a store-page
 * opener with a web fallback, and two AlertDialogs. getPickerSpanCount divides the screen width by
 * 120 dp converted with the system density, with a floor of 3; for example, 1080 px at density
 * 2.75 gives 1080 / 330 = 3. showMessageDialogDefault drops the given title when mask has the 4
 * bit set, so mask 4 shows app_name as the title.
 */
package androidx.core

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.lorvonex.videoshotpro.R
import java.security.MessageDigest
import java.util.Locale

/**
 * App-info helper: version, hashes, screen size, store page, overlay permission and message dialogs.
 */
object AppUtils {
    @JvmField
    val llIII: AppUtils = this

    /** versionName of the installed package */
    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /** versionCode of the installed package */
    @JvmStatic
    fun getVersionCode(context: Context): Long {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // longVersionCode exists from API 28; older devices widen the int versionCode instead.
        return if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
    }

    /** the device's id, sent with the update check */
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** SHA-256 of the text as lower-case hex */
    @JvmStatic
    fun I1l1I(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray())
            .joinToString("") { String.format("%02x", it) }

    /** opens the app's store page, or the same page in a browser when no store app is there */
    @JvmStatic
    fun openStorePage(context: Context) {
        // The store scheme is tried first; FLAG_ACTIVITY_NEW_TASK lets a non-activity Context
        // start it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // The same intent is reused with only its data swapped to the web page; if no app
            // handles that either, the exception propagates.
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
            context.startActivity(intent)
        }
    }

    /** whether the app may draw over other apps */
    @JvmStatic
    fun canDrawOverlays(context: Context): Boolean = Settings.canDrawOverlays(context)

    /** dp to px */
    @JvmStatic
    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

    /** screen size in px */
    @JvmStatic
    fun getScreenSize(context: Context): Point {
        val metrics = context.resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }

    /** columns of the picture picker's grid for this screen width */
    @JvmStatic
    fun getPickerSpanCount(context: Context): Int = maxOf(3, getScreenSize(context).x / dpToPx(120).toInt())

    /** file size as text (B, KB, MB, GB) */
    @JvmStatic
    fun formatFileSize(size: Long): String {
        // Below 1024 the raw byte count is shown, negatives included.
        if (size < 1024) return "$size B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = size / 1024.0
        var unit = 0
        // Divides by 1024 until the value is below 1024 or the unit is TB. Examples: 1536 gives
        // 1.50 KB, 1048576 gives 1.00 MB, and sizes past 1024 TB stay in TB, such as 2048.00 TB.
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        // Locale.US keeps the decimal point a dot whatever the device language.
        return String.format(Locale.US, "%.2f %s", value, units[unit])
    }

    /** the login/activation data is missing: says so and offers the activation screen */
    @JvmStatic
    fun showNeedActivationDialog(context: Context) {
        // Cancel only dismisses. OK starts the activity named by the class string, so that class
        // must be declared in the app or startActivity throws.
        AlertDialog.Builder(context)
            .setTitle(R.string.main_dialog_needActivation_title)
            .setMessage(R.string.main_dialog_needActivation_message)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                context.startActivity(Intent().setClassName(context, "com.lorvonex.videoshotpro.activity.UnlockActivity"))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** shows a message in a dialog, with the app's name as title when none is given */
    @JvmStatic
    fun showMessageDialog(context: Context, message: String, title: String? = null) {
        AlertDialog.Builder(context)
            .setTitle(title ?: context.getString(R.string.app_name))
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** showMessageDialog with its default arguments, in the form the Java callers use */
    @JvmStatic
    fun showMessageDialogDefault(helper: AppUtils, context: Context, message: String, title: String?, mask: Int, marker: Any?) =
        helper.showMessageDialog(context, message, if (mask and 4 != 0) null else title)
}
