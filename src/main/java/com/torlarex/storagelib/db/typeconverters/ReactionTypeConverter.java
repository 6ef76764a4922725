/*
 * Stores CountTrend as its constant name; null, empty or unknown text throws, as does a null
 * value.
 */
package com.torlarex.storagelib.db.typeconverters;

import com.torlarex.storagelib.db.enums.CountTrend;

public class ReactionTypeConverter {

    public static CountTrend fromDbValue(String value) {
        return CountTrend.valueOf(value);
    }

    public static String toDbValue(CountTrend value) {
        return value.name();
    }
}
