/*
 * Stores ConferenceStatus as the string from getKey and reads through fromKey; null values and
 * null or empty text map to null.
 */
package com.torlarex.storagelib.db.typeconverters;

import android.text.TextUtils;

import com.torlarex.storagelib.db.enums.ConferenceStatus;

public class MoodConverter {

    public static ConferenceStatus fromDbValue(String value) {
        return TextUtils.isEmpty(value) ? null : ConferenceStatus.fromKey(value);
    }

    public static String toDbValue(ConferenceStatus value) {
        return value != null ? value.getKey() : null;
    }
}
