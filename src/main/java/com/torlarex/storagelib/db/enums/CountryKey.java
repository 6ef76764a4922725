/*
 * Wraps a string key; forCountry builds one as "COUNTRIES_" followed by the country code passed
 * through StringUtils.toUpperOrNull.
 */
package com.torlarex.storagelib.db.enums;

import com.torlarex.storagelib.utils.StringUtils;

public class CountryKey {

    private String key;

    public CountryKey(String key) {
        this.key = key;
    }

    public static CountryKey forCountry(String country) {
        return new CountryKey(buildKey("COUNTRIES", country));
    }

    private static String buildKey(String entity, String id) {
        return entity + "_" + StringUtils.toUpperOrNull(id);
    }

    public String getKey() {
        return key;
    }
}
