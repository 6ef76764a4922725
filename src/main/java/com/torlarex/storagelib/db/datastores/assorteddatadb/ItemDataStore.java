/*
 * Replaces and reads one table of sensor reading rows through a single DAO, and saveItems clears
 * the table and re-inserts the list inside one runInTransaction call.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.AutoDonationsDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.SensorReadingDSO;

import java.util.List;

public class ItemDataStore extends BaseStore {

	private AutoDonationsDao itemDao;

	public ItemDataStore(AssortedDataDB database) {
		super(database);

		this.itemDao = database.getAutoDonationsDao();
	}

	public boolean deleteAllItems() {
		return itemDao.deleteAll() > 0;
	}

	public boolean saveItems(final List<SensorReadingDSO> items) {
		return database.runInTransaction(() -> saveItemsInTransaction(items));
	}

	private Boolean saveItemsInTransaction(List<SensorReadingDSO> items) throws Exception {
		// The delete result is ignored so that an already empty table does not turn the save into
		// a failure; the return value comes from the insert alone.
		deleteAllItems();
		return insertItems(items);
	}

	public List<SensorReadingDSO> getItems() {
		return itemDao.getAll();
	}

	public boolean insertItems(List<SensorReadingDSO> items) {
		long[] rowIds = itemDao.insertAll(items);
		// False when the DAO returns null or an empty id array.
		return rowIds != null && rowIds.length > 0;
	}
}
