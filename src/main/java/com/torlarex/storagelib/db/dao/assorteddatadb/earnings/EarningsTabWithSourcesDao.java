/*
 * Declares looking up one earnings tab by id together with its earnings detail rows.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.earnings;

import com.torlarex.storagelib.db.entities.assorteddatadb.earningstab.EarningsReport;

public abstract class EarningsTabWithSourcesDao {
    public abstract EarningsReport findTabWithSources(String tabId);
}
