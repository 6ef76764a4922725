/*
 * Keeps DataSource as its constant name; null or empty text reads as null, null writes as null,
 * and an unknown name throws.
 */
package com.torlarex.storagelib.db.typeconverters;

import android.text.TextUtils;

import com.torlarex.storagelib.db.enums.DataSource;

public class VisibilityConverter {

    public static DataSource fromDbValue(String value) {
        return TextUtils.isEmpty(value) ? null : DataSource.valueOf(value);
    }

    public static String toDbValue(DataSource value) {
        return value != null ? value.name() : null;
    }
}
