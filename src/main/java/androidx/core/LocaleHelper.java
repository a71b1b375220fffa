/*
 * Applies a chosen locale to the app's resources and stores the choice in preferences.
 * applyLocaleIndex picks an entry from the supported list, or falls back to the system default.
 * setLocale goes through persistLocale, which saves the choice and then calls updateConfiguration.
 * That call returns early when the language and country already match.
 */
package androidx.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LocaleHelper {
    /**
     * Null-aware character comparison: the same reference is equal, a single null is unequal, two
     * Strings use equals, and any other pair is compared char by char after a length check.
     */
    public static boolean contentEquals(CharSequence first, CharSequence second) {
        if (first == second) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        int length = first.length();
        if (length != second.length()) {
            return false;
        }
        if (first instanceof String) {
            if (second instanceof String) {
                return first.equals(second);
            }
        }
        for (int i = 0; i < length; i++) {
            if (first.charAt(i) != second.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    public static void updateConfiguration(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale currentLocale = configuration.locale;
        // Only language and country are compared, so switching from en-US to en-US returns here
        // without touching the resources; the variant plays no part.
        if (contentEquals(currentLocale.getLanguage(), locale.getLanguage()) && contentEquals(currentLocale.getCountry(), locale.getCountry())) {
            return;
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        configuration.setLocale(locale);
        // The context returned here is not kept; the change reaches the app through
        // updateConfiguration on the existing resources.
        context.createConfigurationContext(configuration);
        resources.updateConfiguration(configuration, displayMetrics);
    }

    public static void applyLocaleIndex(Context context, int index, int fallbackIndex) {
        // The primary index wins when it is non-negative; otherwise a non-negative fallbackIndex
        // is used, and only when both are negative does the system locale apply, e.g. (-1, 2)
        // picks entry 2.
        if (index >= 0) {
            setLocale(context, SupportedLocales.get(index));
        } else if (fallbackIndex >= 0) {
            setLocale(context, SupportedLocales.get(fallbackIndex));
        } else {
            useSystemLocale(context);
        }
    }

    public static void persistLocale(Context context, Locale locale, boolean followSystem) {
        if (followSystem) {
            Prefs.putString(context, "KEY_LOCALE", "VALUE_FOLLOW_SYSTEM");
        } else {
            // Stored as language, a dollar sign and country, so French in France becomes "fr$FR";
            // when followSystem is true, only the marker is saved, but the given locale is still
            // applied below.
            Prefs.putString(context, "KEY_LOCALE", locale.getLanguage() + "$" + locale.getCountry());
        }
        updateConfiguration(context, locale);
    }

    public static void setLocale(Context context, Locale locale) {
        persistLocale(context, locale, false);
    }

    public static void useSystemLocale(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Nothing is written to preferences here, and there is no early return, so the
        // configuration is updated on every call.
        configuration.setLocale(Locale.getDefault());
        context.createConfigurationContext(configuration);
        resources.updateConfiguration(configuration, displayMetrics);
    }
}
