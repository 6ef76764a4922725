/*
 * Reads and writes an earnings report made of a summary tab and its list of source entries.
 * saveEarningsTab inserts both parts inside one runInTransaction call. getEarningsTab reads the
 * combined report by source through earningsLinkDao, and updateEarnings sets a badge on the tab
 * rows for a source.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.earnings.EarningSourceDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.earnings.EarningsTabDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.earnings.EarningsTabWithSourcesDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.earningstab.EarningsReport;

public class EarningsDataStore extends BaseStore {

	private EarningsTabDao earningsTabDao;
	private EarningSourceDao earningsDao;
	private EarningsTabWithSourcesDao earningsLinkDao;

	public EarningsDataStore(AssortedDataDB database) {
		super(database);

		this.earningsDao = database.getEarningSourceDao();
		this.earningsTabDao = database.getEarningsTabDao();
		this.earningsLinkDao = database.getEarningsSummaryDao();
	}

	public EarningsReport getEarningsTab(String source) {
		return earningsLinkDao.findTabWithSources(source);
	}

	public boolean saveEarningsTab(final EarningsReport earningsWithEntries) {
		return database.runInTransaction(() -> writeEarningsTab(earningsWithEntries));
	}

	private Boolean writeEarningsTab(EarningsReport earningsWithEntries) throws Exception {

		final long earningsTabId = earningsTabDao.insertEarningsTab(earningsWithEntries.getSummary());
		// Entries are inserted as given, without using earningsTabId, and both inserts run before
		// either result is checked.
		final long[] rowIds = earningsDao.insertEarningSources(earningsWithEntries.getEntries());
		Boolean success = false;

		// Both parts must succeed: tab id 4 together with an empty id array still returns false.
		if (earningsTabId > 0 && rowIds != null && rowIds.length > 0) {
			success = true;
		}

		return success;
	}

	public boolean updateEarnings(String source, String badge) {
		// True when at least one tab row for the source took the new badge.
		return earningsTabDao.updateBadge(source, badge) > 0;
	}

}
