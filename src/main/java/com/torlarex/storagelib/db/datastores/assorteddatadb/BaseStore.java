/*
 * Gives each store subclass the shared AssortedDataDB that it reads its DAOs from.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.db.AssortedDataDB;

abstract class BaseStore {

    AssortedDataDB database;

    BaseStore(AssortedDataDB database) {
        this.database = database;
    }

}
