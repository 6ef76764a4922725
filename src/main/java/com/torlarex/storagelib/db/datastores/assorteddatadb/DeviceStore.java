/*
 * Manages ChatEventDSO rows through AssortedItemDao with limited list and Cursor reads, lookups by
 * key, inserts and deletes. Each write turns the DAO's count or id array into a boolean that is
 * true only when at least one row was affected or one id was returned. Nothing is grouped into
 * transactions.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import android.database.Cursor;

import com.torlarex.storagelib.db.dao.assorteddatadb.AssortedItemDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.ChatEventDSO;

import java.util.List;

/**
 * DeviceStore provides functionalities to manage device data
 */
public class DeviceStore extends BaseStore {


    /**
     * Initialised after the BaseStore constructor assigns database.
     */
    private AssortedItemDao deviceDao = database.getAssortedItemDao();

    public DeviceStore(AssortedDataDB database) {
        super(database);
    }


    /**
     * True when at least one row's new event count was reset to 0.
     */
    public boolean resetNewEventCounts() {
        return deviceDao.resetNewEventCounts() > 0;
    }

    public boolean removeEntry(String key) {
        return deviceDao.deleteById(key) > 0;
    }

    public List<ChatEventDSO> getAll() {
        return deviceDao.getAll();
    }

    /**
     * The limit is forwarded unchanged to the DAO.
     */
    public List<ChatEventDSO> getPage(int limit) {
        return deviceDao.getPage(limit);
    }

    /**
     * Takes the same limit as getPage but returns an Android Cursor, which the caller owns and
     * must close.
     */
    public Cursor getPageCursor(int limit) {
        return deviceDao.getPageCursor(limit);
    }

    public ChatEventDSO getByKey(String key) {
        return deviceDao.getById(key);
    }

    /**
     * This Cursor is also the caller's to close.
     */
    public Cursor getCursor(int limit) {
        return deviceDao.getCursor(limit);
    }

    public boolean insertAll(List<ChatEventDSO> entries) {
        long[] ids = deviceDao.insertAll(entries);
        // A null or empty id array counts as failure.
        return ids != null && ids.length > 0;
    }

    public boolean insert(ChatEventDSO entry) {
        return deviceDao.insert(entry) > 0;
    }

    /**
     * Clearing an already empty table returns false, since the delete count is 0.
     */
    public boolean clear() {
        return deviceDao.deleteAll() > 0;
    }
}
