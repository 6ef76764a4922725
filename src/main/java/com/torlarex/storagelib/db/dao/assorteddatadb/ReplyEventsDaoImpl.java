/*
 * Persists ChatEvent2 objects in the SQLite table reply_events_table through Room and rebuilds
 * them from it. A write goes through insertAdapter, whose bind() turns each field into one of 51
 * positional parameters, some of them through a converter's toDbValue(). Each read looks up the
 * same columns by name and sends the same fields back through the matching fromDbValue().
 * Single-key deletes reuse SharedSQLiteStatement fields built once in the constructor, while list
 * deletes compile a statement sized to the list on every call. Writes run their one statement
 * inside a transaction, and observeEvents() leaves its query to Room's invalidation tracker
 * instead of running it at once.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatEvent2;
import com.torlarex.storagelib.db.typeconverters.ChatEventTagSetConverter;
import com.torlarex.storagelib.db.typeconverters.ChatEventKindConverter;
import com.torlarex.storagelib.db.typeconverters.ChatEventStateConverter;
import com.torlarex.storagelib.db.typeconverters.ChatEventTargetConverter;
import com.torlarex.storagelib.db.typeconverters.ChatEventCodeConverter;
import com.torlarex.storagelib.db.typeconverters.ChatEventSourceConverter;
import com.torlarex.storagelib.db.typeconverters.PriorityConverter;
import com.torlarex.storagelib.db.typeconverters.ChatEventLevelConverter;
import com.torlarex.storagelib.db.typeconverters.ChatEventActionConverter;
import com.torlarex.storagelib.db.typeconverters.CurrencyConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ReplyEventsDao on reply_events_table: one insert, four deletes (by conversation, by
 * parent_id, by a list of parent ids, by a list of receipt ids), a single-row read, a list read
 * and an observed list read. Every read fills all 51 columns into a new ChatEvent2.
 */
public final class ReplyEventsDaoImpl extends ChatEventDao3 {
  /**
   * The handle every method goes through. The blocking methods call
   * assertNotSuspendingTransaction() on it, the writes open and close transactions on it, and the
   * list deletes compile their SQL with it. The reads query it, and observeEvents() takes its
   * invalidation tracker. It is also passed to each statement holder built in the constructor, so
   * all of them work against the same database.
   */
  private final androidx.room.RoomDatabase database;

  /**
   * Holds the insert statement together with the mapping from entity fields to parameters, and
   * insert() is its only user. Because bind() writes by position while the reads find columns by
   * name, the two sides fail differently when the table changes. A renamed column makes the reads
   * throw, while a shifted position in bind() silently stores values in the wrong column.
   */
  private final androidx.room.EntityInsertionAdapter<ChatEvent2> insertAdapter;

  private final androidx.room.SharedSQLiteStatement deleteByReceiptIdQuery;

  /**
   * A reused statement that deletes all rows of one events_conversation_id. deleteByChat()
   * acquires it, binds its single parameter, runs it and hands it back on each call.
   */
  private final androidx.room.SharedSQLiteStatement deleteByConversationIdQuery;

  /**
   * A reused statement that deletes rows by parent_id, acquired and released by deleteByAccount().
   * deleteByIds() matches the same column but builds its own statement, because its parameter
   * count changes with the list.
   */
  private final androidx.room.SharedSQLiteStatement deleteByParentIdQuery;

