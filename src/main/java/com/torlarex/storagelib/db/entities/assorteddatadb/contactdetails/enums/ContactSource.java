package com.torlarex.storagelib.db.entities.assorteddatadb.contactdetails.enums;

/**
 * Where a contact's stored details come from: a roster contact or an address book contact.
 */
public enum ContactSource {
    ROSTER,
    ADB
}
