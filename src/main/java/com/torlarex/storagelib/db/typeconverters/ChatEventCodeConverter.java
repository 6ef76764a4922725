/*
 * Stores ChatEventType as the integer from getEventType and reads it back through fromEventType; a
 * null type makes toDbValue throw.
 */
package com.torlarex.storagelib.db.typeconverters;

import com.torlarex.storagelib.db.enums.chatevents.ChatEventType;

public class ChatEventCodeConverter {

    public static ChatEventType fromDbValue(Integer value) {
        return ChatEventType.fromEventType(value);
    }

    public static Integer toDbValue(ChatEventType value) {
        return value.getEventType();
    }
}