  /**
   * Only creates the insert adapter and the statement holders, so no SQL runs here. Each holder
   * gives Room its SQL through createQuery(), and Room compiles it when a statement is first
   * acquired. A mistake in one of these strings therefore shows up at the first call that uses it,
   * not when the object is built.
   */
  public ReplyEventsDaoImpl(androidx.room.RoomDatabase database) {
    this.database = database;
    // The anonymous adapter keeps the SQL text and the binding code side by side. createQuery()
    // supplies the statement and bind() fills it for one entity, and insertAndReturnId() in
    // insert() relies on both matching.
    this.insertAdapter = new androidx.room.EntityInsertionAdapter<ChatEvent2>(database) {
      @Override
      public String createQuery() {
        // The column list sets the binding order. bind() fills positions 1 to 51 in exactly this
        // order, from parent_id at 1 to tournament_score at 51, and there are 51 "?" to match.
        // Adding, removing or moving a column means changing this list, the count of "?" and the
        // position used in bind() together. Otherwise values land in the wrong columns. Under
        // SQLite's OR REPLACE, a row that clashes with a stored row on a unique or primary-key
        // constraint removes the stored row, so the insert does not fail.
        return "INSERT OR REPLACE INTO `reply_events_table` (`parent_id`,`events_receipt_id`,`events_temporary`,`events_type`,`events_timestamp`,`events_conversation_id`,`events_author_username_with_domain`,`events_contact_request_state`,`events_body`,`events_modified`,`events_modified_timestamp`,`events_confirmation_status`,`events_nickname`,`events_location_latitude`,`events_location_longitude`,`events_share_file_type`,`events_share_file_name`,`events_share_file_size`,`events_share_file_path`,`events_share_file_height`,`events_share_file_width`,`events_shared_contact_username_with_domain`,`events_participants_change_type`,`events_affected_users`,`events_new_conversation_topic`,`events_file_url`,`events_file_type`,`events_file_thumbnail_url`,`events_file_mime_type`,`events_file_transfer_status`,`events_sticker_url`,`events_sticker_category_id`,`events_sticker_id`,`events_vm_duration`,`events_sticker_gif_high_res_url`,`events_sticker_gif_high_res_width`,`events_sticker_gif_high_res_height`,`events_sticker_gif_low_res_url`,`events_sticker_gif_low_res_width`,`events_sticker_gif_low_res_height`,`events_sticker_gif_type`,`events_sticker_gif_id`,`events_call_type`,`events_call_duration`,`events_call_answered`,`events_calls_sid`,`tournament_id`,`tournament_image_url`,`tournament_description`,`tournament_end_time`,`tournament_score`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 51 positions for one entity in column-list order. Plain strings and nullable
      // numbers bind NULL when their getter returns null, and converted fields bind NULL when
      // toDbValue() returns null. Positions 5, 10, 11, 44 and 45 always get a number. Skipping a
      // position here would leave that column without a value taken from this entity.
      @Override
      public void bind(SupportSQLiteStatement statement, ChatEvent2 entity) {
        // parent_id at position 1 is the column that deleteByAccount(), deleteByIds() and
        // getEvent() match on. A null binds NULL, and such a row cannot be found or deleted
        // through those methods, because SQL's = and IN are never true against NULL.
        if (entity.getParentId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getParentId());
        }
        // events_receipt_id at position 2 is the column deleteByChatIds() matches on. A null
        // receipt id leaves the row out of reach of that delete, for the same NULL-comparison
        // reason.
        if (entity.getReceiptId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getReceiptId());
        }
        // events_temporary keeps three states: null is stored as NULL, true as 1 and false as 0.
        // The readers turn NULL back into null and any other integer into a test against 0. A row
        // written as false therefore reads back as false, not as null.
        final Integer _tmp;
        final Boolean _tmp_1 = entity.getTemporary();
        if (_tmp_1 == null) {
          _tmp = null;
        } else {
          _tmp = _tmp_1 ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        // ChatEventCodeConverter.toDbValue() returns an Integer, so this column is written with
        // bindLong. The readers pass the stored integer, or null for NULL, to
        // ChatEventCodeConverter.fromDbValue(). Changing the converter's output type means
        // changing this bind call and the getInt() reads together.
        final Integer _tmp_2 = ChatEventCodeConverter.toDbValue(entity.getType());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_2);
        }
        // events_timestamp is bound with no null check, and getEvents() and observeEvents() sort
        // by it in ascending order. ORDER BY alone gives two events with the same timestamp no
        // defined order between them.
        statement.bindLong(5, entity.getTimestamp());
        // events_conversation_id is what deleteByChat(), getEvents() and observeEvents() filter
        // on. None of them can match a row stored with null here.
        if (entity.getConversationId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getConversationId());
        }
        if (entity.getAuthorUsernameWithDomain() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAuthorUsernameWithDomain());
        }
        // ChatEventTargetConverter turns the contact request state into text for position 8. A
        // null result is stored as NULL, and the readers pass it back to fromDbValue() as a null
        // string.
        final String _tmp_3 = ChatEventTargetConverter.toDbValue(entity.getContactRequestState());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_3);
        }
        if (entity.getBody() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getBody());
        }
        // events_modified is a primitive flag that this code never writes as NULL: true is 1 and
        // false is 0. The readers compare the stored int with 0, so any nonzero value reads back
        // as true.
        final int _tmp_4 = entity.isModified() ? 1 : 0;
        statement.bindLong(10, _tmp_4);
        // events_modified_timestamp is always bound as a long here. The readers use getLong() with
        // no isNull() check, so they cannot tell a NULL in this column from a stored number.
        statement.bindLong(11, entity.getModifiedTimestamp());
        // ChatEventStateConverter maps the confirmation status to text at position 12. The readers
        // map it back through the same converter's fromDbValue().
        final String _tmp_5 = ChatEventStateConverter.toDbValue(entity.getConfirmationStatus());
        if (_tmp_5 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_5);
        }
        if (entity.getNickname() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getNickname());
        }
        // Latitude and longitude are bound as text with bindString, not as numbers. They are
        // stored and returned exactly as the strings the entity holds, and nothing in this class
        // parses them.
        if (entity.getLocationLatitude() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getLocationLatitude());
        }
        if (entity.getLocationLongitude() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getLocationLongitude());
        }
        // CurrencyConverter.toDbValue() turns the share file type into text at position 16. The
        // readers use CurrencyConverter.fromDbValue(), so both directions must stay on this same
        // converter.
        final String _tmp_6 = CurrencyConverter.toDbValue(entity.getShareFileType());
        if (_tmp_6 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_6);
        }
        if (entity.getShareFileName() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getShareFileName());
        }
        // The getter is called twice: once for the null test and once for the value passed to
        // bindLong(), where a non-null result is unboxed. The readers check isNull() before
        // getLong(), so a NULL size comes back as null rather than as a number.
        if (entity.getShareFileSize() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getShareFileSize());
        }
        if (entity.getShareFilePath() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getShareFilePath());
        }
        // Height and width use the same null-checked pattern at positions 20 and 21. They are read
        // back as Long after an isNull() check.
        if (entity.getShareFileHeight() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getShareFileHeight());
        }
        if (entity.getShareFileWidth() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getShareFileWidth());
        }
        // The readers fetch position 22 through the index named
        // _cursorIndexOfContactMainDeviceUsername. That index still points at
        // events_shared_contact_username_with_domain and feeds
        // setSharedContactUsernameWithDomain().
        if (entity.getSharedContactUsernameWithDomain() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getSharedContactUsernameWithDomain());
        }
        // ChatEventActionConverter turns the participants change type into text for position 23,
        // and a null result is stored as NULL.
        final String _tmp_7 = ChatEventActionConverter.toDbValue(entity.getParticipantsChangeType());
        if (_tmp_7 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_7);
        }
        // ChatEventTagSetConverter packs the affected users into a single text value at position
        // 24. The readers hand that string, or null, to ChatEventTagSetConverter.fromDbValue() to
        // rebuild it.
        final String _tmp_8 = ChatEventTagSetConverter.toDbValue(entity.getAffectedUsers());
        if (_tmp_8 == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, _tmp_8);
        }
        if (entity.getNewConversationTopic() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getNewConversationTopic());
        }
        if (entity.getFileUrl() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getFileUrl());
        }
        // PriorityConverter returns an Integer for the file type, so position 27 is bound with
        // bindLong. The readers check isNull() and call getInt() before
        // PriorityConverter.fromDbValue(). It is one of the two converters here that are read
        // through an integer, the other being ChatEventCodeConverter.
        final Integer _tmp_9 = PriorityConverter.toDbValue(entity.getFileType());
        if (_tmp_9 == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, _tmp_9);
        }
        if (entity.getFileThumbnailUrl() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getFileThumbnailUrl());
        }
        if (entity.getFileMimeType() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getFileMimeType());
        }
        // ChatEventSourceConverter stores the file transfer status as text at position 30, and the
        // readers reverse it with fromDbValue().
        final String _tmp_10 = ChatEventSourceConverter.toDbValue(entity.getFileTransferStatus());
        if (_tmp_10 == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, _tmp_10);
        }
        if (entity.getStickerUrl() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getStickerUrl());
        }
        // Sticker category id and sticker id are nullable numbers at positions 32 and 33. Each is
        // bound as a long only when its getter returns non-null, and each is read back as a Long
        // after an isNull() check.
        if (entity.getStickerCategoryId() == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, entity.getStickerCategoryId());
        }
        if (entity.getStickerId() == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, entity.getStickerId());
        }
        // The VmDuration value is an Integer held in _tmp_11 and widened to long for bindLong().
        // The readers use getInt(), which is enough because every value this code writes here came
        // from an Integer.
        final Integer _tmp_11 = entity.getVmDuration();
        if (_tmp_11 == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, _tmp_11);
        }
        if (entity.getStickerGifHighResUrl() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getStickerGifHighResUrl());
        }
        // The four gif sizes at positions 36, 37, 39 and 40 are nullable numbers, and the readers
        // restore them as Long with isNull() checks. Their URLs at positions 35 and 38 are
        // nullable text.
        if (entity.getStickerGifHighResWidth() == null) {
          statement.bindNull(36);
        } else {
          statement.bindLong(36, entity.getStickerGifHighResWidth());
        }
        if (entity.getStickerGifHighResHeight() == null) {
          statement.bindNull(37);
        } else {
          statement.bindLong(37, entity.getStickerGifHighResHeight());
        }
        if (entity.getStickerGifLowResUrl() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.getStickerGifLowResUrl());
        }
        if (entity.getStickerGifLowResWidth() == null) {
          statement.bindNull(39);
        } else {
          statement.bindLong(39, entity.getStickerGifLowResWidth());
        }
        if (entity.getStickerGifLowResHeight() == null) {
          statement.bindNull(40);
        } else {
          statement.bindLong(40, entity.getStickerGifLowResHeight());
        }
        // ChatEventLevelConverter stores the sticker gif type as text at position 41.
        final String _tmp_12 = ChatEventLevelConverter.toDbValue(entity.getStickerGifType());
        if (_tmp_12 == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, _tmp_12);
        }
        if (entity.getStickerGifId() == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, entity.getStickerGifId());
        }
        // ChatEventKindConverter stores the call type as text at position 43. The readers rebuild
        // it with ChatEventKindConverter.fromDbValue() from the string or null.
        final String _tmp_13 = ChatEventKindConverter.toDbValue(entity.getCallType());
        if (_tmp_13 == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, _tmp_13);
        }
        // Call duration and the answered flag at positions 44 and 45 are always written: the
        // duration as a long, the flag as 1 or 0. When read back, the flag is true for any nonzero
        // int.
        statement.bindLong(44, entity.getCallDuration());
        final int _tmp_14 = entity.isCallAnswered() ? 1 : 0;
        statement.bindLong(45, _tmp_14);
        if (entity.getCallsSid() == null) {
          statement.bindNull(46);
        } else {
          statement.bindString(46, entity.getCallsSid());
        }
        // The last five positions, 47 to 51, hold the tournament fields. Only the end time at 50
        // is numeric and nullable. The score at 51 is bound as text and read back with
        // getString(), never as a number.
        if (entity.getTournamentId() == null) {
          statement.bindNull(47);
        } else {
          statement.bindString(47, entity.getTournamentId());
        }
        if (entity.getTournamentImageUrl() == null) {
          statement.bindNull(48);
        } else {
          statement.bindString(48, entity.getTournamentImageUrl());
        }
        if (entity.getTournamentDescription() == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, entity.getTournamentDescription());
        }
        if (entity.getTournamentEndTime() == null) {
          statement.bindNull(50);
        } else {
          statement.bindLong(50, entity.getTournamentEndTime());
        }
        if (entity.getTournamentScore() == null) {
          statement.bindNull(51);
        } else {
          statement.bindString(51, entity.getTournamentScore());
        }
      }
    };
    // Every use of this query in a delete method pairs acquire() with release(_stmt) in a finally block, so
    // release() runs on every path once acquire() has returned.
    this.deleteByReceiptIdQuery = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        String query = "DELETE FROM reply_events_table WHERE events_receipt_id = ?";
        return query;
      }
    };
    // Statement text for deleteByChat(). SharedSQLiteStatement keeps one compiled statement, so
    // its single parameter is bound again on every call before it runs.
    this.deleteByConversationIdQuery = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        String query = "DELETE FROM reply_events_table WHERE events_conversation_id = ?";
        return query;
      }
    };
    // Statement text used by deleteByAccount(); the column it matches is parent_id.
    this.deleteByParentIdQuery = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        String query = "DELETE FROM reply_events_table WHERE parent_id = ?";
        return query;
      }
    };
  }

  /**
   * Deletes every row of one conversation and returns how many rows were removed, as counted by
   * executeUpdateDelete(). With no matching rows, or with a null conversationId, nothing is
   * deleted and the result is 0. The reused statement from deleteByConversationIdQuery is bound
   * before the transaction opens.
   */
  @Override
  public int deleteByChat(final String conversationId) {
    // Room's guard against running this blocking call inside a suspending transaction. It throws
    // before any statement is acquired or bound.
    database.assertNotSuspendingTransaction();
    // If another call is still holding the compiled statement, Room hands out a newly compiled one
    // instead, so concurrent callers do not overwrite each other's bound values.
    final SupportSQLiteStatement _stmt = deleteByConversationIdQuery.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and WHERE events_conversation_id = NULL is never true in SQL. So
    // deleteByChat(null) returns 0 even when rows with a NULL conversation id exist.
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    // beginTransaction() comes before the try, and setTransactionSuccessful() comes right after executeUpdateDelete() inside it. If executeUpdateDelete() throws, setTransactionSuccessful() is
    // skipped while endTransaction() and release() still run. Keep this order when adding steps.
    database.beginTransaction();
    try {
      // Returns the number of rows SQLite removed. For example, a conversation with three stored
      // events gives 3.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction() commits only if setTransactionSuccessful() ran, and otherwise rolls back.
      // release() follows it, so the statement is handed back however the transaction ended.
      database.endTransaction();
      deleteByConversationIdQuery.release(_stmt);
    }
  }

  /**
   * Deletes the rows whose parent_id equals the argument, in the same assertNotSuspendingTransaction(), beginTransaction(), executeUpdateDelete(), setTransactionSuccessful(), endTransaction()
   * order as deleteByChat. Rows with a NULL parent_id are never matched.
   */
  @Override
  public int deleteByAccount(final String parentId) {
    database.assertNotSuspendingTransaction();
    // Borrows the parent_id statement from deleteByParentIdQuery. Concurrent callers get separate
    // compiled copies, as in deleteByChat().
    final SupportSQLiteStatement _stmt = deleteByParentIdQuery.acquire();
    int _argIndex = 1;
    if (parentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parentId);
    }
    database.beginTransaction();
    try {
      // Counts the rows whose parent_id equalled the argument. For example, a parent with two
      // stored replies gives 2.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      // Returns the parent_id statement to deleteByParentIdQuery after endTransaction(), in the
      // same order as deleteByChat().
      deleteByParentIdQuery.release(_stmt);
    }
  }

  /**
   * Deletes every row whose parent_id is in the list and returns the number of rows removed, not
   * the number of ids. Duplicate ids add placeholders but cannot delete a row twice: ["a","a"]
   * with one stored row for "a" returns 1. Ids with no stored row add nothing to the count.
   */
  @Override
  public int deleteByIds(final List<String> ids) {
    database.assertNotSuspendingTransaction();
    // Room's builder for the SQL text. The statement is assembled here because its number of
    // parameters depends on the list.
    StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM reply_events_table WHERE parent_id IN (");
    // A null list throws NullPointerException here, after assertNotSuspendingTransaction() has run but before beginTransaction(). An empty
    // list still goes on to executeUpdateDelete().
    final int _inputSize = ids.size();
    // Appends one "?" per id, separated by commas. With the closing " )" added, three ids give
    // "... parent_id IN (?,?,? )" and an empty list gives "IN ( )".
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(" )");
    final String _sql = _stringBuilder.toString();
    // A new statement is compiled for each call from the text built above. Its parameter count
    // fits only this list, which is why no shared statement is kept for it.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    // Binds ids to positions 1, 2, 3 and so on, in iteration order, which is the order the
    // placeholders were counted in. A null element binds NULL, which IN never matches, so it
    // removes nothing.
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    database.beginTransaction();
    try {
      // Counts the removed rows for all listed ids together. For example, ids "a" and "b" with two
      // and one stored rows give 3.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // No release() call here, unlike the single-key deletes. This statement comes from compileStatement(_sql) on each
      // call instead of from a kept field.
      database.endTransaction();
    }
  }

  /**
   * Deletes the rows whose events_receipt_id is in the list and returns the count of removed rows.
   * The statement is built the same way as in deleteByIds(), but on this column. Receipt ids with
   * no stored row add nothing, and a null element binds NULL and matches nothing.
   */
  @Override
  public int deleteByChatIds(final List<String> receiptIds) {
    database.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM reply_events_table WHERE events_receipt_id IN (");
    // A null list fails here with NullPointerException before any transaction begins. The size
    // read here fixes the number of placeholders, so the list must keep this size until the
    // binding loop below has finished.
    final int _inputSize = receiptIds.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(" )");
    final String _sql = _stringBuilder.toString();
    // Compiled anew for each call, and it fits the placeholder count of this list only.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    // Each receipt id takes the next position starting at 1. For example, ["r1","r2"] binds r1 to
    // 1 and r2 to 2.
    for (String _item : receiptIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Wraps the one delete in a transaction, with the same commit-on-success order as the other
    // writes.
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the event whose parent_id equals the argument, or null when none does. Only the first
   * row the cursor yields is read. If several rows share the parent_id, the rest are ignored, and
   * the query has no ORDER BY to fix which one comes first. A null argument binds NULL and so
   * always returns null.
   */
  @Override
  public ChatEvent2 getEvent(final String parentId) {
    final String _sql = "SELECT * FROM reply_events_table WHERE parent_id = ?";
    // Takes a query object from Room's pool, sized for one argument. The finally block hands it
    // back with release() after the cursor is closed.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // The check runs after binding but before the query, so a call from inside a suspending
    // transaction throws without touching the database.
    database.assertNotSuspendingTransaction();
    // Runs the SELECT at once and returns a cursor positioned before the first row.
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      // Columns are found by name, not by position, so the order in which SELECT * returns them
      // does not matter here, unlike the insert's binding order. If a name is missing from the
      // result, getColumnIndexOrThrow() throws before any row is read.
      final int _cursorIndexOfParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfReceiptId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_receipt_id");
      final int _cursorIndexOfTemporary = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_temporary");
      final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_type");
      final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_timestamp");
      final int _cursorIndexOfConversationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_conversation_id");
      final int _cursorIndexOfAuthorUsernameWithDomain = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_author_username_with_domain");
      final int _cursorIndexOfContactRequestState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_contact_request_state");
      final int _cursorIndexOfBody = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_body");
      final int _cursorIndexOfModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_modified");
      final int _cursorIndexOfModifiedTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_modified_timestamp");
      final int _cursorIndexOfConfirmationStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_confirmation_status");
      final int _cursorIndexOfNickname = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_nickname");
      final int _cursorIndexOfLocationLatitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_location_latitude");
      final int _cursorIndexOfLocationLongitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_location_longitude");
      final int _cursorIndexOfShareFileType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_share_file_type");
      final int _cursorIndexOfShareFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_share_file_name");
      final int _cursorIndexOfShareFileSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_share_file_size");
      final int _cursorIndexOfShareFilePath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_share_file_path");
      final int _cursorIndexOfShareFileHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_share_file_height");
      final int _cursorIndexOfShareFileWidth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_share_file_width");
      // This index, whatever its variable name, looks up
      // events_shared_contact_username_with_domain, the same column bind() fills at position 22.
      final int _cursorIndexOfContactMainDeviceUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_shared_contact_username_with_domain");
      final int _cursorIndexOfParticipantsChangeType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_participants_change_type");
      final int _cursorIndexOfAffectedUsers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_affected_users");
      final int _cursorIndexOfNewConversationTopic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_new_conversation_topic");
      final int _cursorIndexOfFileFileUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_file_url");
      final int _cursorIndexOfFileFileType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_file_type");
      final int _cursorIndexOfFileThumbnailFileUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_file_thumbnail_url");
      final int _cursorIndexOfFileMimeType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_file_mime_type");
      final int _cursorIndexOfFileTransferStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_file_transfer_status");
      final int _cursorIndexOfStickerUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_url");
      final int _cursorIndexOfStickerCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_category_id");
      final int _cursorIndexOfStickerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_id");
      final int _cursorIndexOfVmDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_vm_duration");
      final int _cursorIndexOfStickerGifHighResUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_gif_high_res_url");
      final int _cursorIndexOfStickerGifHighResWidth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_gif_high_res_width");
      final int _cursorIndexOfStickerGifHighResHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_gif_high_res_height");
      final int _cursorIndexOfStickerGifLowResUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_gif_low_res_url");
      final int _cursorIndexOfStickerGifLowResWidth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_gif_low_res_width");
      final int _cursorIndexOfStickerGifLowResHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_gif_low_res_height");
      final int _cursorIndexOfStickerGifType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_gif_type");
      final int _cursorIndexOfStickerGifId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_gif_id");
      final int _cursorIndexOfCallType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_call_type");
      final int _cursorIndexOfCallDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_call_duration");
      final int _cursorIndexOfCallAnswered = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_call_answered");
      final int _cursorIndexOfCallsSid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_calls_sid");
      // The tournament columns are stored under names without the events_ prefix, and these
      // lookups must use those exact names.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tournament_id");
      final int _cursorIndexOfImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tournament_image_url");
      final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tournament_description");
      final int _cursorIndexOfEndTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tournament_end_time");
      final int _cursorIndexOfScore = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tournament_score");
      // Starts as null, so an empty result returns null with no entity created.
      ChatEvent2 _result = null;
      // moveToFirst() is false on an empty result. When it is true, only this one row is mapped
      // into a new ChatEvent2.
      if (_cursor.moveToFirst()) {
        _result = new ChatEvent2();
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _result.setParentId(_tmpParentId);
        final String _tmpReceiptId;
        _tmpReceiptId = _cursor.getString(_cursorIndexOfReceiptId);
        _result.setReceiptId(_tmpReceiptId);
        final Boolean _tmpTemporary;
        final Integer _tmp;
        // isNull() is checked first because events_temporary may be NULL, and getInt() on its own
        // would not tell NULL apart from 0. For example, 0 gives false, 1 gives true and NULL
        // gives null.
        if (_cursor.isNull(_cursorIndexOfTemporary)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfTemporary);
        }
        if (_tmp == null) {
          _tmpTemporary = null;
        } else {
          _tmpTemporary = _tmp != 0;
        }
        _result.setTemporary(_tmpTemporary);
        final Integer _tmp_1;
        // events_type is nullable, so a NULL reaches ChatEventCodeConverter.fromDbValue() as null
        // rather than as 0.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfType);
        }
        _result.setType(ChatEventCodeConverter.fromDbValue(_tmp_1));
        final long _tmpTimestamp;
        // events_timestamp is read with getLong() and no isNull() check, matching bind(), which
        // always writes a number here.
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
        final String _tmpConversationId;
        _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        _result.setConversationId(_tmpConversationId);
        final String _tmpAuthorUsernameWithDomain;
        _tmpAuthorUsernameWithDomain = _cursor.getString(_cursorIndexOfAuthorUsernameWithDomain);
        _result.setAuthorUsernameWithDomain(_tmpAuthorUsernameWithDomain);
        final String _tmp_2;
        // getString() returns the stored text, or null for NULL. That value goes straight to
        // ChatEventTargetConverter.fromDbValue() without a check here.
        _tmp_2 = _cursor.getString(_cursorIndexOfContactRequestState);
        _result.setContactRequestState(ChatEventTargetConverter.fromDbValue(_tmp_2));
        final String _tmpBody;
        _tmpBody = _cursor.getString(_cursorIndexOfBody);
        _result.setBody(_tmpBody);
        final boolean _tmpModified;
        final int _tmp_3;
        // The flag is read as an int and compared with 0, so a stored 1 gives true and a stored 0
        // gives false.
        _tmp_3 = _cursor.getInt(_cursorIndexOfModified);
        _tmpModified = _tmp_3 != 0;
        _result.setModified(_tmpModified);
        final long _tmpModifiedTimestamp;
        _tmpModifiedTimestamp = _cursor.getLong(_cursorIndexOfModifiedTimestamp);
        _result.setModifiedTimestamp(_tmpModifiedTimestamp);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfConfirmationStatus);
        _result.setConfirmationStatus(ChatEventStateConverter.fromDbValue(_tmp_4));
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _result.setNickname(_tmpNickname);
        final String _tmpLocationLatitude;
        _tmpLocationLatitude = _cursor.getString(_cursorIndexOfLocationLatitude);
        _result.setLocationLatitude(_tmpLocationLatitude);
        final String _tmpLocationLongitude;
        _tmpLocationLongitude = _cursor.getString(_cursorIndexOfLocationLongitude);
        _result.setLocationLongitude(_tmpLocationLongitude);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfShareFileType);
        _result.setShareFileType(CurrencyConverter.fromDbValue(_tmp_5));
        final String _tmpShareFileName;
        _tmpShareFileName = _cursor.getString(_cursorIndexOfShareFileName);
        _result.setShareFileName(_tmpShareFileName);
        final Long _tmpShareFileSize;
        // Nullable numbers are checked with isNull() before getLong(), so a NULL file size stays
        // null instead of turning into a number.
        if (_cursor.isNull(_cursorIndexOfShareFileSize)) {
          _tmpShareFileSize = null;
        } else {
          _tmpShareFileSize = _cursor.getLong(_cursorIndexOfShareFileSize);
        }
        _result.setShareFileSize(_tmpShareFileSize);
        final String _tmpShareFilePath;
        _tmpShareFilePath = _cursor.getString(_cursorIndexOfShareFilePath);
        _result.setShareFilePath(_tmpShareFilePath);
        final Long _tmpShareFileHeight;
        if (_cursor.isNull(_cursorIndexOfShareFileHeight)) {
          _tmpShareFileHeight = null;
        } else {
          _tmpShareFileHeight = _cursor.getLong(_cursorIndexOfShareFileHeight);
        }
        _result.setShareFileHeight(_tmpShareFileHeight);
        final Long _tmpShareFileWidth;
        if (_cursor.isNull(_cursorIndexOfShareFileWidth)) {
          _tmpShareFileWidth = null;
        } else {
          _tmpShareFileWidth = _cursor.getLong(_cursorIndexOfShareFileWidth);
        }
        _result.setShareFileWidth(_tmpShareFileWidth);
        final String _tmpContactMainDeviceUsername;
        _tmpContactMainDeviceUsername = _cursor.getString(_cursorIndexOfContactMainDeviceUsername);
        _result.setSharedContactUsernameWithDomain(_tmpContactMainDeviceUsername);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfParticipantsChangeType);
        _result.setParticipantsChangeType(ChatEventActionConverter.fromDbValue(_tmp_6));
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfAffectedUsers);
        _result.setAffectedUsers(ChatEventTagSetConverter.fromDbValue(_tmp_7));
        final String _tmpNewConversationTopic;
        _tmpNewConversationTopic = _cursor.getString(_cursorIndexOfNewConversationTopic);
        _result.setNewConversationTopic(_tmpNewConversationTopic);
        final String _tmpFileUrl;
        _tmpFileUrl = _cursor.getString(_cursorIndexOfFileFileUrl);
        _result.setFileUrl(_tmpFileUrl);
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfFileFileType)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfFileFileType);
        }
        // The file type is read as a nullable Integer and passed to
        // PriorityConverter.fromDbValue(), matching the Integer that PriorityConverter.toDbValue()
        // produced in bind().
        _result.setFileType(PriorityConverter.fromDbValue(_tmp_8));
        final String _tmpFileThumbnailUrl;
        _tmpFileThumbnailUrl = _cursor.getString(_cursorIndexOfFileThumbnailFileUrl);
        _result.setFileThumbnailUrl(_tmpFileThumbnailUrl);
        final String _tmpFileMimeType;
        _tmpFileMimeType = _cursor.getString(_cursorIndexOfFileMimeType);
        _result.setFileMimeType(_tmpFileMimeType);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfFileTransferStatus);
        _result.setFileTransferStatus(ChatEventSourceConverter.fromDbValue(_tmp_9));
        final String _tmpStickerUrl;
        _tmpStickerUrl = _cursor.getString(_cursorIndexOfStickerUrl);
        _result.setStickerUrl(_tmpStickerUrl);
        final Long _tmpStickerCategoryId;
        if (_cursor.isNull(_cursorIndexOfStickerCategoryId)) {
          _tmpStickerCategoryId = null;
        } else {
          _tmpStickerCategoryId = _cursor.getLong(_cursorIndexOfStickerCategoryId);
        }
        _result.setStickerCategoryId(_tmpStickerCategoryId);
        final Long _tmpStickerId;
        if (_cursor.isNull(_cursorIndexOfStickerId)) {
          _tmpStickerId = null;
        } else {
          _tmpStickerId = _cursor.getLong(_cursorIndexOfStickerId);
        }
        _result.setStickerId(_tmpStickerId);
        final Integer _tmpVmDuration;
        if (_cursor.isNull(_cursorIndexOfVmDuration)) {
          _tmpVmDuration = null;
        } else {
          // getInt() matches the Integer that bind() widened to long for this column.
          _tmpVmDuration = _cursor.getInt(_cursorIndexOfVmDuration);
        }
        _result.setVmDuration(_tmpVmDuration);
        final String _tmpStickerGifHighResUrl;
        _tmpStickerGifHighResUrl = _cursor.getString(_cursorIndexOfStickerGifHighResUrl);
        _result.setStickerGifHighResUrl(_tmpStickerGifHighResUrl);
        final Long _tmpStickerGifHighResWidth;
        if (_cursor.isNull(_cursorIndexOfStickerGifHighResWidth)) {
          _tmpStickerGifHighResWidth = null;
        } else {
          _tmpStickerGifHighResWidth = _cursor.getLong(_cursorIndexOfStickerGifHighResWidth);
        }
        _result.setStickerGifHighResWidth(_tmpStickerGifHighResWidth);
        final Long _tmpStickerGifHighResHeight;
        if (_cursor.isNull(_cursorIndexOfStickerGifHighResHeight)) {
          _tmpStickerGifHighResHeight = null;
        } else {
          _tmpStickerGifHighResHeight = _cursor.getLong(_cursorIndexOfStickerGifHighResHeight);
        }
        _result.setStickerGifHighResHeight(_tmpStickerGifHighResHeight);
        final String _tmpStickerGifLowResUrl;
        _tmpStickerGifLowResUrl = _cursor.getString(_cursorIndexOfStickerGifLowResUrl);
        _result.setStickerGifLowResUrl(_tmpStickerGifLowResUrl);
        final Long _tmpStickerGifLowResWidth;
        if (_cursor.isNull(_cursorIndexOfStickerGifLowResWidth)) {
          _tmpStickerGifLowResWidth = null;
        } else {
          _tmpStickerGifLowResWidth = _cursor.getLong(_cursorIndexOfStickerGifLowResWidth);
        }
        _result.setStickerGifLowResWidth(_tmpStickerGifLowResWidth);
        final Long _tmpStickerGifLowResHeight;
        if (_cursor.isNull(_cursorIndexOfStickerGifLowResHeight)) {
          _tmpStickerGifLowResHeight = null;
        } else {
          _tmpStickerGifLowResHeight = _cursor.getLong(_cursorIndexOfStickerGifLowResHeight);
        }
        _result.setStickerGifLowResHeight(_tmpStickerGifLowResHeight);
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfStickerGifType);
        _result.setStickerGifType(ChatEventLevelConverter.fromDbValue(_tmp_10));
        final String _tmpStickerGifId;
        _tmpStickerGifId = _cursor.getString(_cursorIndexOfStickerGifId);
        _result.setStickerGifId(_tmpStickerGifId);
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfCallType);
        _result.setCallType(ChatEventKindConverter.fromDbValue(_tmp_11));
        final long _tmpCallDuration;
        // Call duration and the answered flag are read with no isNull() check, since bind() always
        // writes both.
        _tmpCallDuration = _cursor.getLong(_cursorIndexOfCallDuration);
        _result.setCallDuration(_tmpCallDuration);
        final boolean _tmpCallAnswered;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfCallAnswered);
        _tmpCallAnswered = _tmp_12 != 0;
        _result.setCallAnswered(_tmpCallAnswered);
        final String _tmpCallsSid;
        _tmpCallsSid = _cursor.getString(_cursorIndexOfCallsSid);
        _result.setCallsSid(_tmpCallsSid);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setTournamentId(_tmpId);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _result.setTournamentImageUrl(_tmpImageUrl);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setTournamentDescription(_tmpDescription);
        final Long _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        }
        _result.setTournamentEndTime(_tmpEndTime);
        final String _tmpScore;
        // tournament_score is text in this table and is handed to setTournamentScore() as a
        // String, without parsing.
        _tmpScore = _cursor.getString(_cursorIndexOfScore);
        _result.setTournamentScore(_tmpScore);
      } else {
        // The no-row branch: getEvent() returns null rather than an empty ChatEvent2, so callers
        // have to check for null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released. Both run even if a column lookup
      // or a converter throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every event of one conversation as a new list, earliest events_timestamp first. No
   * match, including a null conversationId, gives an empty list, never null. Unlike getEvent(),
   * every row is mapped, each into its own ChatEvent2.
   */
  @Override
  public List<ChatEvent2> getEvents(final String conversationId) {
    // The ORDER BY sorts the list by events_timestamp in ascending order; rows with equal
    // timestamps may come in any order.
    final String _sql = "SELECT * FROM reply_events_table WHERE events_conversation_id = ? ORDER BY events_timestamp ASC";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // The same guard as in getEvent(): a call made inside a suspending transaction throws before
    // the query runs.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfReceiptId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_receipt_id");
      final int _cursorIndexOfTemporary = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_temporary");
      final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_type");
      final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_timestamp");
      final int _cursorIndexOfConversationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_conversation_id");
      final int _cursorIndexOfAuthorUsernameWithDomain = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_author_username_with_domain");
      final int _cursorIndexOfContactRequestState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_contact_request_state");
      final int _cursorIndexOfBody = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_body");
      final int _cursorIndexOfModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_modified");
      final int _cursorIndexOfModifiedTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_modified_timestamp");
      final int _cursorIndexOfConfirmationStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_confirmation_status");
      final int _cursorIndexOfNickname = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_nickname");
      final int _cursorIndexOfLocationLatitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_location_latitude");
      final int _cursorIndexOfLocationLongitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_location_longitude");
      final int _cursorIndexOfShareFileType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_share_file_type");
      final int _cursorIndexOfShareFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_share_file_name");
      final int _cursorIndexOfShareFileSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_share_file_size");
      final int _cursorIndexOfShareFilePath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_share_file_path");
      final int _cursorIndexOfShareFileHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_share_file_height");
      final int _cursorIndexOfShareFileWidth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_share_file_width");
      final int _cursorIndexOfContactMainDeviceUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_shared_contact_username_with_domain");
      final int _cursorIndexOfParticipantsChangeType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_participants_change_type");
      final int _cursorIndexOfAffectedUsers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_affected_users");
      final int _cursorIndexOfNewConversationTopic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_new_conversation_topic");
      final int _cursorIndexOfFileFileUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_file_url");
      final int _cursorIndexOfFileFileType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_file_type");
      final int _cursorIndexOfFileThumbnailFileUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_file_thumbnail_url");
      final int _cursorIndexOfFileMimeType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_file_mime_type");
      final int _cursorIndexOfFileTransferStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_file_transfer_status");
      final int _cursorIndexOfStickerUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_url");
      final int _cursorIndexOfStickerCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_category_id");
      final int _cursorIndexOfStickerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_id");
      final int _cursorIndexOfVmDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_vm_duration");
      final int _cursorIndexOfStickerGifHighResUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_gif_high_res_url");
      final int _cursorIndexOfStickerGifHighResWidth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_gif_high_res_width");
      final int _cursorIndexOfStickerGifHighResHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_gif_high_res_height");
      final int _cursorIndexOfStickerGifLowResUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_gif_low_res_url");
      final int _cursorIndexOfStickerGifLowResWidth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_gif_low_res_width");
      final int _cursorIndexOfStickerGifLowResHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_gif_low_res_height");
      final int _cursorIndexOfStickerGifType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_gif_type");
      final int _cursorIndexOfStickerGifId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_gif_id");
      final int _cursorIndexOfCallType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_call_type");
      final int _cursorIndexOfCallDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_call_duration");
      final int _cursorIndexOfCallAnswered = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_call_answered");
      final int _cursorIndexOfCallsSid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_calls_sid");
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tournament_id");
      final int _cursorIndexOfImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tournament_image_url");
      final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tournament_description");
      final int _cursorIndexOfEndTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tournament_end_time");
      final int _cursorIndexOfScore = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tournament_score");
      // getCount() sizes the list in advance. For example, a conversation with 20 stored events
      // starts with room for 20.
      final List<ChatEvent2> _result = new ArrayList<ChatEvent2>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext() visits every row, and the loop
      // body never runs for an empty result.
      while (_cursor.moveToNext()) {
        final ChatEvent2 _item;
        // A new ChatEvent2 is created for each row, so the elements of the returned list are
        // separate objects.
        _item = new ChatEvent2();
        // The field-by-field mapping below is the same as in getEvent() and observeEvents(). A
        // change to one mapping must be made in all three read methods and in bind().
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final String _tmpReceiptId;
        _tmpReceiptId = _cursor.getString(_cursorIndexOfReceiptId);
        _item.setReceiptId(_tmpReceiptId);
        final Boolean _tmpTemporary;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfTemporary)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfTemporary);
        }
        if (_tmp == null) {
          _tmpTemporary = null;
        } else {
          _tmpTemporary = _tmp != 0;
        }
        _item.setTemporary(_tmpTemporary);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(ChatEventCodeConverter.fromDbValue(_tmp_1));
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final String _tmpConversationId;
        _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        _item.setConversationId(_tmpConversationId);
        final String _tmpAuthorUsernameWithDomain;
        _tmpAuthorUsernameWithDomain = _cursor.getString(_cursorIndexOfAuthorUsernameWithDomain);
        _item.setAuthorUsernameWithDomain(_tmpAuthorUsernameWithDomain);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfContactRequestState);
        _item.setContactRequestState(ChatEventTargetConverter.fromDbValue(_tmp_2));
        final String _tmpBody;
        _tmpBody = _cursor.getString(_cursorIndexOfBody);
        _item.setBody(_tmpBody);
        final boolean _tmpModified;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfModified);
        _tmpModified = _tmp_3 != 0;
        _item.setModified(_tmpModified);
        final long _tmpModifiedTimestamp;
        _tmpModifiedTimestamp = _cursor.getLong(_cursorIndexOfModifiedTimestamp);
        _item.setModifiedTimestamp(_tmpModifiedTimestamp);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfConfirmationStatus);
        _item.setConfirmationStatus(ChatEventStateConverter.fromDbValue(_tmp_4));
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _item.setNickname(_tmpNickname);
        final String _tmpLocationLatitude;
        _tmpLocationLatitude = _cursor.getString(_cursorIndexOfLocationLatitude);
        _item.setLocationLatitude(_tmpLocationLatitude);
        final String _tmpLocationLongitude;
        _tmpLocationLongitude = _cursor.getString(_cursorIndexOfLocationLongitude);
        _item.setLocationLongitude(_tmpLocationLongitude);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfShareFileType);
        _item.setShareFileType(CurrencyConverter.fromDbValue(_tmp_5));
        final String _tmpShareFileName;
        _tmpShareFileName = _cursor.getString(_cursorIndexOfShareFileName);
        _item.setShareFileName(_tmpShareFileName);
        final Long _tmpShareFileSize;
        if (_cursor.isNull(_cursorIndexOfShareFileSize)) {
          _tmpShareFileSize = null;
        } else {
          _tmpShareFileSize = _cursor.getLong(_cursorIndexOfShareFileSize);
        }
        _item.setShareFileSize(_tmpShareFileSize);
        final String _tmpShareFilePath;
        _tmpShareFilePath = _cursor.getString(_cursorIndexOfShareFilePath);
        _item.setShareFilePath(_tmpShareFilePath);
        final Long _tmpShareFileHeight;
        if (_cursor.isNull(_cursorIndexOfShareFileHeight)) {
          _tmpShareFileHeight = null;
        } else {
          _tmpShareFileHeight = _cursor.getLong(_cursorIndexOfShareFileHeight);
        }
        _item.setShareFileHeight(_tmpShareFileHeight);
        final Long _tmpShareFileWidth;
        if (_cursor.isNull(_cursorIndexOfShareFileWidth)) {
          _tmpShareFileWidth = null;
        } else {
          _tmpShareFileWidth = _cursor.getLong(_cursorIndexOfShareFileWidth);
        }
        _item.setShareFileWidth(_tmpShareFileWidth);
        final String _tmpContactMainDeviceUsername;
        _tmpContactMainDeviceUsername = _cursor.getString(_cursorIndexOfContactMainDeviceUsername);
        _item.setSharedContactUsernameWithDomain(_tmpContactMainDeviceUsername);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfParticipantsChangeType);
        _item.setParticipantsChangeType(ChatEventActionConverter.fromDbValue(_tmp_6));
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfAffectedUsers);
        _item.setAffectedUsers(ChatEventTagSetConverter.fromDbValue(_tmp_7));
        final String _tmpNewConversationTopic;
        _tmpNewConversationTopic = _cursor.getString(_cursorIndexOfNewConversationTopic);
        _item.setNewConversationTopic(_tmpNewConversationTopic);
        final String _tmpFileUrl;
        _tmpFileUrl = _cursor.getString(_cursorIndexOfFileFileUrl);
        _item.setFileUrl(_tmpFileUrl);
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfFileFileType)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfFileFileType);
        }
        // fromDbValue() is called once per row. A converter that throws stops the loop, and the
        // finally block still closes the cursor and releases the query.
        _item.setFileType(PriorityConverter.fromDbValue(_tmp_8));
        final String _tmpFileThumbnailUrl;
        _tmpFileThumbnailUrl = _cursor.getString(_cursorIndexOfFileThumbnailFileUrl);
        _item.setFileThumbnailUrl(_tmpFileThumbnailUrl);
        final String _tmpFileMimeType;
        _tmpFileMimeType = _cursor.getString(_cursorIndexOfFileMimeType);
        _item.setFileMimeType(_tmpFileMimeType);
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfFileTransferStatus);
        _item.setFileTransferStatus(ChatEventSourceConverter.fromDbValue(_tmp_9));
        final String _tmpStickerUrl;
        _tmpStickerUrl = _cursor.getString(_cursorIndexOfStickerUrl);
        _item.setStickerUrl(_tmpStickerUrl);
        final Long _tmpStickerCategoryId;
        if (_cursor.isNull(_cursorIndexOfStickerCategoryId)) {
          _tmpStickerCategoryId = null;
        } else {
          _tmpStickerCategoryId = _cursor.getLong(_cursorIndexOfStickerCategoryId);
        }
        _item.setStickerCategoryId(_tmpStickerCategoryId);
        final Long _tmpStickerId;
        if (_cursor.isNull(_cursorIndexOfStickerId)) {
          _tmpStickerId = null;
        } else {
          _tmpStickerId = _cursor.getLong(_cursorIndexOfStickerId);
        }
        _item.setStickerId(_tmpStickerId);
        final Integer _tmpVmDuration;
        if (_cursor.isNull(_cursorIndexOfVmDuration)) {
          _tmpVmDuration = null;
        } else {
          _tmpVmDuration = _cursor.getInt(_cursorIndexOfVmDuration);
        }
        _item.setVmDuration(_tmpVmDuration);
        final String _tmpStickerGifHighResUrl;
        _tmpStickerGifHighResUrl = _cursor.getString(_cursorIndexOfStickerGifHighResUrl);
        _item.setStickerGifHighResUrl(_tmpStickerGifHighResUrl);
        final Long _tmpStickerGifHighResWidth;
        if (_cursor.isNull(_cursorIndexOfStickerGifHighResWidth)) {
          _tmpStickerGifHighResWidth = null;
        } else {
          _tmpStickerGifHighResWidth = _cursor.getLong(_cursorIndexOfStickerGifHighResWidth);
        }
        _item.setStickerGifHighResWidth(_tmpStickerGifHighResWidth);
        final Long _tmpStickerGifHighResHeight;
        if (_cursor.isNull(_cursorIndexOfStickerGifHighResHeight)) {
          _tmpStickerGifHighResHeight = null;
        } else {
          _tmpStickerGifHighResHeight = _cursor.getLong(_cursorIndexOfStickerGifHighResHeight);
        }
        _item.setStickerGifHighResHeight(_tmpStickerGifHighResHeight);
        final String _tmpStickerGifLowResUrl;
        _tmpStickerGifLowResUrl = _cursor.getString(_cursorIndexOfStickerGifLowResUrl);
        _item.setStickerGifLowResUrl(_tmpStickerGifLowResUrl);
        final Long _tmpStickerGifLowResWidth;
        if (_cursor.isNull(_cursorIndexOfStickerGifLowResWidth)) {
          _tmpStickerGifLowResWidth = null;
        } else {
          _tmpStickerGifLowResWidth = _cursor.getLong(_cursorIndexOfStickerGifLowResWidth);
        }
        _item.setStickerGifLowResWidth(_tmpStickerGifLowResWidth);
        final Long _tmpStickerGifLowResHeight;
        if (_cursor.isNull(_cursorIndexOfStickerGifLowResHeight)) {
          _tmpStickerGifLowResHeight = null;
        } else {
          _tmpStickerGifLowResHeight = _cursor.getLong(_cursorIndexOfStickerGifLowResHeight);
        }
        _item.setStickerGifLowResHeight(_tmpStickerGifLowResHeight);
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfStickerGifType);
        _item.setStickerGifType(ChatEventLevelConverter.fromDbValue(_tmp_10));
        final String _tmpStickerGifId;
        _tmpStickerGifId = _cursor.getString(_cursorIndexOfStickerGifId);
        _item.setStickerGifId(_tmpStickerGifId);
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfCallType);
        _item.setCallType(ChatEventKindConverter.fromDbValue(_tmp_11));
        final long _tmpCallDuration;
        _tmpCallDuration = _cursor.getLong(_cursorIndexOfCallDuration);
        _item.setCallDuration(_tmpCallDuration);
        final boolean _tmpCallAnswered;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfCallAnswered);
        _tmpCallAnswered = _tmp_12 != 0;
        _item.setCallAnswered(_tmpCallAnswered);
        final String _tmpCallsSid;
        _tmpCallsSid = _cursor.getString(_cursorIndexOfCallsSid);
        _item.setCallsSid(_tmpCallsSid);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setTournamentId(_tmpId);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setTournamentImageUrl(_tmpImageUrl);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setTournamentDescription(_tmpDescription);
        final Long _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        }
        _item.setTournamentEndTime(_tmpEndTime);
        final String _tmpScore;
        _tmpScore = _cursor.getString(_cursorIndexOfScore);
        _item.setTournamentScore(_tmpScore);
        // Rows are added in cursor order, which the ORDER BY has set to ascending timestamp.
        _result.add(_item);
      }
      // Returned after the last row. The finally block still closes the cursor and releases the
      // query when this return runs.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData over the same query as getEvents(), and no query runs in this method
   * itself. Room runs the callable when the LiveData becomes active and again after writes that
   * touch reply_events_table, and each run delivers a new list.
   */
  @Override
  public LiveData<List<ChatEvent2>> observeEvents(final String conversationId) {
    final String _sql = "SELECT * FROM reply_events_table WHERE events_conversation_id = ? ORDER BY events_timestamp ASC";
    // The query object is taken and bound once here, so every later run of the callable looks for
    // this same conversationId. Observing another conversation needs another call.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // The table array names reply_events_table as the only table whose changes re-run the query.
    // The false tells Room not to wrap each run in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"reply_events_table"}, false, new Callable<List<ChatEvent2>>() {
      @Override
      public List<ChatEvent2> call() throws Exception {
        // Runs on Room's query executor, not on the thread that called observeEvents(), and has no
        // assertNotSuspendingTransaction() check of its own.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up again on every run, because each run gets a new cursor.
          final int _cursorIndexOfParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfReceiptId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_receipt_id");
          final int _cursorIndexOfTemporary = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_temporary");
          final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_type");
          final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_timestamp");
          final int _cursorIndexOfConversationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_conversation_id");
          final int _cursorIndexOfAuthorUsernameWithDomain = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_author_username_with_domain");
          final int _cursorIndexOfContactRequestState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_contact_request_state");
          final int _cursorIndexOfBody = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_body");
          final int _cursorIndexOfModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_modified");
          final int _cursorIndexOfModifiedTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_modified_timestamp");
          final int _cursorIndexOfConfirmationStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_confirmation_status");
          final int _cursorIndexOfNickname = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_nickname");
          final int _cursorIndexOfLocationLatitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_location_latitude");
          final int _cursorIndexOfLocationLongitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_location_longitude");
          final int _cursorIndexOfShareFileType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_share_file_type");
          final int _cursorIndexOfShareFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_share_file_name");
          final int _cursorIndexOfShareFileSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_share_file_size");
          final int _cursorIndexOfShareFilePath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_share_file_path");
          final int _cursorIndexOfShareFileHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_share_file_height");
          final int _cursorIndexOfShareFileWidth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_share_file_width");
          final int _cursorIndexOfContactMainDeviceUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_shared_contact_username_with_domain");
          final int _cursorIndexOfParticipantsChangeType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_participants_change_type");
          final int _cursorIndexOfAffectedUsers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_affected_users");
          final int _cursorIndexOfNewConversationTopic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_new_conversation_topic");
          final int _cursorIndexOfFileFileUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_file_url");
          final int _cursorIndexOfFileFileType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_file_type");
          final int _cursorIndexOfFileThumbnailFileUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_file_thumbnail_url");
          final int _cursorIndexOfFileMimeType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_file_mime_type");
          final int _cursorIndexOfFileTransferStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_file_transfer_status");
          final int _cursorIndexOfStickerUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_url");
          final int _cursorIndexOfStickerCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_category_id");
          final int _cursorIndexOfStickerId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_id");
          final int _cursorIndexOfVmDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_vm_duration");
          final int _cursorIndexOfStickerGifHighResUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_gif_high_res_url");
          final int _cursorIndexOfStickerGifHighResWidth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_gif_high_res_width");
          final int _cursorIndexOfStickerGifHighResHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_gif_high_res_height");
          final int _cursorIndexOfStickerGifLowResUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_gif_low_res_url");
          final int _cursorIndexOfStickerGifLowResWidth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_gif_low_res_width");
          final int _cursorIndexOfStickerGifLowResHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_gif_low_res_height");
          final int _cursorIndexOfStickerGifType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_gif_type");
          final int _cursorIndexOfStickerGifId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_sticker_gif_id");
          final int _cursorIndexOfCallType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_call_type");
          final int _cursorIndexOfCallDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_call_duration");
          final int _cursorIndexOfCallAnswered = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_call_answered");
          final int _cursorIndexOfCallsSid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "events_calls_sid");
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tournament_id");
          final int _cursorIndexOfImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tournament_image_url");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tournament_description");
          final int _cursorIndexOfEndTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tournament_end_time");
          final int _cursorIndexOfScore = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tournament_score");
          // Each run builds a fresh list, so a list already delivered does not change when the
          // database changes later.
          final List<ChatEvent2> _result = new ArrayList<ChatEvent2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatEvent2 _item;
            _item = new ChatEvent2();
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            _item.setParentId(_tmpParentId);
            final String _tmpReceiptId;
            _tmpReceiptId = _cursor.getString(_cursorIndexOfReceiptId);
            _item.setReceiptId(_tmpReceiptId);
            final Boolean _tmpTemporary;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfTemporary)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfTemporary);
            }
            if (_tmp == null) {
              _tmpTemporary = null;
            } else {
              _tmpTemporary = _tmp != 0;
            }
            _item.setTemporary(_tmpTemporary);
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfType);
            }
            _item.setType(ChatEventCodeConverter.fromDbValue(_tmp_1));
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            final String _tmpConversationId;
            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            _item.setConversationId(_tmpConversationId);
            final String _tmpAuthorUsernameWithDomain;
            _tmpAuthorUsernameWithDomain = _cursor.getString(_cursorIndexOfAuthorUsernameWithDomain);
            _item.setAuthorUsernameWithDomain(_tmpAuthorUsernameWithDomain);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfContactRequestState);
            _item.setContactRequestState(ChatEventTargetConverter.fromDbValue(_tmp_2));
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            _item.setBody(_tmpBody);
            final boolean _tmpModified;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfModified);
            _tmpModified = _tmp_3 != 0;
            _item.setModified(_tmpModified);
            final long _tmpModifiedTimestamp;
            _tmpModifiedTimestamp = _cursor.getLong(_cursorIndexOfModifiedTimestamp);
            _item.setModifiedTimestamp(_tmpModifiedTimestamp);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfConfirmationStatus);
            _item.setConfirmationStatus(ChatEventStateConverter.fromDbValue(_tmp_4));
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            _item.setNickname(_tmpNickname);
            final String _tmpLocationLatitude;
            _tmpLocationLatitude = _cursor.getString(_cursorIndexOfLocationLatitude);
            _item.setLocationLatitude(_tmpLocationLatitude);
            final String _tmpLocationLongitude;
            _tmpLocationLongitude = _cursor.getString(_cursorIndexOfLocationLongitude);
            _item.setLocationLongitude(_tmpLocationLongitude);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfShareFileType);
            _item.setShareFileType(CurrencyConverter.fromDbValue(_tmp_5));
            final String _tmpShareFileName;
            _tmpShareFileName = _cursor.getString(_cursorIndexOfShareFileName);
            _item.setShareFileName(_tmpShareFileName);
            final Long _tmpShareFileSize;
            if (_cursor.isNull(_cursorIndexOfShareFileSize)) {
              _tmpShareFileSize = null;
            } else {
              _tmpShareFileSize = _cursor.getLong(_cursorIndexOfShareFileSize);
            }
            _item.setShareFileSize(_tmpShareFileSize);
            final String _tmpShareFilePath;
            _tmpShareFilePath = _cursor.getString(_cursorIndexOfShareFilePath);
            _item.setShareFilePath(_tmpShareFilePath);
            final Long _tmpShareFileHeight;
            if (_cursor.isNull(_cursorIndexOfShareFileHeight)) {
              _tmpShareFileHeight = null;
            } else {
              _tmpShareFileHeight = _cursor.getLong(_cursorIndexOfShareFileHeight);
            }
            _item.setShareFileHeight(_tmpShareFileHeight);
            final Long _tmpShareFileWidth;
            if (_cursor.isNull(_cursorIndexOfShareFileWidth)) {
              _tmpShareFileWidth = null;
            } else {
              _tmpShareFileWidth = _cursor.getLong(_cursorIndexOfShareFileWidth);
            }
            _item.setShareFileWidth(_tmpShareFileWidth);
            final String _tmpContactMainDeviceUsername;
            _tmpContactMainDeviceUsername = _cursor.getString(_cursorIndexOfContactMainDeviceUsername);
            _item.setSharedContactUsernameWithDomain(_tmpContactMainDeviceUsername);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfParticipantsChangeType);
            _item.setParticipantsChangeType(ChatEventActionConverter.fromDbValue(_tmp_6));
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfAffectedUsers);
            _item.setAffectedUsers(ChatEventTagSetConverter.fromDbValue(_tmp_7));
            final String _tmpNewConversationTopic;
            _tmpNewConversationTopic = _cursor.getString(_cursorIndexOfNewConversationTopic);
            _item.setNewConversationTopic(_tmpNewConversationTopic);
            final String _tmpFileUrl;
            _tmpFileUrl = _cursor.getString(_cursorIndexOfFileFileUrl);
            _item.setFileUrl(_tmpFileUrl);
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfFileFileType)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfFileFileType);
            }
            // A converter that throws here ends this run of the callable, and the finally block
            // still closes the cursor.
            _item.setFileType(PriorityConverter.fromDbValue(_tmp_8));
            final String _tmpFileThumbnailUrl;
            _tmpFileThumbnailUrl = _cursor.getString(_cursorIndexOfFileThumbnailFileUrl);
            _item.setFileThumbnailUrl(_tmpFileThumbnailUrl);
            final String _tmpFileMimeType;
            _tmpFileMimeType = _cursor.getString(_cursorIndexOfFileMimeType);
            _item.setFileMimeType(_tmpFileMimeType);
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfFileTransferStatus);
            _item.setFileTransferStatus(ChatEventSourceConverter.fromDbValue(_tmp_9));
            final String _tmpStickerUrl;
            _tmpStickerUrl = _cursor.getString(_cursorIndexOfStickerUrl);
            _item.setStickerUrl(_tmpStickerUrl);
            final Long _tmpStickerCategoryId;
            if (_cursor.isNull(_cursorIndexOfStickerCategoryId)) {
              _tmpStickerCategoryId = null;
            } else {
              _tmpStickerCategoryId = _cursor.getLong(_cursorIndexOfStickerCategoryId);
            }
            _item.setStickerCategoryId(_tmpStickerCategoryId);
            final Long _tmpStickerId;
            if (_cursor.isNull(_cursorIndexOfStickerId)) {
              _tmpStickerId = null;
            } else {
              _tmpStickerId = _cursor.getLong(_cursorIndexOfStickerId);
            }
            _item.setStickerId(_tmpStickerId);
            final Integer _tmpVmDuration;
            if (_cursor.isNull(_cursorIndexOfVmDuration)) {
              _tmpVmDuration = null;
            } else {
              _tmpVmDuration = _cursor.getInt(_cursorIndexOfVmDuration);
            }
            _item.setVmDuration(_tmpVmDuration);
            final String _tmpStickerGifHighResUrl;
            _tmpStickerGifHighResUrl = _cursor.getString(_cursorIndexOfStickerGifHighResUrl);
            _item.setStickerGifHighResUrl(_tmpStickerGifHighResUrl);
            final Long _tmpStickerGifHighResWidth;
            if (_cursor.isNull(_cursorIndexOfStickerGifHighResWidth)) {
              _tmpStickerGifHighResWidth = null;
            } else {
              _tmpStickerGifHighResWidth = _cursor.getLong(_cursorIndexOfStickerGifHighResWidth);
            }
            _item.setStickerGifHighResWidth(_tmpStickerGifHighResWidth);
            final Long _tmpStickerGifHighResHeight;
            if (_cursor.isNull(_cursorIndexOfStickerGifHighResHeight)) {
              _tmpStickerGifHighResHeight = null;
            } else {
              _tmpStickerGifHighResHeight = _cursor.getLong(_cursorIndexOfStickerGifHighResHeight);
            }
            _item.setStickerGifHighResHeight(_tmpStickerGifHighResHeight);
            final String _tmpStickerGifLowResUrl;
            _tmpStickerGifLowResUrl = _cursor.getString(_cursorIndexOfStickerGifLowResUrl);
            _item.setStickerGifLowResUrl(_tmpStickerGifLowResUrl);
            final Long _tmpStickerGifLowResWidth;
            if (_cursor.isNull(_cursorIndexOfStickerGifLowResWidth)) {
              _tmpStickerGifLowResWidth = null;
            } else {
              _tmpStickerGifLowResWidth = _cursor.getLong(_cursorIndexOfStickerGifLowResWidth);
            }
            _item.setStickerGifLowResWidth(_tmpStickerGifLowResWidth);
            final Long _tmpStickerGifLowResHeight;
            if (_cursor.isNull(_cursorIndexOfStickerGifLowResHeight)) {
              _tmpStickerGifLowResHeight = null;
            } else {
              _tmpStickerGifLowResHeight = _cursor.getLong(_cursorIndexOfStickerGifLowResHeight);
            }
            _item.setStickerGifLowResHeight(_tmpStickerGifLowResHeight);
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfStickerGifType);
            _item.setStickerGifType(ChatEventLevelConverter.fromDbValue(_tmp_10));
            final String _tmpStickerGifId;
            _tmpStickerGifId = _cursor.getString(_cursorIndexOfStickerGifId);
            _item.setStickerGifId(_tmpStickerGifId);
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfCallType);
            // As in the other readers, the call type string, or null, goes to
            // ChatEventKindConverter.fromDbValue() without a check here.
            _item.setCallType(ChatEventKindConverter.fromDbValue(_tmp_11));
            final long _tmpCallDuration;
            _tmpCallDuration = _cursor.getLong(_cursorIndexOfCallDuration);
            _item.setCallDuration(_tmpCallDuration);
            final boolean _tmpCallAnswered;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfCallAnswered);
            _tmpCallAnswered = _tmp_12 != 0;
            _item.setCallAnswered(_tmpCallAnswered);
            final String _tmpCallsSid;
            _tmpCallsSid = _cursor.getString(_cursorIndexOfCallsSid);
            _item.setCallsSid(_tmpCallsSid);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setTournamentId(_tmpId);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item.setTournamentImageUrl(_tmpImageUrl);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setTournamentDescription(_tmpDescription);
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            _item.setTournamentEndTime(_tmpEndTime);
            final String _tmpScore;
            _tmpScore = _cursor.getString(_cursorIndexOfScore);
            // The score stays a String, just as getEvents() returns it.
            _item.setTournamentScore(_tmpScore);
            _result.add(_item);
          }
          // The list returned here becomes the LiveData's next value. A conversation with no rows
          // delivers an empty list.
          return _result;
        } finally {
          // Only the cursor is closed after each run. _statement stays held because later runs
          // reuse it.
          _cursor.close();
        }
      }

      // The query is shared by every run of the callable, so it is released only when the callable itself is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Writes one event through the INSERT OR REPLACE statement of insertAdapter, so a key clash
   * replaces the stored row instead of failing. The long from insertAndReturnId() is returned unchanged.
   */
  @Override
  public long insert(final ChatEvent2 chatEvent) {
    // The same guard as in the other blocking methods; it throws before the transaction opens.
    database.assertNotSuspendingTransaction();
    // The insert runs inside its own transaction, so its effects are committed together or not at
    // all.
    database.beginTransaction();
    try {
      // setTransactionSuccessful() follows insertAndReturnId() inside the try, so it is skipped if insertAndReturnId() throws, while endTransaction() in finally
      // always runs.
      final long _result = insertAdapter.insertAndReturnId(chatEvent);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction() commits only when setTransactionSuccessful() has run. Otherwise the
      // insert is rolled back and the exception from insertAndReturnId() propagates to the caller.
      database.endTransaction();
    }
  }
}
