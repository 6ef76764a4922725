/*
 * Stores ContactSource as its constant name; null, empty or unknown text throws on read, and a
 * null value throws on write.
 */
package com.torlarex.storagelib.db.typeconverters;

import com.torlarex.storagelib.db.entities.assorteddatadb.contactdetails.enums.ContactSource;

public class ContactKindConverter {

    public static ContactSource fromDbValue(String value) {
        return ContactSource.valueOf(value);
    }

    public static String toDbValue(ContactSource value) {
        return value.name();
    }
}
