/*
 * Looks up one avatar-with-initials record by key through a single DAO, with no transaction or
 * transformation.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.UserProfileDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.AvatarWithInitialsDataDSO;

public class LookupDataStore extends BaseStore {

	private UserProfileDao lookupDao;

	public LookupDataStore(AssortedDataDB database) {
		super(database);

		this.lookupDao = database.getUserProfileDao();
	}

	public AvatarWithInitialsDataDSO findByKey(String key) {
		// Whatever the DAO returns for the key, including for no match, is passed straight to the
		// caller.
		return lookupDao.getUserProfile(key);
	}
}
