/*
 * Declares two operations: inserting an earnings tab summary, which returns its row id, and
 * setting one tab's badge, which returns the number of rows changed.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.earnings;

import com.torlarex.storagelib.db.entities.assorteddatadb.earningstab.EarningsSummary;

public abstract class EarningsTabDao {
    public abstract long insertEarningsTab(EarningsSummary earningsSummary);

    public abstract int updateBadge(String badge, String tabId);
}
