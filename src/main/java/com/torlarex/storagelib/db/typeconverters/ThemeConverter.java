/*
 * Stores VerificationChannel as its constant name; empty, unknown or null text throws on read, and
 * null throws on write.
 */
package com.torlarex.storagelib.db.typeconverters;

import com.torlarex.storagelib.db.enums.VerificationChannel;

public class ThemeConverter {

    public static VerificationChannel fromDbValue(String value) {
        return VerificationChannel.valueOf(value);
    }

    public static String toDbValue(VerificationChannel value) {
        return value.name();
    }
}
