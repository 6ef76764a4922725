package com.velvevel.talk.utils;

import android.content.Context;

/**
 * Language and country of the user, and locale-dependent formatting (FormatUtils, inherited).
 */
public class LocaleUtils extends FormatUtils {

    /**
     * The app's language (the language its texts are shown in).
     */
    public static String getLanguage(Context context) {
        return getDefaultLanguage(context);
    }

    public static String getLocale(Context context) {
        return getDefaultLanguage(context);
    }

    /**
     * Country of the SIM card, or null when the device reports none.
     */
    public static String getCountryCode(Context context) {
        return getSimCountryOrNull(context);
    }

    public static String capitalize(String s) {
        return capitalizeFirst(s);
    }
}
