package com.velvevel.talk.new_arch.business.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.velvevel.talk.R;

import java.util.List;
import java.util.Locale;

/**
 * Titles of search and selection rows: the row name with the searched text marked, and the
 * footer line listing the names picked so far.
 */
public class ChatTitleFormatter {

    private static final String NAME_SEPARATOR = ", ";

    /**
     * Every case-insensitive occurrence of query in name is shown bold in the accent colour. A
     * null name gives an empty title; an empty query leaves the name unmarked.
     */
    public static CharSequence formatTitle(Context context, String query, String name) {
        if (name == null) {
            return "";
        }

        SpannableString title = new SpannableString(name);
        if (TextUtils.isEmpty(query)) {
            return title;
        }

        String lowerName = name.toLowerCase(Locale.getDefault());
        String lowerQuery = query.toLowerCase(Locale.getDefault());
        int color = ContextCompat.getColor(context, R.color.accent_color);

        int start = lowerName.indexOf(lowerQuery);
        while (start >= 0 && start + lowerQuery.length() <= title.length()) {
            int end = start + lowerQuery.length();
            title.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = lowerName.indexOf(lowerQuery, end);
        }
        return title;
    }

    /**
     * The selected names in list order, separated by a comma and a space.
     */
    public static String formatNames(List<String> names) {
        return joinNames(names);
    }

    public static String joinNames(List<String> names) {
        if (names == null || names.isEmpty()) {
            return "";
        }
        return TextUtils.join(NAME_SEPARATOR, names);
    }
}
