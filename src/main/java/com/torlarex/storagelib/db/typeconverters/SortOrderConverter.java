/*
 * Keeps UserLevel as its constant name; null or empty text reads as null, null writes as null, and
 * an unknown name throws.
 */
package com.torlarex.storagelib.db.typeconverters;

import android.text.TextUtils;

import com.torlarex.storagelib.db.enums.UserLevel;

public class SortOrderConverter {

    public static UserLevel fromDbValue(String value) {
        return TextUtils.isEmpty(value) ? null : UserLevel.valueOf(value);
    }

    public static String toDbValue(UserLevel value) {
        return value != null ? value.name() : null;
    }
}
