/*
 * Stores ParticipantChangeType as its constant name and maps null to null both ways; empty text
 * also reads as null, but a non-empty unknown name throws IllegalArgumentException.
 */
package com.torlarex.storagelib.db.typeconverters;

import android.text.TextUtils;

import com.torlarex.storagelib.db.enums.chatevents.ParticipantChangeType;

public class ChatEventActionConverter {

    public static ParticipantChangeType fromDbValue(String value) {
        if (TextUtils.isEmpty(value))
            return null;

        return ParticipantChangeType.valueOf(value);
    }

    public static String toDbValue(ParticipantChangeType value) {
        if (value == null)
            return null;

        return value.name();
    }
}
