/*
 * Reads a name for a BadgeCounterType and inserts pending action records through one keyed-entity
 * DAO.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.KeyedEntityDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.PendingActionDSO;
import com.torlarex.storagelib.db.enums.BadgeCounterType;

public class StringKeyStore extends BaseStore {

	private KeyedEntityDao stringKeyDao;

	public StringKeyStore(AssortedDataDB database) {
		super(database);

		this.stringKeyDao = database.getKeyedEntityDao();
	}

	public String getNameForKey(BadgeCounterType type) {
		return stringKeyDao.getKeyName(type);
	}

	public boolean saveRecord(PendingActionDSO record) {
		// An insert counts as successful only when the DAO returns a positive row id; 0 or a
		// negative value gives false.
		return stringKeyDao.insertEntity(record) > 0;
	}
}
