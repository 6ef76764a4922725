/*
 * Declares the operations a subclass must supply for ChatEventDSO records: single and bulk insert,
 * full, paged and by-id reads, two cursor-returning reads, full and by-id deletes, and a reset of
 * new-event counts. No behaviour is defined here.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import com.torlarex.storagelib.db.entities.assorteddatadb.ChatEventDSO;

import java.util.List;

public abstract class AssortedItemDao {

    public abstract long[] insertAll(List<ChatEventDSO> events);

    public abstract List<ChatEventDSO> getAll();

    public abstract List<ChatEventDSO> getPage(int page);

    public abstract Cursor getPageCursor(int startFrom);

    public abstract int deleteAll();

    public abstract ChatEventDSO getById(String id);

    public abstract Cursor getCursor(int start);

    public abstract long insert(ChatEventDSO gcEventDSO);

    public abstract int deleteById(String id);

    public abstract int resetNewEventCounts();
}
