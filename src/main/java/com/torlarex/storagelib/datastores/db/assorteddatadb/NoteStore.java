/*
 * Stores and queries ChatEventDSO records through getSettings, with synchronous reads, cursors and
 * bulk insert. DB-executor variants cover single insert, removal by id and clear. Only clearAsync
 * takes a callback; the other async calls give no result back.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import android.database.Cursor;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.ChatEventDSO;
import com.torlarex.storagelib.db.managers.AssortedDataManager;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;

import java.util.List;

public class NoteStore extends BaseStore {

    public NoteStore(AssortedDataManager manager) {
        this.manager = manager;
    }

    /**
     * Runs on the calling thread and returns nothing, unlike insertAsync's Boolean task.
     */
    public void insertAll(List<ChatEventDSO> notifications) {
        manager.getSettings().insertAll(notifications);
    }

    public void insertAsync(ChatEventDSO notification) {
        ExecutorConfig.getInstance().execute(() -> insertInternal(notification), ExecutorConfig.ExecutorType.DB, null, null);
    }

    public boolean resetNewEventCounts() {
        return manager.getSettings().resetNewEventCounts();
    }

    /**
     * Removes through removeEntry, fire and forget.
     */
    public void deleteByIdAsync(String notificationId) {
        ExecutorConfig.getInstance().execute(() -> deleteByIdInternal(notificationId), ExecutorConfig.ExecutorType.DB, null, null);
    }

    public List<ChatEventDSO> getAll() {
        return manager.getSettings().getAll();
    }

    /**
     * The Cursor comes straight from getCursor and nothing here closes it, so the caller must
     * close it once read.
     */
    public Cursor queryCursor(int seconds) {
        return manager.getSettings().getCursor(seconds);
    }

    public List<ChatEventDSO> getLimited(int limit) {
        return manager.getSettings().getPage(limit);
    }

    public ChatEventDSO findById(String notificationId) {
        return manager.getSettings().getByKey(notificationId);
    }

    /**
     * The List counterpart is getLimited, which calls getPage; this variant returns a Cursor the
     * caller must close.
     */
    public Cursor queryCursorPage(int pageSize) {
        return manager.getSettings().getPageCursor(pageSize);
    }

    public void clearAsync(GenericEntity<Boolean> cb) {
        ExecutorConfig.getInstance().execute(() -> clearInternal(), ExecutorConfig.ExecutorType.DB, cb, null);
    }

    private Boolean clearInternal() throws Exception {
        return manager.getSettings().clear();
    }

    private Boolean insertInternal(ChatEventDSO notification) throws Exception {
        return manager.getSettings().insert(notification);
    }

    private Boolean deleteByIdInternal(String notificationId) throws Exception {
        return manager.getSettings().removeEntry(notificationId);
    }

}
