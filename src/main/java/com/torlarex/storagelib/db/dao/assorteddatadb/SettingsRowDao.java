/*
 * Declares abstract row operations over MessageStatusDSO: insert, flag and range updates, deletes
 * by flag or id, and single-value reads. No behavior lives here, so every result comes from a
 * subclass.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.MessageStatusDSO;

public abstract class SettingsRowDao {

    public abstract long insertRow(MessageStatusDSO statusDSO);

    public abstract int updateFlag(boolean isEnabled);

    public abstract int updateRange(int start, int end, boolean isEnabled);

    public abstract int deleteWhere(boolean isEnabled);

    public abstract int deleteById(long rowId);

    public abstract Integer getCount();

    public abstract boolean isEnabled();

    public abstract Long getRowId();

    public abstract MessageStatusDSO getRow();
}
