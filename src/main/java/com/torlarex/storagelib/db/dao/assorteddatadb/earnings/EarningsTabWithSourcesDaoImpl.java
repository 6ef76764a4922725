/*
 * Loads a single earnings tab with its detail rows as an EarningsReport. findTabWithSources
 * queries the tab by id and collects the ids it finds as keys of an ArrayMap holding empty lists.
 * loadSources then fills those lists with one IN query over earnings_table for every block of up
 * to 999 keys. The tab row and its sources are read inside one transaction, and only the first tab
 * row becomes the report.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.earnings;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.torlarex.storagelib.db.entities.assorteddatadb.earningstab.EarningsDetail;
import com.torlarex.storagelib.db.entities.assorteddatadb.earningstab.EarningsReport;
import com.torlarex.storagelib.db.entities.assorteddatadb.earningstab.EarningsSummary;

import java.util.ArrayList;
import java.util.Set;

public final class EarningsTabWithSourcesDaoImpl extends EarningsTabWithSourcesDao {
    /**
     * The database that both the tab query and the source query run against.
     */
    private final RoomDatabase database;

    public EarningsTabWithSourcesDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    /**
     * Appends each earnings_table row whose tab id equals a key of map to that key's list; keys
     * are matched as exact strings. The lists must exist before the call, because rows whose key
     * has no list are skipped, and an empty map issues no query.
     */
    private void loadSources(ArrayMap<String, ArrayList<EarningsDetail>> map) {
        Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // SQLite binds at most 999 arguments per statement, so larger key sets are fetched in chunks
        if (map.size() > 999) {
            // Each 999-key chunk holds the caller's own lists, so the recursive fills appear in
            // map. For example, 1,500 keys run as a chunk of 999, then a trailing chunk of 501.
            ArrayMap<String, ArrayList<EarningsDetail>> chunk = new ArrayMap<>(999);
            int limit = map.size();
            int mapIndex = 0;
            int chunkSize = 0;
            while (mapIndex < limit) {
                chunk.put(map.keyAt(mapIndex), map.valueAt(mapIndex));
                mapIndex++;
                if (++chunkSize == 999) {
                    loadSources(chunk);
                    chunk = new ArrayMap<>(999);
                    chunkSize = 0;
                }
            }
            if (chunkSize > 0) {
                loadSources(chunk);
            }
            return;
        }
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT `earning_source_id`,`earning_source_earnings_tab_id`,`earning_source_default_label`,`earning_source_value`,`earning_source_value_type`,`earning_source_group_id`,`earning_source_order` FROM `earnings_table` WHERE `earning_source_earnings_tab_id` IN (");
        int inputSize = keys.size();
        StringUtil.appendPlaceholders(builder, inputSize);
        // inputSize equals map.size(), so the number of placeholders matches the number of keys
        // bound in the loop below. The keySet iteration order sets the bind order, and an IN list
        // does not depend on that order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), inputSize + 0);
        int argIndex = 1;
        for (String key : keys) {
            // A null key binds NULL, which IN never matches, so that key's list stays empty.
            if (key == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, key);
            }
            argIndex++;
        }
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int keyIndex = CursorUtil.getColumnIndex(cursor, "earning_source_earnings_tab_id");
            // Without the tab id column no row can be matched to a list, so every list keeps its
            // seeded empty state.
            if (keyIndex == -1) {
                return;
            }
            int idIndex = CursorUtil.getColumnIndex(cursor, "earning_source_id");
            int tabIdIndex = CursorUtil.getColumnIndex(cursor, "earning_source_earnings_tab_id");
            int defaultLabelIndex = CursorUtil.getColumnIndex(cursor, "earning_source_default_label");
            int valueIndex = CursorUtil.getColumnIndex(cursor, "earning_source_value");
            int valueTypeIndex = CursorUtil.getColumnIndex(cursor, "earning_source_value_type");
            int groupIdIndex = CursorUtil.getColumnIndex(cursor, "earning_source_group_id");
            int orderIndex = CursorUtil.getColumnIndex(cursor, "earning_source_order");
            while (cursor.moveToNext()) {
                // Rows with a null tab id, or with an id that has no list, are dropped. Any other
                // row is copied field by field, and a missing column leaves its field unset. The
                // group id and order columns are read as ints into amount and rank.
                if (!cursor.isNull(keyIndex)) {
                    ArrayList<EarningsDetail> sources = map.get(cursor.getString(keyIndex));
                    if (sources != null) {
                        EarningsDetail source = new EarningsDetail();
                        if (idIndex != -1) {
                            source.setName(cursor.getString(idIndex));
                        }
                        if (tabIdIndex != -1) {
                            source.setType(cursor.getString(tabIdIndex));
                        }
                        if (defaultLabelIndex != -1) {
                            source.setTitle(cursor.getString(defaultLabelIndex));
                        }
                        if (valueIndex != -1) {
                            source.setSubtitle(cursor.getString(valueIndex));
                        }
                        if (valueTypeIndex != -1) {
                            source.setStatus(cursor.getString(valueTypeIndex));
                        }
                        if (groupIdIndex != -1) {
                            source.setAmount(cursor.getInt(groupIdIndex));
                        }
                        if (orderIndex != -1) {
                            source.setRank(cursor.getInt(orderIndex));
                        }
                        sources.add(source);
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns null when no tab has this id, and also when tabId is null, because '= NULL' matches
     * nothing. Otherwise it returns a report whose entries list is never null, though its summary
     * can be.
     */
    @Override
    public EarningsReport findTabWithSources(String tabId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM earnings_tab_table WHERE earnings_tab_id=?", 1);
        if (tabId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, tabId);
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            RoomDatabase db = this.database;
            Cursor _cursor = DBUtil.query(db, statement, true, null);
            try {
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "earnings_tab_id");
                int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "earnings_tab_date");
                int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "earnings_tab_expire_time");
                int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "earnings_tab_badge");
                // Usually holds at most one key. Going through the same map-and-load path still
                // keeps the detail read to a single IN statement.
                ArrayMap<String, ArrayList<EarningsDetail>> _collectionSources = new ArrayMap<>();
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        String _tmpKey = _cursor.getString(_cursorIndexOfId);
                        ArrayList<EarningsDetail> _tmpRelation = _collectionSources.get(_tmpKey);
                        if (_tmpRelation == null) {
                            _collectionSources.put(_tmpKey, new ArrayList<>());
                        }
                    }
                }
                _cursor.moveToPosition(-1);
                loadSources(_collectionSources);
                EarningsReport _result = null;
                // Only the first row is turned into the report; any further rows the query returns
                // are ignored.
                if (_cursor.moveToFirst()) {
                    EarningsSummary _tmpEarningsSummary = null;
                    // A summary is created only when at least one tab column is non-null;
                    // otherwise the report carries a null summary.
                    if (!_cursor.isNull(_cursorIndexOfId) || !_cursor.isNull(_cursorIndexOfDate) || !_cursor.isNull(_cursorIndexOfExpireTime) || !_cursor.isNull(_cursorIndexOfBadge)) {
                        _tmpEarningsSummary = new EarningsSummary();
                        _tmpEarningsSummary.setLabel(_cursor.getString(_cursorIndexOfId));
                        _tmpEarningsSummary.setStartTime(_cursor.getLong(_cursorIndexOfDate));
                        _tmpEarningsSummary.setEndTime(_cursor.getLong(_cursorIndexOfExpireTime));
                        _tmpEarningsSummary.setNote(_cursor.getString(_cursorIndexOfBadge));
                    }
                    ArrayList<EarningsDetail> _tmpSources = null;
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        _tmpSources = _collectionSources.get(_cursor.getString(_cursorIndexOfId));
                    }
                    // Falls back to an empty list when the id is null or received no list, so
                    // setEntries never gets null.
                    if (_tmpSources == null) {
                        _tmpSources = new ArrayList<>();
                    }
                    _result = new EarningsReport();
                    _result.setSummary(_tmpEarningsSummary);
                    _result.setEntries(_tmpSources);
                }
                // Marked successful only after the report is built. If anything above throws,
                // endTransaction ends the transaction without this mark.
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }
}
