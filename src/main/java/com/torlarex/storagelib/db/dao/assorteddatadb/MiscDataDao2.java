package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedRecord;
import com.torlarex.storagelib.db.enums.AccountStatus2;
import com.torlarex.storagelib.db.enums.SwitchState;

/**
 * Data Access Object for the AssortedRecord table.
 */
public abstract class MiscDataDao2 {

    public abstract long insert(AssortedRecord item);

    public abstract int update(AssortedRecord item);

    public abstract Cursor queryAll();

    public abstract int deleteAll();

    public abstract AssortedRecord getFirst();

    public abstract int updateAvailableInvites(int invitesNo);

    public abstract int updateAdmeStatus(SwitchState admeStatus);

    public abstract int updateAccountStatus(AccountStatus2 status);

    public abstract int updateNewNotifications(int notificationsNo);

    public abstract int updateBalance(float balance);

    /**
     * amount and delta are both floats and the featured source type and details id both Strings, so
     * swapped arguments still compile.
     */
    public abstract int updateEarnings(float amount, float delta, String featuredSourceType,
            String featuredSourceDetailsId);

    public abstract int updateEarningsDelta(float delta, String featuredSourceType,
            String featuredSourceDetailsId);

    public abstract int updateNetworkConnectionsDelta(long delta);

    /**
     * connectionsNo and delta share one type, so the compiler does not catch them swapped.
     */
    public abstract int updateNetworkConnections(long connectionsNo, long delta);
}
