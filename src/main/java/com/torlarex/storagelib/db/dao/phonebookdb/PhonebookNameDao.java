/*
 * Declares a batch write of phonebook contacts, each holding an id and a display name.
 */
package com.torlarex.storagelib.db.dao.phonebookdb;

import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookContact;

import java.util.List;

public abstract class PhonebookNameDao {

    public abstract void insertNames(List<PhoneBookContact> entries);

}
