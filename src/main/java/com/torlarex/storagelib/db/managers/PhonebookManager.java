/*
 * Wraps PhonebookDB with its one data store; clear() deletes the rows of every table through
 * Room's clearAllTables.
 */
package com.torlarex.storagelib.db.managers;

import android.content.Context;

import com.torlarex.storagelib.db.datastores.phonebookdb.PhonebookDataStore;
import com.torlarex.storagelib.db.db.PhonebookDB;

public class PhonebookManager extends DatabaseManager<PhonebookDB> {

    private PhonebookDataStore phonebook;

    public PhonebookManager(Context context) {
        // Only database is set here; clear() relies on it alone.
        this.database = PhonebookDB.getInstance(context);
        phonebook = new PhonebookDataStore(database);
    }

    @Override
    public void clear() {
        database.clearAllTables();
    }

    public PhonebookDataStore getPhonebook() {
        return phonebook;
    }
}
