/*
 * Declares a read that returns every phonebook contact with its emails and phone numbers.
 */
package com.torlarex.storagelib.db.dao.phonebookdb;

import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookAggregate;

import java.util.List;

public interface PhonebookContactDao {

    List<PhoneBookAggregate> getAll();
}
