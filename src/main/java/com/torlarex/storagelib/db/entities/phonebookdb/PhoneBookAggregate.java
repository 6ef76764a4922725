/*
 * Groups one contact with its entry and number lists in public, unchecked fields.
 */
package com.torlarex.storagelib.db.entities.phonebookdb;

import java.util.List;

public class PhoneBookAggregate {
    public PhoneBookContact contact;
    public List<PhoneBookEntry> entries;
    public List<PhoneBookNumber> numbers;
}
