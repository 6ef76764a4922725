/*
 * Wraps the stored string in a new CountryKey on each read and writes getKey(); a null CountryKey
 * throws on write.
 */
package com.torlarex.storagelib.db.typeconverters;

import com.torlarex.storagelib.db.enums.CountryKey;

public class LanguageConverter {

    public static CountryKey fromDbValue(String value) {
        return new CountryKey(value);
    }

    public static String toDbValue(CountryKey value) {
        return value.getKey();
    }
}
