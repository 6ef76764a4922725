/*
 * Room-style data access for chat drafts in chat_drafts_table, with one row per conversation id
 * and its draft text. The constructor builds a reusable insertion adapter. getByKey reads at most
 * one row into a ChatDraft, and insert writes through the adapter inside a transaction.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.ChatDraft;

public final class ChatDraftsDaoImpl extends ShopListingDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<ChatDraft> draftInsertionAdapter;

    public ChatDraftsDaoImpl(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE means a row that conflicts on a unique key is overwritten instead of
        // raising an error.
        draftInsertionAdapter = new EntityInsertionAdapter<ChatDraft>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `chat_drafts_table` (`conversation_id`,`draft`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChatDraft chatDraft) {
                // Null fields are stored as SQL NULL through bindNull; they are never passed to
                // bindString.
                if (chatDraft.getConversationId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, chatDraft.getConversationId());
                }
                if (chatDraft.getDraft() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, chatDraft.getDraft());
                }
            }
        };
    }

    @Override
    public ChatDraft getByKey(String convId) {
        // The argument count of 1 matches the single placeholder in the query.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chat_drafts_table WHERE conversation_id=?", 1);
        // A null id is bound as NULL, and conversation_id=NULL is never true in SQL, so the method
        // then returns null.
        if (convId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, convId);
        }
        database.assertNotSuspendingTransaction();
        RoomDatabase db = database;
        ChatDraft chatDraft = null;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // These calls throw if the table lacks either column, rather than returning -1.
            int conversationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "conversation_id");
            int draftIndex = CursorUtil.getColumnIndexOrThrow(cursor, "draft");
            // Only the first row is read. When there are no rows, chatDraft stays null and the
            // caller gets null.
            if (cursor.moveToFirst()) {
                chatDraft = new ChatDraft();
                chatDraft.setConversationId(cursor.getString(conversationIdIndex));
                chatDraft.setDraft(cursor.getString(draftIndex));
            }
        } finally {
            // The cursor is closed and the query released on every path, including when the lookup
            // throws.
            cursor.close();
            query.release();
        }
        return chatDraft;
    }

    @Override
    public long insert(ChatDraft chatDraft) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long id;
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the write back.
            id = draftInsertionAdapter.insertAndReturnId(chatDraft);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return id;
    }
}
