/*
 * Stores AccountStatus2 as its constant name; null, empty or unknown text throws, as does a null
 * value.
 */
package com.torlarex.storagelib.db.typeconverters;

import com.torlarex.storagelib.db.enums.AccountStatus2;

public class PrivacyLevelConverter {

    public static AccountStatus2 fromDbValue(String value) {
        return AccountStatus2.valueOf(value);
    }

    public static String toDbValue(AccountStatus2 value) {
        return value.name();
    }
}
