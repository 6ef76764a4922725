/*
 * Stores PhoneNumberType as its constant name; null, empty or unknown text throws, as does a null
 * value.
 */
package com.torlarex.storagelib.db.typeconverters;

import com.torlarex.storagelib.db.enums.PhoneNumberType;

public class RegionConverter {

    public static PhoneNumberType fromDbValue(String value) {
        return PhoneNumberType.valueOf(value);
    }

    public static String toDbValue(PhoneNumberType value) {
        return value.name();
    }
}
