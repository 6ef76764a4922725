/*
 * Stores SharedFileType as the integer from getFileType and reads through fromFileType; null maps
 * to null both ways.
 */
package com.torlarex.storagelib.db.typeconverters;

import com.torlarex.storagelib.db.enums.SharedFileType;

public class PriorityConverter {

    public static SharedFileType fromDbValue(Integer value) {
        if (value == null)
            return null;

        return SharedFileType.fromFileType(value);
    }

    public static Integer toDbValue(SharedFileType value) {
        if (value == null)
            return null;

        return value.getFileType();
    }
}
