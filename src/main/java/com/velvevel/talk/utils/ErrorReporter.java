package com.velvevel.talk.utils;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Small helpers of the tournament and settings screens: reporting a state the code does not
 * expect, showing and hiding views, and formatting numbers and texts.
 */
public class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    /**
     * Logs that an unexpected branch was reached, with the place it was reached from.
     */
    public static void report() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        String where = trace.length > 1 ? trace[1].toString() : "unknown";
        AppLogger.warn(TAG, "unexpected state reached at " + where);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * The coins with the given number of decimals and grouping, in the default locale.
     */
    public static String formatCoins(double coins, int decimals) {
        return String.format(Locale.getDefault(), "%,." + decimals + "f", coins);
    }

    /**
     * The text with its HTML markup applied.
     */
    public static CharSequence format(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Number of digits in the text.
     */
    public static int countDigits(String text) {
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                count++;
            }
        }
        return count;
    }
}
