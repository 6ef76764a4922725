/*
 * Stores AdFormat2 as its constant name; empty, unknown or null text throws on read, and null
 * throws on write.
 */
package com.torlarex.storagelib.db.typeconverters;

import com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.enums.AdFormat2;

public class AdSlotTypeConverter {

    public static AdFormat2 fromDbValue(String value) {
        return AdFormat2.valueOf(value);
    }

    public static String toDbValue(AdFormat2 value) {
        return value.name();
    }
}
