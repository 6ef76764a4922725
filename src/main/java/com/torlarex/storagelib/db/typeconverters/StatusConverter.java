/*
 * Keeps Gender2 as its constant name; null or empty text reads as null, null writes as null, and
 * an unknown name throws.
 */
package com.torlarex.storagelib.db.typeconverters;

import android.text.TextUtils;

import com.torlarex.storagelib.db.enums.Gender2;

public class StatusConverter {

    public static Gender2 fromDbValue(String value) {
        return TextUtils.isEmpty(value) ? null : Gender2.valueOf(value);
    }

    public static String toDbValue(Gender2 value) {
        return value != null ? value.name() : null;
    }
}
