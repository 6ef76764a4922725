/*
 * Holds the one manager reference that every store subclass here sets in its constructor.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.db.managers.AssortedDataManager;

abstract class BaseStore {
    AssortedDataManager manager;
}
