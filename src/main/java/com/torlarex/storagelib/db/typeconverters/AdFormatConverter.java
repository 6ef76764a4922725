/*
 * Stores AdNetwork as its constant name; empty, unknown or null text throws on read, and a null
 * value throws on write.
 */
package com.torlarex.storagelib.db.typeconverters;

import com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.enums.AdNetwork;

public class AdFormatConverter {

    public static AdNetwork fromDbValue(String value) {
        return AdNetwork.valueOf(value);
    }

    public static String toDbValue(AdNetwork value) {
        return value.name();
    }
}
