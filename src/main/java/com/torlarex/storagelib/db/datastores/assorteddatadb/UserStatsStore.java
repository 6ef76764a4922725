/*
 * Keeps message status rows in one table and offers ensure methods on top of plain reads and
 * inserts. Each ensure method runs inside runInTransaction: it first tries a DAO delete or update,
 * and only when that touched no row does it insert a new MessageStatusDSO built from the
 * arguments. The result is true if either step took effect.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.SettingsRowDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.MessageStatusDSO;

public class UserStatsStore extends BaseStore {

	private SettingsRowDao recordDao;

	public UserStatsStore(AssortedDataDB database) {
		super(database);

		this.recordDao = database.getSettingsRowDao();
	}

	public MessageStatusDSO getLatestRecord() {
		return recordDao.getRow();
	}

	public Long getLatestId() {
		return recordDao.getRowId();
	}

	public boolean hasRecords() {
		// Returns the DAO's boolean as is.
		return recordDao.isEnabled();
	}

	public Integer getRecordCount() {
		return recordDao.getCount();
	}

	public boolean insertRecord(MessageStatusDSO record) {
		// A positive row id from the DAO counts as success.
		return recordDao.insertRow(record) > 0;
	}

	public boolean ensureRecord(final long id) {
		return database.runInTransaction(() -> insertIfAbsentById(id));
	}

	private Boolean insertIfAbsentById(long id) throws Exception {

		Boolean success = false;
		// With row 42 present, the call deletes it and returns true; the next call for 42 finds
		// nothing to delete and inserts a new record with thread id 42.
		boolean didDelete = recordDao.deleteById(id) > 0;
		if (!didDelete) {
			MessageStatusDSO record = new MessageStatusDSO();
			record.setThreadId(id);
			success = insertRecord(record);
		}

		return didDelete || success;
	}

	public boolean ensureFlagRecord(final boolean enabled) {
		return database.runInTransaction(() -> insertIfAbsentByFlag(enabled));
	}

	private Boolean insertIfAbsentByFlag(boolean enabled) throws Exception {
		Boolean success = false;
		// Rows matched by deleteWhere(enabled) are removed; only when none are is a record with
		// archived set to enabled inserted.
		boolean didUpdate = recordDao.deleteWhere(enabled) > 0;
		if (!didUpdate) {
			MessageStatusDSO record = new MessageStatusDSO();
			record.setArchived(enabled);
			success = insertRecord(record);
		}

		return didUpdate || success;
	}

	public boolean ensureOtherFlagRecord(final boolean enabled) {
		return database.runInTransaction(() -> insertIfAbsentByOtherFlag(enabled));
	}

	private Boolean insertIfAbsentByOtherFlag(boolean enabled) throws Exception {
		Boolean success = false;
		// Here the first step is an update, not a delete; only when it changes no row is a record
		// with unread set to enabled inserted.
		boolean didUpdate = recordDao.updateFlag(enabled) > 0;
		if (!didUpdate) {
			MessageStatusDSO record = new MessageStatusDSO();
			record.setUnread(enabled);
			success = insertRecord(record);
		}

		return didUpdate || success;
	}

	public boolean ensureKeyedRecord(int id, final int slot, final boolean enabled) {
		return database.runInTransaction(() -> insertIfAbsentByKey(id, slot, enabled));
	}

	/**
	 * Sets streak (unread count), high score (sort index) and the played flag; with no row yet, a
	 * new one is inserted with the same values.
	 */
	private Boolean insertIfAbsentByKey(int id, int i, boolean status) throws Exception {
		Boolean success = false;
		// For ensureKeyedRecord(3, 10, true), if updateRange changes no row, the inserted record
		// has unread count 3, sort index 10 and archived true.
		boolean didUpdate = recordDao.updateRange(id, i, status) > 0;
		if (!didUpdate) {
			MessageStatusDSO record = new MessageStatusDSO();
			record.setUnreadCount(id);
			record.setSortIndex(i);
			record.setArchived(status);
			success = insertRecord(record);
		}

		return didUpdate || success;
	}
}
