package com.velvevel.talk.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * The text helpers of FormatUtils (inherited), plus joining, capitalising and count parsing.
 */
public class TextFormatUtils extends FormatUtils {

    /**
     * Joins the items' string forms with the delimiter; an empty or null collection gives "".
     */
    public static String join(Iterable<?> items, String delimiter) {
        if (items == null) {
            return "";
        }
        return TextUtils.join(delimiter, items);
    }

    public static String capitalize(String s) {
        return capitalizeFirst(s);
    }

    /**
     * Language code sent to the backend: the app's preferred language.
     */
    public static String getLanguageCode(Context context) {
        return getDefaultLanguage(context);
    }

    /**
     * A count given as text (it may carry decimals); text that is no number counts as 0.
     */
    public static int parseCount(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return (int) Math.round(Double.parseDouble(value.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** International format of a number ("" or null stay as they are). */
    public static String formatPhoneNumber(Context context, String phone) {
        if (phone == null || phone.isEmpty()) {
            return phone;
        }
        return UiUtils.formatPhoneNumber(phone, false);
    }
}
