/*
 * Declares a batch write of phone numbers for phonebook contacts.
 */
package com.torlarex.storagelib.db.dao.phonebookdb;

import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookNumber;

import java.util.List;

public abstract class PhonebookPhoneDao {

    public abstract void insertPhones(List<PhoneBookNumber> entries);
}
