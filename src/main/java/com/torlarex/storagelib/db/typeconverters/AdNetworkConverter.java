/*
 * Stores AdLocation as its constant name; empty, unknown or null text throws on read, as a null
 * value does on write.
 */
package com.torlarex.storagelib.db.typeconverters;

import com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.enums.AdLocation;

public class AdNetworkConverter {

    public static AdLocation fromDbValue(String value) {
        return AdLocation.valueOf(value);
    }

    public static String toDbValue(AdLocation value) {
        return value.name();
    }
}
