/*
 * Stores chat event records in history_entries_table through Room's low-level API, converting each
 * ChatEventDSO to and from fifteen columns. One insertion adapter and three shared statements are
 * built in the constructor against the same RoomDatabase and reused by every write. Each write
 * method runs in its own transaction and hands its shared statement back after the transaction
 * ends. The three list and single-row readers acquire a pooled query, map rows by column name, and
 * then close the cursor and release the query in a finally block. The two cursor-returning methods
 * hand the open cursor to the caller instead. Several reads filter on history_new_event_count > 0,
 * which resetNewEventCounts sets back to zero.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.ChatEventDSO;
import com.torlarex.storagelib.db.typeconverters.ChatEventTagSetConverter;
import com.torlarex.storagelib.db.typeconverters.ChatEventKindConverter;
import com.torlarex.storagelib.db.typeconverters.ChatEventTargetConverter;
import com.torlarex.storagelib.db.typeconverters.ChatEventCodeConverter;
import com.torlarex.storagelib.db.typeconverters.PriorityConverter;
import com.torlarex.storagelib.db.typeconverters.ChatEventActionConverter;
import com.torlarex.storagelib.db.typeconverters.ChatEventLevelConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Every query reads all fifteen columns with SELECT * and rebuilds a ChatEventDSO with the same
 * column-to-property pairing that the insertion adapter writes. A change to the column list must
 * therefore be made in the adapter SQL, in its bind order and in each reader's index lookups
 * together.
 */
