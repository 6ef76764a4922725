/*
 * Holds the PhonebookDB handle that PhonebookDataStore uses for its DAOs and transactions.
 */
package com.torlarex.storagelib.db.datastores.phonebookdb;

import com.torlarex.storagelib.db.db.PhonebookDB;

public abstract class PhonebookDataStoreBase {

    PhonebookDB db;

    PhonebookDataStoreBase(PhonebookDB phonebookDB) {
        this.db = phonebookDB;
    }
}
