/*
 * Stores ContactRequestState by its constant name; null values and null or empty text map to null,
 * and text naming no constant throws IllegalArgumentException.
 */
package com.torlarex.storagelib.db.typeconverters;

import android.text.TextUtils;

import com.torlarex.storagelib.db.enums.chatevents.ContactRequestState;

public class ChatEventTargetConverter {

    public static ContactRequestState fromDbValue(String value) {
        if (TextUtils.isEmpty(value))
            return null;

        return ContactRequestState.valueOf(value);
    }

    public static String toDbValue(ContactRequestState value) {
        if (value == null)
            return null;

        return value.name();
    }
}
