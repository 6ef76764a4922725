/*
 * Declares a batch write of email entries for phonebook contacts.
 */
package com.torlarex.storagelib.db.dao.phonebookdb;

import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookEntry;

import java.util.List;

public abstract class PhonebookEmailDao {

    public abstract void insertEmails(List<PhoneBookEntry> entries);
}
