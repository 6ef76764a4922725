/*
 * Loads the personal info record together with its account flag rows and returns them as one
 * AssortedGroup. getSettings reads personal_info_table inside a transaction and first collects the
 * distinct row ids into a LongSparseArray of empty lists. It then calls fetchRecentSearchDSOs to
 * fill those lists from personal_info_account_flags_table and finally turns the first parent row
 * into an AssortedRecord. The helper splits large key sets into batches and appends child rows to
 * the caller's lists, so the map serves as both input and output. An empty parent table yields
 * null.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedGroup;
import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedRecord;
import com.torlarex.storagelib.db.entities.assorteddatadb.RecentSearchDSO;
import com.torlarex.storagelib.db.typeconverters.PlatformConverter;
import com.torlarex.storagelib.db.typeconverters.PrivacyLevelConverter;

import java.util.ArrayList;

public final class PersonalInfoDao extends SettingsProvider {
    private final RoomDatabase __db;

    public PersonalInfoDao(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Fills each list in the map with the flag rows whose parent id equals that list's key. Keys
     * with no matching rows keep an empty list, and an empty map runs no query.
     */
    private void fetchRecentSearchDSOs(LongSparseArray<ArrayList<RecentSearchDSO>> flagsByRowId) {
        if (flagsByRowId.isEmpty()) {
            return;
        }
        // Load in batches of 999 keys to stay within SQLite's bound-variable limit.
        if (flagsByRowId.size() > 999) {
            // Batches share the caller's list objects, so rows added during a recursive call land
            // in the original map. For 2500 keys this runs batches of 999, 999 and 502, each small
            // enough to take the single-query path below.
            LongSparseArray<ArrayList<RecentSearchDSO>> batch = new LongSparseArray<>(999);
            int size = flagsByRowId.size();
            int index = 0;
            int batchCount = 0;
            while (index < size) {
                batch.put(flagsByRowId.keyAt(index), flagsByRowId.valueAt(index));
                index++;
                if (++batchCount == 999) {
                    fetchRecentSearchDSOs(batch);
                    batch = new LongSparseArray<>(999);
                    batchCount = 0;
                }
            }
            // Sends the final partial batch; this is skipped when the key count is an exact
            // multiple of 999.
            if (batchCount > 0) {
                fetchRecentSearchDSOs(batch);
            }
            return;
        }
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT `personal_info_account_flags_row_id`,`personal_info_account_flags_personal_info_row_id`,`personal_info_account_flags_flag_name`,`personal_info_account_flags_flag_value` FROM `personal_info_account_flags_table` WHERE `personal_info_account_flags_personal_info_row_id` IN (");
        int inputSize = flagsByRowId.size();
        // Adds one placeholder per key, so three keys give IN (?,?,?); the loop below binds them
        // in key order.
        StringUtil.appendPlaceholders(builder, inputSize);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), inputSize + 0);
        int argIndex = 1;
        for (int i = 0; i < flagsByRowId.size(); i++) {
            query.bindLong(argIndex, flagsByRowId.keyAt(i));
            argIndex++;
        }
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            int foreignKeyIndex = CursorUtil.getColumnIndex(cursor, "personal_info_account_flags_personal_info_row_id");
            // Without the parent-id column no row can be matched to a list, so nothing is added.
            if (foreignKeyIndex == -1) {
                return;
            }
            int rowIdIndex = CursorUtil.getColumnIndex(cursor, "personal_info_account_flags_row_id");
            int personalInfoRowIdIndex = CursorUtil.getColumnIndex(cursor, "personal_info_account_flags_personal_info_row_id");
            int flagNameIndex = CursorUtil.getColumnIndex(cursor, "personal_info_account_flags_flag_name");
            int flagValueIndex = CursorUtil.getColumnIndex(cursor, "personal_info_account_flags_flag_value");
            while (cursor.moveToNext()) {
                // Rows with a NULL parent id, or with a parent that is not in the map, are
                // skipped.
                if (!cursor.isNull(foreignKeyIndex)) {
                    ArrayList<RecentSearchDSO> list = flagsByRowId.get(cursor.getLong(foreignKeyIndex));
                    if (list != null) {
                        RecentSearchDSO flag = new RecentSearchDSO();
                        // Each column is read only when it is present, so a missing column leaves
                        // that field at its default. The parent id is stored as the timestamp, the
                        // flag name as the query and the flag value as the category.
                        if (rowIdIndex != -1) {
                            flag.setId(cursor.getLong(rowIdIndex));
                        }
                        if (personalInfoRowIdIndex != -1) {
                            flag.setTimestamp(cursor.getLong(personalInfoRowIdIndex));
                        }
                        if (flagNameIndex != -1) {
                            flag.setQuery(cursor.getString(flagNameIndex));
                        }
                        if (flagValueIndex != -1) {
                            flag.setCategory(cursor.getString(flagValueIndex));
                        }
                        list.add(flag);
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public AssortedGroup getSettings() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM personal_info_table", 0);
        __db.assertNotSuspendingTransaction();
        // Both the parent rows and their flags are read in one transaction so the two queries see
        // the same data.
        __db.beginTransaction();
        AssortedGroup result;
        try {
            Cursor cursor = DBUtil.query(__db, query, true, null);
            try {
                int rowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "personal_info_row_id");
                int networkConnectionsNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "personal_info_network_connections_no");
                int networkConnectionsDeltaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "personal_info_network_connections_delta");
                int availableInvitesNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "personal_info_available_invites_no");
                int earningsAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "personal_info_earnings_amount");
                int earningsDeltaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "personal_info_earnings_delta");
                int featuredSourceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "personal_info_earnings_delta_featured_source_type");
                int featuredSourceDetailsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "personal_info_earnings_delta_featured_source_details_id");
                int balanceAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "personal_info_balance_amount");
                int newNotificationsNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "personal_info_new_notifications_no");
                int admeStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "personal_info_adme_status");
                int accountStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "personal_info_account_status");
                int accountTypeIsTestIndex = CursorUtil.getColumnIndexOrThrow(cursor, "personal_info_account_type_is_test");
                int accountUnderGdprIndex = CursorUtil.getColumnIndexOrThrow(cursor, "personal_info_account_under_gdpr");
                LongSparseArray<ArrayList<RecentSearchDSO>> flagsByRowId = new LongSparseArray<>();
                // First pass: registers one empty list per distinct non-null row id; a duplicate
                // id reuses the existing list.
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(rowIdIndex)) {
                        long key = cursor.getLong(rowIdIndex);
                        if (flagsByRowId.get(key) == null) {
                            flagsByRowId.put(key, new ArrayList<>());
                        }
                    }
                }
                // Resets the cursor to before the first row, because the first pass left it at the
                // end.
                cursor.moveToPosition(-1);
                // Lists are filled for every collected row id, but only the first row's list is
                // used below.
                fetchRecentSearchDSOs(flagsByRowId);
                if (cursor.moveToFirst()) {
                    AssortedRecord info;
                    // The record is null only when all fourteen columns are NULL; a single
                    // non-null column is enough to build one.
                    if (cursor.isNull(rowIdIndex) && cursor.isNull(networkConnectionsNoIndex) && cursor.isNull(networkConnectionsDeltaIndex) && cursor.isNull(availableInvitesNoIndex)
                            && cursor.isNull(earningsAmountIndex) && cursor.isNull(earningsDeltaIndex) && cursor.isNull(featuredSourceTypeIndex) && cursor.isNull(featuredSourceDetailsIdIndex)
                            && cursor.isNull(balanceAmountIndex) && cursor.isNull(newNotificationsNoIndex) && cursor.isNull(admeStatusIndex)
                            && cursor.isNull(accountStatusIndex) && cursor.isNull(accountTypeIsTestIndex) && cursor.isNull(accountUnderGdprIndex)) {
                        info = null;
                    } else {
                        info = new AssortedRecord();
                        // The row id becomes the priority, and the remaining columns map in order
                        // onto the time, position, size, text, rating and score fields.
                        info.setPriority(cursor.getInt(rowIdIndex));
                        info.setStartTime(cursor.getLong(networkConnectionsNoIndex));
                        info.setEndTime(cursor.getLong(networkConnectionsDeltaIndex));
                        info.setPosition(cursor.getInt(availableInvitesNoIndex));
                        info.setWidth(cursor.getFloat(earningsAmountIndex));
                        info.setHeight(cursor.getFloat(earningsDeltaIndex));
                        info.setTitle(cursor.getString(featuredSourceTypeIndex));
                        info.setLabel(cursor.getString(featuredSourceDetailsIdIndex));
                        info.setRating(cursor.isNull(balanceAmountIndex) ? null : Float.valueOf(cursor.getFloat(balanceAmountIndex)));
                        info.setScore(cursor.isNull(newNotificationsNoIndex) ? null : Integer.valueOf(cursor.getInt(newNotificationsNoIndex)));
                        // The converters turn the two stored status strings into their typed
                        // values.
                        info.setKind(PlatformConverter.fromDbValue(cursor.getString(admeStatusIndex)));
                        info.setFormat(PrivacyLevelConverter.fromDbValue(cursor.getString(accountStatusIndex)));
                        Integer accountTypeIsTest;
                        if (cursor.isNull(accountTypeIsTestIndex)) {
                            accountTypeIsTest = null;
                        } else {
                            accountTypeIsTest = cursor.getInt(accountTypeIsTestIndex);
                        }
                        // Nullable booleans keep three states: NULL stays null, 0 becomes false
                        // and any other number becomes true.
                        info.setEnabled(accountTypeIsTest == null ? null : Boolean.valueOf(accountTypeIsTest.intValue() != 0));
                        Integer accountUnderGdpr;
                        if (cursor.isNull(accountUnderGdprIndex)) {
                            accountUnderGdpr = null;
                        } else {
                            accountUnderGdpr = cursor.getInt(accountUnderGdprIndex);
                        }
                        info.setVisible(accountUnderGdpr == null ? null : Boolean.valueOf(accountUnderGdpr.intValue() != 0));
                    }
                    ArrayList<RecentSearchDSO> flags;
                    // A NULL row id has no list, so the group receives an empty list rather than
                    // null.
                    if (!cursor.isNull(rowIdIndex)) {
                        flags = flagsByRowId.get(cursor.getLong(rowIdIndex));
                    } else {
                        flags = null;
                    }
                    ArrayList<RecentSearchDSO> accountFlags = flags == null ? new ArrayList<>() : flags;
                    // For example, a first row with id 7 and three flag rows pointing at 7 yields
                    // a group that holds that record and three entries.
                    result = new AssortedGroup();
                    result.setRecord(info);
                    result.setEntries(accountFlags);
                } else {
                    // An empty table returns null rather than an empty group.
                    result = null;
                }
                // The transaction is marked successful before the cursor closes. endTransaction in
                // the outer finally then commits, or rolls back if any step threw.
                __db.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            __db.endTransaction();
        }
        return result;
    }
}
