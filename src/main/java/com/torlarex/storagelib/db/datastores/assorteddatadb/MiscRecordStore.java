/*
 * Inserts and removes display-name records through one DAO, reporting success as a positive row id
 * or delete count.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.AddressBookContactDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.DisplayNameDSO;

public class MiscRecordStore extends BaseStore {

	private AddressBookContactDao entryDao;

	public MiscRecordStore(AssortedDataDB database) {
		super(database);

		this.entryDao = database.getAddressBookContactDao();
	}

	public boolean removeEntry(DisplayNameDSO entry) {
		// Deletion matches on the entry's display name only, so the other fields of the passed
		// object play no part.
		return entryDao.deleteById(entry.getDisplayName()) > 0;
	}

	public boolean insertEntry(DisplayNameDSO entry) {
		return entryDao.insert(entry) > 0;
	}
}
