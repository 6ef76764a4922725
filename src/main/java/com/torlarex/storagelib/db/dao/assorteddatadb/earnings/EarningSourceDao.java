/*
 * Declares the bulk insert of earnings detail rows, which returns one row id per inserted entity.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.earnings;

import com.torlarex.storagelib.db.entities.assorteddatadb.earningstab.EarningsDetail;

import java.util.List;

public abstract class EarningSourceDao {
    public abstract long[] insertEarningSources(List<EarningsDetail> list);
}
