/*
 * Holds the package-visible manager that PhonebookStore assigns.
 */
package com.torlarex.storagelib.datastores.db.phonebook;

import com.torlarex.storagelib.db.managers.PhonebookManager;

abstract class PhonebookStoreBase {
    PhonebookManager manager;
}
