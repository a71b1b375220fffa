package androidx.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LocaleHelper {
    /**
     * Same reference, including both null, is true; one null is false; otherwise lengths, then
     * chars, are compared.
     */
    public static boolean contentEquals(CharSequence charSequence, CharSequence charSequence2) {
        if (charSequence == charSequence2) {
            return true;
        }
        if (charSequence == null || charSequence2 == null) {
            return false;
        }
        int length = charSequence.length();
        if (length != charSequence2.length()) {
            return false;
        }
        if (charSequence instanceof String) {
            if (charSequence2 instanceof String) {
                return charSequence.equals(charSequence2);
            }
        }
        for (int i = 0; i < length; i++) {
            if (charSequence.charAt(i) != charSequence2.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    public static void updateConfiguration(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale currentLocale = configuration.locale;
        // Only language and country are compared, so a locale differing just in variant or script
        // is not applied.
        if (contentEquals(currentLocale.getLanguage(), locale.getLanguage()) && contentEquals(currentLocale.getCountry(), locale.getCountry())) {
            return;
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        configuration.setLocale(locale);
        context.createConfigurationContext(configuration);
        resources.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * The first non-negative index wins; when both are negative the system default locale is
     * applied.
     */
    public static void applyLocaleIndex(Context context, int i, int i2) {
        if (i >= 0) {
            setLocale(context, SupportedLocales.get(i));
        } else if (i2 >= 0) {
            setLocale(context, SupportedLocales.get(i2));
        } else {
            useSystemLocale(context);
        }
    }

    public static void persistLocale(Context context, Locale locale, boolean followSystem) {
        if (followSystem) {
            // The marker is stored, yet the passed locale is still applied below.
            Prefs.putString(context, "KEY_LOCALE", "VALUE_FOLLOW_SYSTEM");
        } else {
            // Stored as language$country, e.g. "en$US"; an empty country gives "en$".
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
        configuration.setLocale(Locale.getDefault());
        context.createConfigurationContext(configuration);
        resources.updateConfiguration(configuration, displayMetrics);
    }
}
