/*
 * Stores MessageSendState by its constant name; null values and null or empty text map to null,
 * and text naming no constant throws IllegalArgumentException.
 */
package com.torlarex.storagelib.db.typeconverters;

import android.text.TextUtils;

import com.torlarex.storagelib.db.enums.chatevents.MessageSendState;

public class ChatEventStateConverter {

    public static MessageSendState fromDbValue(String value) {
        if (TextUtils.isEmpty(value))
            return null;

        return MessageSendState.valueOf(value);
    }

    public static String toDbValue(MessageSendState value) {
        if (value == null)
            return null;

        return value.name();
    }
}
