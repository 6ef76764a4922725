/*
 * Writes a BadgeCounterType as its constant name; a null value throws NullPointerException.
 */
package com.torlarex.storagelib.db.typeconverters;

import com.torlarex.storagelib.db.enums.BadgeCounterType;

public class RoleConverter {

    public static String toDbValue(BadgeCounterType value) {
        return value.name();
    }
}
