/*
 * Keeps CallEventType as its constant name; null or empty text reads as null, null writes as null,
 * and an unknown name throws.
 */
package com.torlarex.storagelib.db.typeconverters;

import android.text.TextUtils;

import com.torlarex.storagelib.db.enums.chatevents.CallEventType;

public class ChatEventKindConverter {

    public static CallEventType fromDbValue(String value) {
        return TextUtils.isEmpty(value) ? null : CallEventType.valueOf(value);
    }

    public static String toDbValue(CallEventType value) {
        return value != null ? value.name() : null;
    }
}
