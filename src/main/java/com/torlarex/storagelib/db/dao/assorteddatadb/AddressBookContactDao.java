/*
 * Declares two address book contact operations: inserting a display-name record and deleting rows
 * by a string id.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.DisplayNameDSO;

public abstract class AddressBookContactDao {

    public abstract long insert(DisplayNameDSO contact);

    public abstract int deleteById(String id);
}
