/*
 * Holds the latest UBI record and its session rows. saveUbiEvent, inside one runInTransaction
 * call, deletes every record row, inserts the new record and then inserts the sessions tagged with
 * the new record's row id. Reads come back as Flow streams or through a direct latest-record
 * query.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.ubi.DailyRewardDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.ubi.DailyRewardRecordDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.ubi.UbiRecord;
import com.torlarex.storagelib.db.entities.assorteddatadb.ubi.UbiSession;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public class UbiDataStore extends BaseStore {

	private DailyRewardDao ubiEventDao;
	private DailyRewardRecordDao ubiItemDao;

	public UbiDataStore(AssortedDataDB database) {
		super(database);

		this.ubiEventDao = database.getDailyRewardDao();
		this.ubiItemDao = database.getDailyRewardRecordDao();
	}

	public boolean deleteUbiEvents() {
		return ubiEventDao.deleteAll() > 0;
	}

	public boolean saveUbiEvent(final UbiRecord event, final List<UbiSession> items) {
		return database.runInTransaction(() -> writeUbiEvent(event, items));
	}

	private Boolean writeUbiEvent(UbiRecord session, List<UbiSession> items) throws Exception {

		// Delete old UBI events
		ubiEventDao.deleteAll();

		Boolean success = false;
		// Sessions are written only when the record insert returns a positive id; otherwise the
		// method returns false after the delete has already run.
		long eventId = ubiEventDao.insert(session);
		if (eventId > 0) {
			for (final UbiSession item : items) {
				// Each session is stamped with the record id through setEndTime: record row 5
				// gives every session 5.
				item.setEndTime(eventId);
			}
			long[] itemIds = ubiItemDao.insertRecords(items);
			// False when the DAO returns null or no ids for the sessions.
			success = itemIds != null && itemIds.length > 0;
		}

		return success;
	}

	public Flow<UbiRecord> observeLatestUbiEvent() {
		return ubiEventDao.observeLatest();
	}

	public Flow<List<UbiSession>> observeUbiEventItems() {
		return ubiItemDao.observeRecords();
	}

	public UbiRecord getLatestUbiEvent() {
		return ubiEventDao.getLatest();
	}
}
