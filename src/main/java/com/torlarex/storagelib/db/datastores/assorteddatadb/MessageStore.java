/*
 * Persists a session made of one AssortedRecord header and a list of RecentSearchDSO items.
 * Headers go through MiscDataDao2, items through AssortedRecordDao, and the combined AssortedGroup
 * is read from SettingsProvider. A save links the items to the header by writing the header's id
 * into each item's timestamp field. That id is the existing first header's priority, or else the
 * id of a newly inserted header. saveSession clears headers before calling saveSessionSync, which
 * is also callable on its own.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import android.database.Cursor;

import com.torlarex.storagelib.db.dao.assorteddatadb.AssortedRecordDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.MiscDataDao2;
import com.torlarex.storagelib.db.dao.assorteddatadb.SettingsProvider;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedGroup;
import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedRecord;
import com.torlarex.storagelib.db.entities.assorteddatadb.RecentSearchDSO;
import com.torlarex.storagelib.db.enums.AccountStatus2;
import com.torlarex.storagelib.db.enums.SwitchState;

import java.util.List;

/**
 * MessageStore provides functionality around session info
 * and its items
 */
public class MessageStore extends BaseStore {


    /**
     * Used only by getSession to read the combined AssortedGroup.
     */
    private SettingsProvider sessionDao = database.getSettingsProvider();

    private MiscDataDao2 messageDao = database.getMiscDataDao2();

    private AssortedRecordDao itemDao = database.getAssortedRecordDao();

    public MessageStore(AssortedDataDB database) {
        super(database);
    }

    /**
     * The result of deleteAll is discarded. The outcome comes only from saveSessionSync.
     */
    private Boolean clearAndPersist(AssortedGroup session) throws Exception {
        deleteAll();
        return saveSessionSync(session);
    }

    /**
     * With no stored header, the insert's row id becomes the link. Otherwise the stored priority
     * is copied into the incoming record, that record is updated, and the link keeps its old
     * value. For example, a stored priority of 7 makes recordId 7 and every item's timestamp 7.
     */
    private Boolean persistSession(AssortedGroup session) throws Exception {
        AssortedRecord localSession = messageDao.getFirst();
        long recordId;
        if (localSession == null) {
            recordId = messageDao.insert(session.getRecord());
        } else {
            recordId = localSession.getPriority();
            session.getRecord().setPriority(localSession.getPriority());
            messageDao.update(session.getRecord());
        }

        // A link of 0 or less is unusable, so the save fails before any item is touched.
        if (recordId <= 0) {
            return Boolean.FALSE;
        }

        // A null or empty item list is not an error, and the header alone counts as a successful
        // save.
        if (session.getEntries() != null && !session.getEntries().isEmpty()) {
            // attachItems fails only for a non-positive id or an empty list, and both cases are
            // already excluded above.
            if (!attachItems(recordId, session.getEntries())) {
                return Boolean.FALSE;
            }
            // Items are inserted only after each carries the link id. True requires a non-empty id
            // array.
            long[] ids = itemDao.insertRecords(session.getEntries());
            return ids != null && ids.length > 0;
        }
        return Boolean.TRUE;
    }

    /**
     * Overwrites each item's timestamp with the link id in place, which mutates the caller's
     * objects. A false result leaves them untouched.
     */
    private boolean attachItems(long localSessionId, List<RecentSearchDSO> items) {
        if (localSessionId <= 0 || items == null || items.isEmpty()) {
            return false;
        }
        for (RecentSearchDSO sessionItem : items) {
            sessionItem.setTimestamp(localSessionId);
        }
        return true;
    }

    /**
     * Counts item rows, not headers, so a header with no items gives false.
     */
    public boolean hasCurrent() {
        return itemDao.getRecordCount() > 0;
    }

    public boolean deleteAll() {
        return messageDao.deleteAll() > 0;
    }

    /**
     * saveSessionSync opens its own runInTransaction call, which here runs nested inside this one.
     */
    public boolean saveSession(AssortedGroup session) {
        return database.runInTransaction(() -> clearAndPersist(session));
    }

    public AssortedGroup getSession() {
        return sessionDao.getSettings();
    }

    /**
     * This is the same getFirst query that persistSession and replaceItems use to find the header.
     */
    public AssortedRecord getCurrentRecord() {
        return messageDao.getFirst();
    }

    /**
     * The returned Cursor belongs to the caller, who must close it.
     */
    public Cursor getCursor() {
        return messageDao.queryAll();
    }

    /**
     * Like the other update* methods below, this overwrites its columns in every row. It returns
     * true only if at least one row was updated.
     */
    public boolean updateAccountStatus(AccountStatus2 status) {
        return messageDao.updateAccountStatus(status) > 0;
    }

    public boolean updateAdmeStatus(SwitchState admeStatus) {
        return messageDao.updateAdmeStatus(admeStatus) > 0;
    }

    public boolean updateAvailableInvites(int invitesNo) {
        return messageDao.updateAvailableInvites(invitesNo) > 0;
    }

    public boolean updateBalance(float balance) {
        return messageDao.updateBalance(balance) > 0;
    }

    public boolean updateEarnings(float amount, float delta, String featuredSourceType, String featuredSourceDetailsId) {
        return messageDao.updateEarnings(amount, delta, featuredSourceType, featuredSourceDetailsId) > 0;
    }

    public boolean updateEarningsDelta(float delta, String featuredSourceType, String featuredSourceDetailsId) {
        return messageDao.updateEarningsDelta(delta, featuredSourceType, featuredSourceDetailsId) > 0;
    }

    public boolean updateNetworkConnectionsDelta(long delta) {
        return messageDao.updateNetworkConnectionsDelta(delta) > 0;
    }

    public boolean updateNetworkConnections(long connectionsNo, long delta) {
        return messageDao.updateNetworkConnections(connectionsNo, delta) > 0;
    }

    public boolean updateNewNotifications(int notificationsNo) {
        return messageDao.updateNewNotifications(notificationsNo) > 0;
    }

    /**
     * Adds items under the current header outside any transaction, without removing earlier items.
     * Returns false when there is no header, the list is null or empty, or the header's priority
     * is 0 or below.
     */
    public boolean replaceItems(List<RecentSearchDSO> items) {
        AssortedRecord localSession = messageDao.getFirst();
        if (localSession != null && (items != null && !items.isEmpty()) && attachItems(localSession.getPriority(), items)) {
            long[] ids = itemDao.insertRecords(items);
            return ids != null && ids.length > 0;
        }

        return false;
    }

    /**
     * Saves without clearing headers first, so an existing first header is updated rather than a
     * second one inserted.
     */
    public boolean saveSessionSync(AssortedGroup session) {
        return database.runInTransaction(() -> persistSession(session));
    }
}
