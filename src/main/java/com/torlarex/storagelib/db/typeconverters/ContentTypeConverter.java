/*
 * Stores NotificationState as its constant name; empty, unknown or null text throws on read, as
 * does null on write.
 */
package com.torlarex.storagelib.db.typeconverters;

import com.torlarex.storagelib.db.enums.NotificationState;

public class ContentTypeConverter {

    public static NotificationState fromDbValue(String value) {
        return NotificationState.valueOf(value);
    }

    public static String toDbValue(NotificationState value) {
        return value.name();
    }
}
