package com.torlarex.storagelib.utils;

import android.text.TextUtils;

public class StringUtils {

    /**
     * Uppercases a {@link String} and avoids a NPE when the object is null
     * @param string To be uppercased {@link String} object
     * @return An uppercased version of the string, or null if the string is null or empty
     */
    public static final String toUpperOrNull(String string) {
        if (TextUtils.isEmpty(string)) return null;
        // toUpperCase uses the default locale, so results can vary by device locale, e.g. Turkish
        // dotted i.
        return string.toUpperCase();
    }
}