public final class HistoryEntryDao extends AssortedItemDao {
    /**
     * The adapter, the statements and every query are built against this one instance, so the
     * transactions begun on it cover their execution.
     */
    private final RoomDatabase db;
    /**
     * Reused by insert and insertAll. Room acquires and releases the adapter's underlying compiled
     * statement inside each insert call.
     */
    private final EntityInsertionAdapter<ChatEventDSO> insertionAdapter;
    /**
     * acquire() hands out the cached compiled UPDATE when no other caller holds it, so each use
     * must be followed by release(), as resetNewEventCounts does in its finally block.
     */
    private final SharedSQLiteStatement resetNewEventCountStatement;
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Only creates the adapter and statement holders. Room compiles each SQL string from
     * createQuery() when the statement is first acquired, so the constructor does not touch the
     * database.
     */
    public HistoryEntryDao(RoomDatabase db) {
        this.db = db;
        insertionAdapter = new EntityInsertionAdapter<ChatEventDSO>(db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means an insert that breaks a uniqueness constraint replaces
                // the stored row instead of failing. The fifteen placeholders follow the column
                // list order, and bind() must fill them in exactly that order.
                return "INSERT OR REPLACE INTO `history_entries_table` (`history_conversation_id`,`history_author_id`,`history_date`,`history_new_event_count`,`history_event_type`,`events_receipt_id`,`events_body`,`events_file_type`,`events_call_type`,`events_vm_duration`,`events_contact_request_state`,`events_participants_change_type`,`events_affected_users`,`events_new_conversation_topic`,`events_sticker_gif_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 15 from the entry. Each nullable value is tested first and
            // bound as SQL NULL when absent, because bindString and bindLong take only non-null
            // values.
            @Override
            public void bind(SupportSQLiteStatement statement, ChatEventDSO historyEntry) {
                // The lookup key goes into history_conversation_id, the first column, which
                // getById and deleteById match on. The display name goes into history_author_id.
                if (historyEntry.getLookupKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, historyEntry.getLookupKey());
                }
                if (historyEntry.getDisplayName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, historyEntry.getDisplayName());
                }
                // Both timestamps are bound without a null check. The updated value fills
                // history_new_event_count (parameter 4), the column that getAll, getCursor and
                // resetNewEventCounts compare with zero.
                statement.bindLong(3, historyEntry.getCreatedAt());
                statement.bindLong(4, historyEntry.getUpdatedAt());
                // For converted properties, the converter's output is null-checked rather than the
                // raw property. The same pattern applies to parameters 8, 9, 11, 12, 13 and 15.
                Integer eventType = ChatEventCodeConverter.toDbValue(historyEntry.getEventType());
                if (eventType == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, eventType.intValue());
                }
                if (historyEntry.getBody() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, historyEntry.getBody());
                }
                if (historyEntry.getSender() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, historyEntry.getSender());
                }
                // The status is stored as an integer in events_file_type through
                // PriorityConverter, and the readers pass it back through the same converter.
                Integer fileType = PriorityConverter.toDbValue(historyEntry.getStatus());
                if (fileType == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, fileType.intValue());
                }
                // Category, source, direction, payload and visibility are stored as text. Only the
                // event type and the status go through integer converters.
                String callType = ChatEventKindConverter.toDbValue(historyEntry.getCategory());
                if (callType == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, callType);
                }
                // Priority is a nullable Integer stored directly in events_vm_duration. The
                // readers rebuild it with an isNull check, so an empty column comes back as null
                // rather than 0.
                if (historyEntry.getPriority() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, historyEntry.getPriority().intValue());
                }
                String contactRequestState = ChatEventTargetConverter.toDbValue(historyEntry.getSource());
                if (contactRequestState == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, contactRequestState);
                }
                String participantsChangeType = ChatEventActionConverter.toDbValue(historyEntry.getDirection());
                if (participantsChangeType == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, participantsChangeType);
                }
                String affectedUsers = ChatEventTagSetConverter.toDbValue(historyEntry.getPayload());
                if (affectedUsers == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, affectedUsers);
                }
                // The note is written to events_new_conversation_topic, and the readers restore it
                // from that column.
                if (historyEntry.getNote() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, historyEntry.getNote());
                }
                String stickerGifType = ChatEventLevelConverter.toDbValue(historyEntry.getVisibility());
                if (stickerGifType == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, stickerGifType);
                }
            }
        };
        // The WHERE clause limits the update to rows with a positive count, so the returned number
        // counts only the entries that were actually changed.
        resetNewEventCountStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "UPDATE history_entries_table SET history_new_event_count = 0 WHERE (history_new_event_count > 0)";
            }
        };
        // Has no conditions and no parameters, so deleteAll returns the table's full row count
        // before the delete.
        deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM history_entries_table";
            }
        };
        // Matches the same column that getById reads by. The single placeholder is bound on every
        // call in deleteById.
        deleteByIdStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM history_entries_table WHERE history_conversation_id = ?";
            }
        };
    }

    /**
     * Get the history entries with unread (new) items
     */
    @Override
    public List<ChatEventDSO> getAll() {
        // Acquires a pooled query with zero arguments, which the finally block releases together
        // with closing the cursor. Rows come newest first by history_date, and only while
        // history_new_event_count is above zero, so an entry cleared by resetNewEventCounts drops
        // out of this list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM history_entries_table WHERE (history_new_event_count > 0) ORDER BY history_date DESC",
                0);
        // Fails fast when called inside a Room suspending transaction, where this blocking call is
        // not allowed.
        db.assertNotSuspendingTransaction();
        // maybeCopy is false and no cancellation signal is passed, so rows are read straight from
        // the database cursor.
        Cursor cursor = DBUtil.query(db, query, false, null);
        List<ChatEventDSO> result;
        try {
            // Column positions are looked up by name because SELECT * returns the table's own
            // column order. A missing column throws IllegalArgumentException here, before any row
            // is read, and the finally block still closes the cursor.
            int conversationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_conversation_id");
            int authorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_author_id");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_date");
            int newEventCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_new_event_count");
            int eventTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_event_type");
            int receiptIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_receipt_id");
            int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_body");
            int fileTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_file_type");
            int callTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_call_type");
            int vmDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_vm_duration");
            int contactRequestStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_contact_request_state");
            int participantsChangeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_participants_change_type");
            int affectedUsersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_affected_users");
            int newConversationTopicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_new_conversation_topic");
            int stickerGifTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_sticker_gif_type");
            // Sized from the row count so the list does not grow while it fills. An empty result
            // yields an empty list, never null.
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ChatEventDSO historyEntry = new ChatEventDSO();
                historyEntry.setLookupKey(cursor.getString(conversationIdIndex));
                historyEntry.setDisplayName(cursor.getString(authorIdIndex));
                historyEntry.setCreatedAt(cursor.getLong(dateIndex));
                historyEntry.setUpdatedAt(cursor.getLong(newEventCountIndex));
                // Integer columns fed to a converter are checked with isNull first, because getInt
                // on a NULL column can return 0. Passing null instead keeps a stored NULL distinct
                // from a stored 0.
                historyEntry.setEventType(ChatEventCodeConverter.fromDbValue(cursor.isNull(eventTypeIndex) ? null
                        : Integer.valueOf(cursor.getInt(eventTypeIndex))));
                historyEntry.setBody(cursor.getString(receiptIdIndex));
                historyEntry.setSender(cursor.getString(bodyIndex));
                historyEntry.setStatus(PriorityConverter.fromDbValue(cursor.isNull(fileTypeIndex) ? null
                        : Integer.valueOf(cursor.getInt(fileTypeIndex))));
                // Text columns go to the converters as read. getString gives null for a NULL
                // column, so the converter decides what a missing value becomes.
                historyEntry.setCategory(ChatEventKindConverter.fromDbValue(cursor.getString(callTypeIndex)));
                historyEntry.setPriority(cursor.isNull(vmDurationIndex) ? null : Integer.valueOf(cursor.getInt(vmDurationIndex)));
                historyEntry.setSource(ChatEventTargetConverter.fromDbValue(cursor.getString(contactRequestStateIndex)));
                historyEntry.setDirection(ChatEventActionConverter.fromDbValue(cursor.getString(participantsChangeTypeIndex)));
                historyEntry.setPayload(ChatEventTagSetConverter.fromDbValue(cursor.getString(affectedUsersIndex)));
                historyEntry.setNote(cursor.getString(newConversationTopicIndex));
                historyEntry.setVisibility(ChatEventLevelConverter.fromDbValue(cursor.getString(stickerGifTypeIndex)));
                result.add(historyEntry);
            }
        } finally {
            // Runs on success and on any exception. It closes the cursor and returns the query to
            // Room's pool, and the query must not be used after release.
            cursor.close();
            query.release();
        }
        return result;
    }

    /**
     * Unlike getAll, this has no unread filter and returns up to columnLimit entries of any count,
     * newest first. SQLite treats a negative LIMIT as no limit and 0 as an empty result. For
     * example, getPage(20) on 35 stored rows returns the 20 with the latest history_date.
     */
    @Override
    public List<ChatEventDSO> getPage(int columnLimit) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM history_entries_table ORDER BY history_date DESC LIMIT ?",
                1);
        // The limit is the only placeholder, matching the argument count of 1 given to acquire.
        query.bindLong(1, columnLimit);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        List<ChatEventDSO> result;
        try {
            int conversationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_conversation_id");
            int authorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_author_id");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_date");
            int newEventCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_new_event_count");
            int eventTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_event_type");
            int receiptIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_receipt_id");
            int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_body");
            int fileTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_file_type");
            int callTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_call_type");
            int vmDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_vm_duration");
            int contactRequestStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_contact_request_state");
            int participantsChangeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_participants_change_type");
            int affectedUsersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_affected_users");
            int newConversationTopicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_new_conversation_topic");
            int stickerGifTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_sticker_gif_type");
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ChatEventDSO historyEntry = new ChatEventDSO();
                historyEntry.setLookupKey(cursor.getString(conversationIdIndex));
                historyEntry.setDisplayName(cursor.getString(authorIdIndex));
                historyEntry.setCreatedAt(cursor.getLong(dateIndex));
                historyEntry.setUpdatedAt(cursor.getLong(newEventCountIndex));
                historyEntry.setEventType(ChatEventCodeConverter.fromDbValue(cursor.isNull(eventTypeIndex) ? null
                        : Integer.valueOf(cursor.getInt(eventTypeIndex))));
                historyEntry.setBody(cursor.getString(receiptIdIndex));
                historyEntry.setSender(cursor.getString(bodyIndex));
                historyEntry.setStatus(PriorityConverter.fromDbValue(cursor.isNull(fileTypeIndex) ? null
                        : Integer.valueOf(cursor.getInt(fileTypeIndex))));
                historyEntry.setCategory(ChatEventKindConverter.fromDbValue(cursor.getString(callTypeIndex)));
                historyEntry.setPriority(cursor.isNull(vmDurationIndex) ? null : Integer.valueOf(cursor.getInt(vmDurationIndex)));
                historyEntry.setSource(ChatEventTargetConverter.fromDbValue(cursor.getString(contactRequestStateIndex)));
                historyEntry.setDirection(ChatEventActionConverter.fromDbValue(cursor.getString(participantsChangeTypeIndex)));
                historyEntry.setPayload(ChatEventTagSetConverter.fromDbValue(cursor.getString(affectedUsersIndex)));
                historyEntry.setNote(cursor.getString(newConversationTopicIndex));
                historyEntry.setVisibility(ChatEventLevelConverter.fromDbValue(cursor.getString(stickerGifTypeIndex)));
                result.add(historyEntry);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    /**
     * Runs the same query as getPage but returns the open cursor without mapping any rows. The
     * caller owns the cursor and must close it.
     */
    @Override
    public Cursor getPageCursor(int columnLimit) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM history_entries_table ORDER BY history_date DESC LIMIT ?",
                1);
        query.bindLong(1, columnLimit);
        // db.query returns the cursor directly, and no rows are read until the caller moves it.
        return db.query(query);
    }

    /**
     * Returns the entry whose history_conversation_id equals the argument, or null when none
     * matches.
     */
    @Override
    public ChatEventDSO getById(String conversationId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM history_entries_table WHERE history_conversation_id = ?",
                1);
        // A null id is bound as SQL NULL. Because NULL = NULL is never true in SQL, the lookup
        // finds nothing and the method returns null.
        if (conversationId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, conversationId);
        }
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        ChatEventDSO historyEntry;
        try {
            int conversationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_conversation_id");
            int authorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_author_id");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_date");
            int newEventCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_new_event_count");
            int eventTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_event_type");
            int receiptIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_receipt_id");
            int bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_body");
            int fileTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_file_type");
            int callTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_call_type");
            int vmDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_vm_duration");
            int contactRequestStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_contact_request_state");
            int participantsChangeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_participants_change_type");
            int affectedUsersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_affected_users");
            int newConversationTopicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_new_conversation_topic");
            int stickerGifTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "events_sticker_gif_type");
            // Only the first row is mapped, and any further matching rows are ignored.
            if (cursor.moveToFirst()) {
                historyEntry = new ChatEventDSO();
                historyEntry.setLookupKey(cursor.getString(conversationIdIndex));
                historyEntry.setDisplayName(cursor.getString(authorIdIndex));
                historyEntry.setCreatedAt(cursor.getLong(dateIndex));
                historyEntry.setUpdatedAt(cursor.getLong(newEventCountIndex));
                historyEntry.setEventType(ChatEventCodeConverter.fromDbValue(cursor.isNull(eventTypeIndex) ? null
                        : Integer.valueOf(cursor.getInt(eventTypeIndex))));
                historyEntry.setBody(cursor.getString(receiptIdIndex));
                historyEntry.setSender(cursor.getString(bodyIndex));
                historyEntry.setStatus(PriorityConverter.fromDbValue(cursor.isNull(fileTypeIndex) ? null
                        : Integer.valueOf(cursor.getInt(fileTypeIndex))));
                historyEntry.setCategory(ChatEventKindConverter.fromDbValue(cursor.getString(callTypeIndex)));
                historyEntry.setPriority(cursor.isNull(vmDurationIndex) ? null : Integer.valueOf(cursor.getInt(vmDurationIndex)));
                historyEntry.setSource(ChatEventTargetConverter.fromDbValue(cursor.getString(contactRequestStateIndex)));
                historyEntry.setDirection(ChatEventActionConverter.fromDbValue(cursor.getString(participantsChangeTypeIndex)));
                historyEntry.setPayload(ChatEventTagSetConverter.fromDbValue(cursor.getString(affectedUsersIndex)));
                historyEntry.setNote(cursor.getString(newConversationTopicIndex));
                historyEntry.setVisibility(ChatEventLevelConverter.fromDbValue(cursor.getString(stickerGifTypeIndex)));
            } else {
                historyEntry = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return historyEntry;
    }

    /**
     * Inserts the whole list in one transaction and returns the row ids in list order, one per
     * element. An empty list yields an empty array. With INSERT OR REPLACE, a duplicate key
     * replaces the stored row, and the id of the newly written row is returned.
     */
    @Override
    public long[] insertAll(List<ChatEventDSO> historyEntries) {
        db.assertNotSuspendingTransaction();
        // If any element throws, endTransaction rolls back the rows already written, so a partial
        // list is never committed.
        db.beginTransaction();
        long[] ids;
        try {
            ids = insertionAdapter.insertAndReturnIdsArray(historyEntries);
            // setTransactionSuccessful() is reached only if the insert returns without throwing. endTransaction() in the finally runs
            // in every case, so a failure part way through the list leaves setTransactionSuccessful() uncalled.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return ids;
    }

    /**
     * Single-row form of insertAll with its own transaction. It returns the SQLite row id of the
     * written row, and a key already stored is replaced rather than rejected.
     */
    @Override
    public long insert(ChatEventDSO historyEntry) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        long id;
        try {
            id = insertionAdapter.insertAndReturnId(historyEntry);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return id;
    }

    /**
     * Returns the number of rows removed. This is 0 when no entry has that conversation id, and
     * always 0 for a null id.
     */
    @Override
    public int deleteById(String conversationId) {
        db.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before beginTransaction(). It is handed back in the finally
        // only after endTransaction(), so it is never released while still in use.
        SupportSQLiteStatement statement = deleteByIdStatement.acquire();
        if (conversationId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, conversationId);
        }
        db.beginTransaction();
        int deleted;
        try {
            deleted = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteByIdStatement.release(statement);
        }
        return deleted;
    }

    /**
     * Empties history_entries_table and returns how many rows were removed. For example, 12 stored
     * entries give 12, and an empty table gives 0.
     */
    @Override
    public int deleteAll() {
        db.assertNotSuspendingTransaction();
        // There is nothing to bind, so the statement runs exactly as acquired.
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        db.beginTransaction();
        int deleted;
        try {
            deleted = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteAllStatement.release(statement);
        }
        return deleted;
    }

    /**
     * Marks all entries as read by resetting their new event counts.
     */
    @Override
    public int resetNewEventCounts() {
        // Suppose 10 entries are stored and 3 have a positive count. The call returns 3, and
        // afterwards all 10 have a count of 0, so getAll and getCursor return nothing.
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = resetNewEventCountStatement.acquire();
        db.beginTransaction();
        int updated;
        try {
            updated = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            resetNewEventCountStatement.release(statement);
        }
        return updated;
    }

    /**
     * Cursor form of getAll with a limit: at most columnLimit entries whose
     * history_new_event_count is above zero, newest first. The caller must close the returned
     * cursor.
     */
    @Override
    public Cursor getCursor(int columnLimit) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM history_entries_table WHERE (history_new_event_count > 0) ORDER BY history_date DESC LIMIT ?",
                1);
        query.bindLong(1, columnLimit);
        return db.query(query);
    }
}
