/*
 * Clears, deletes by id, bulk-inserts and lists notification rows through one DAO, turning DAO
 * counts and row-id arrays into booleans.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.ShopItemListDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.MwnNotification;

import java.util.List;

public class ListDataStore extends BaseStore {

	private ShopItemListDao rowDao;

	public ListDataStore(AssortedDataDB database) {
		super(database);

		this.rowDao = database.getShopItemListDao();
	}

	public boolean clearAll() {
		return rowDao.deleteAll() > 0;
	}

	public boolean deleteById(long id) {
		return rowDao.deleteById(id) > 0;
	}

	public boolean saveAll(List<MwnNotification> rows) {
		long[] rowIds = rowDao.insertAll(rows);
		// Success means the DAO returned at least one row id; null or an empty array gives false.
		return rowIds != null && rowIds.length > 0;
	}

	public List<MwnNotification> getAll() {
		return rowDao.getAll();
	}
}
