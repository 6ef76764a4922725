/*
 * Runs every transfer-history query against file_transfer_history_table through Room, with
 * hand-written SQL, parameter binding and cursor mapping. The constructor builds an insert
 * adapter, an update adapter and three reusable delete statements over one database handle, and
 * each method acquires what it needs and releases it in a finally block. Each write runs in its
 * own transaction that is marked successful only after the statement returns, so a thrown error
 * ends it without committing. Record properties are paired with columns by position rather than by
 * matching names, and the reads use the same pairing as the writes.
 */
package com.torlarex.storagelib.db.dao.filetransferhistorydb;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.filetransferhistorydb.FileTransferHistoryRecord;
import com.torlarex.storagelib.db.entities.filetransferhistorydb.FileTransferInfo;
import com.torlarex.storagelib.db.typeconverters.ChatEventCodeConverter;
import com.torlarex.storagelib.db.typeconverters.PriorityConverter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class FileTransferHistoryDaoImpl extends FileTransferHistoryDao {
  /**
   * Shared database handle; every adapter and statement below is built on it, and all transactions
   * in this class begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * Runs the INSERT OR REPLACE built below; its bind fills all 15 placeholders from one record.
   */
  private final EntityInsertionAdapter<FileTransferHistoryRecord> __insertionAdapterOfFileTransferHistoryRecord;

  /**
   * Runs the UPDATE built below, binding 16 placeholders: the 15 columns and then the row id again
   * for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<FileTransferHistoryRecord> __updateAdapterOfFileTransferHistoryRecord;

  /**
   * Each shared statement is reused across calls, so every acquire must be paired with a release
   * after the call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByConversationJid;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByReceiptId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByFileUrl;

  /**
   * Builds all adapters and statements up front; each createQuery only supplies SQL text, which
   * Room compiles when the statement is first acquired.
   */
  public FileTransferHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileTransferHistoryRecord = new EntityInsertionAdapter<FileTransferHistoryRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a transferId of 0 as NULL, for example for a record that has no id
        // yet; any other id is written as given, and under OR REPLACE a row that conflicts on a
        // unique column is deleted before the new row goes in.
        return "INSERT OR REPLACE INTO `file_transfer_history_table` (`fth_row_id`,`fth_receipt_id`,`fth_event_type`,`fth_event_ts`,`fth_conversation_jid`,`fth_author_id`,`fth_file_url`,`fth_file_thumbnail_url`,`fth_file_type`,`fth_file_mime_type`,`fth_file_size`,`fth_file_image_height`,`fth_file_image_width`,`fth_file_name`,`fth_file_path`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileTransferHistoryRecord value) {
        // Properties go to columns by position: transferId to fth_row_id, localPath to
        // fth_receipt_id, chatEventType to fth_event_type, fileSize to fth_event_ts, remoteUrl to
        // fth_conversation_jid, fileId to fth_author_id, displayName to fth_file_url,
        // conversationId to fth_file_thumbnail_url, fileType to fth_file_type, thumbnailPath to
        // fth_file_mime_type, the three times to size, height and width, remoteId to fth_file_name
        // and errorMessage to fth_file_path.
        stmt.bindLong(1, value.getTransferId());
        if (value.getLocalPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalPath());
        }
        final Integer _tmp;
        // When the converter yields null, the column is stored as NULL rather than a number.
        _tmp = ChatEventCodeConverter.toDbValue(value.getChatEventType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // Primitive long properties are bound directly and are never NULL.
        stmt.bindLong(4, value.getFileSize());
        if (value.getRemoteUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRemoteUrl());
        }
        if (value.getFileId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFileId());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDisplayName());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getConversationId());
        }
        final Integer _tmp_1;
        // fileType is stored through PriorityConverter and, like the event type, becomes NULL when
        // the converter returns null.
        _tmp_1 = PriorityConverter.toDbValue(value.getFileType());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        if (value.getThumbnailPath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getThumbnailPath());
        }
        stmt.bindLong(11, value.getStartTime());
        stmt.bindLong(12, value.getEndTime());
        stmt.bindLong(13, value.getUpdatedTime());
        if (value.getRemoteId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRemoteId());
        }
        if (value.getErrorMessage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getErrorMessage());
        }
      }
    };
    this.__updateAdapterOfFileTransferHistoryRecord = new EntityDeletionOrUpdateAdapter<FileTransferHistoryRecord>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw; update() then ends its transaction without
        // committing.
        return "UPDATE OR ABORT `file_transfer_history_table` SET `fth_row_id` = ?,`fth_receipt_id` = ?,`fth_event_type` = ?,`fth_event_ts` = ?,`fth_conversation_jid` = ?,`fth_author_id` = ?,`fth_file_url` = ?,`fth_file_thumbnail_url` = ?,`fth_file_type` = ?,`fth_file_mime_type` = ?,`fth_file_size` = ?,`fth_file_image_height` = ?,`fth_file_image_width` = ?,`fth_file_name` = ?,`fth_file_path` = ? WHERE `fth_row_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileTransferHistoryRecord value) {
        // Placeholders 1 to 15 follow the same property order as the insert, so both writes fill
        // each column from the same property.
        stmt.bindLong(1, value.getTransferId());
        if (value.getLocalPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalPath());
        }
        final Integer _tmp;
        _tmp = ChatEventCodeConverter.toDbValue(value.getChatEventType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        stmt.bindLong(4, value.getFileSize());
        if (value.getRemoteUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRemoteUrl());
        }
        if (value.getFileId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFileId());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDisplayName());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getConversationId());
        }
        final Integer _tmp_1;
        _tmp_1 = PriorityConverter.toDbValue(value.getFileType());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        if (value.getThumbnailPath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getThumbnailPath());
        }
        stmt.bindLong(11, value.getStartTime());
        stmt.bindLong(12, value.getEndTime());
        stmt.bindLong(13, value.getUpdatedTime());
        if (value.getRemoteId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRemoteId());
        }
        if (value.getErrorMessage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getErrorMessage());
        }
        // Placeholder 16 finds the row by its current transferId; since placeholder 1 sets
        // fth_row_id to that same value, the key never changes here.
        stmt.bindLong(16, value.getTransferId());
      }
    };
    this.__preparedStmtOfDeleteByConversationJid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM file_transfer_history_table WHERE fth_conversation_jid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByReceiptId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM file_transfer_history_table WHERE fth_receipt_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByFileUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Substring match: a fileUrl of abc builds the pattern %abc% and deletes rows whose
        // fth_file_url contains abc anywhere, such as x/abc.png; any % or _ inside the argument
        // also acts as a wildcard.
        final String _query = "DELETE FROM file_transfer_history_table WHERE fth_file_url LIKE '%' || ? || '%'";
        return _query;
      }
    };
  }

  @Override
  public long insert(final FileTransferHistoryRecord fileTransferHistoryRecord) {
    // Room throws here if the caller is inside a suspending transaction, where this blocking call
    // is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the written row, which under OR REPLACE is that of
      // the newly inserted row.
      long _result = __insertionAdapterOfFileTransferHistoryRecord.insertAndReturnId(fileTransferHistoryRecord);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ends the transaction on both paths; without the success mark set above, the insert is
      // rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public FileTransferHistoryRecord getByReceiptId(final String receiptId) {
    // Compares against fth_receipt_id, the column that holds the localPath property.
    final String _sql = "SELECT * FROM file_transfer_history_table WHERE fth_receipt_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null receiptId binds NULL, and = NULL is never true in SQL, so the method then returns
    // null.
    if (receiptId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, receiptId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up each column by name and throws if the result lacks it, so a schema change fails
      // here rather than reading a wrong column.
      final int _cursorIndexOfRowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fth_row_id");
      final int _cursorIndexOfReceiptId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fth_receipt_id");
      final int _cursorIndexOfEventType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fth_event_type");
      final int _cursorIndexOfEventTs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fth_event_ts");
      final int _cursorIndexOfConversationJid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fth_conversation_jid");
      final int _cursorIndexOfAuthorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fth_author_id");
      final int _cursorIndexOfFileUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fth_file_url");
      final int _cursorIndexOfFileThumbnailUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fth_file_thumbnail_url");
      final int _cursorIndexOfFileType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fth_file_type");
      final int _cursorIndexOfFileMimeType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fth_file_mime_type");
      final int _cursorIndexOfFileSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fth_file_size");
      final int _cursorIndexOfFileImageHeight = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fth_file_image_height");
      final int _cursorIndexOfFileImageWidth = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fth_file_image_width");
      final int _cursorIndexOfFileName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fth_file_name");
      final int _cursorIndexOfFilePath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fth_file_path");
      final FileTransferHistoryRecord _result;
      // Only the first row is mapped; when several rows share the receipt id the rest are ignored,
      // and which one comes first is up to SQLite since there is no ORDER BY.
      if (_cursor.moveToFirst()) {
        _result = new FileTransferHistoryRecord();
        final long _tmpTransferId;
        _tmpTransferId = _cursor.getLong(_cursorIndexOfRowId);
        _result.setTransferId(_tmpTransferId);
        final String _tmpLocalPath;
        // fth_receipt_id fills localPath, mirroring placeholder 2 of the insert.
        if (_cursor.isNull(_cursorIndexOfReceiptId)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfReceiptId);
        }
        _result.setLocalPath(_tmpLocalPath);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfEventType);
        }
        _result.setChatEventType(ChatEventCodeConverter.fromDbValue(_tmp));
        final long _tmpFileSize;
        // fth_event_ts fills fileSize, mirroring placeholder 4.
        _tmpFileSize = _cursor.getLong(_cursorIndexOfEventTs);
        _result.setFileSize(_tmpFileSize);
        final String _tmpRemoteUrl;
        if (_cursor.isNull(_cursorIndexOfConversationJid)) {
          _tmpRemoteUrl = null;
        } else {
          _tmpRemoteUrl = _cursor.getString(_cursorIndexOfConversationJid);
        }
        _result.setRemoteUrl(_tmpRemoteUrl);
        final String _tmpFileId;
        if (_cursor.isNull(_cursorIndexOfAuthorId)) {
          _tmpFileId = null;
        } else {
          _tmpFileId = _cursor.getString(_cursorIndexOfAuthorId);
        }
        _result.setFileId(_tmpFileId);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfFileUrl)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfFileUrl);
        }
        _result.setDisplayName(_tmpDisplayName);
        final String _tmpThumbnailPath;
        // Columns are read out of table order here, but each still lands in the property it was
        // written from, such as fth_file_mime_type back into thumbnailPath.
        if (_cursor.isNull(_cursorIndexOfFileMimeType)) {
          _tmpThumbnailPath = null;
        } else {
          _tmpThumbnailPath = _cursor.getString(_cursorIndexOfFileMimeType);
        }
        _result.setThumbnailPath(_tmpThumbnailPath);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfFileType);
        }
        _result.setFileType(PriorityConverter.fromDbValue(_tmp_1));
        final String _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfFileThumbnailUrl)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getString(_cursorIndexOfFileThumbnailUrl);
        }
        _result.setConversationId(_tmpConversationId);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfFileSize);
        _result.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfFileImageHeight);
        _result.setEndTime(_tmpEndTime);
        final long _tmpUpdatedTime;
        _tmpUpdatedTime = _cursor.getLong(_cursorIndexOfFileImageWidth);
        _result.setUpdatedTime(_tmpUpdatedTime);
        final String _tmpRemoteId;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpRemoteId = null;
        } else {
          _tmpRemoteId = _cursor.getString(_cursorIndexOfFileName);
        }
        _result.setRemoteId(_tmpRemoteId);
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfFilePath);
        }
        _result.setErrorMessage(_tmpErrorMessage);
      } else {
        // No matching row gives null, not an empty record.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query object even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteByConversationJid(final String conversationJid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByConversationJid.acquire();
    if (conversationJid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, conversationJid);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows deleted, 0 when none match.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing after the transaction ends frees the shared statement for the next caller.
      __preparedStmtOfDeleteByConversationJid.release(_stmt);
    }
  }

  /**
   * Builds the IN list per call because its placeholder count follows the list size: three ids
   * give IN (?,?,?) bound at positions 1 to 3.
   */
  @Override
  public int deleteByReceiptIds(final List<String> receiptIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM file_transfer_history_table WHERE fth_receipt_id IN (");
    // A null list throws NullPointerException here, before anything is compiled or deleted.
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, receiptIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call rather than shared, since the SQL text changes with the list
    // length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : receiptIds) {
      // A null entry binds NULL, which matches no row in an IN list; duplicate ids simply match
      // the same rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The whole delete is one statement in one transaction, so either all matching rows go or none
    // do.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes rows whose fth_file_url, the column written from displayName, contains fileUrl and
   * returns how many; a null fileUrl makes the pattern NULL, which matches nothing.
   */
  @Override
  public int deleteByFileUrl(final String fileUrl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFileUrl.acquire();
    if (fileUrl == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, fileUrl);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByFileUrl.release(_stmt);
    }
  }

  /**
   * Overwrites the row whose fth_row_id equals the record's transferId with all of its columns and
   * returns rows changed: 0 when no row has that id, since nothing is inserted.
   */
  @Override
  public int update(final FileTransferHistoryRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle binds the record and returns the statement's changed-row count, added to a total
      // that starts at 0.
      _total += __updateAdapterOfFileTransferHistoryRecord.handle(record);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FileTransferInfo> getSummariesByConversationJid(final String conversationJid) {
    // Reads only three columns of every row in the conversation, matched on fth_conversation_jid,
    // which is written from remoteUrl.
    final String _sql = "SELECT fth_conversation_jid, fth_receipt_id, fth_event_ts FROM file_transfer_history_table WHERE fth_conversation_jid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (conversationJid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, conversationJid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConversationJid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fth_conversation_jid");
      final int _cursorIndexOfReceiptId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fth_receipt_id");
      final int _cursorIndexOfEventTs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fth_event_ts");
      // Presized to the row count; when no row matches, the loop never runs and an empty list, not
      // null, is returned.
      final List<FileTransferInfo> _result = new ArrayList<FileTransferInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FileTransferInfo _item;
        _item = new FileTransferInfo();
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfConversationJid)) {
          _tmpPath = null;
        } else {
          // fth_conversation_jid goes into path, fth_receipt_id into mimeType and fth_event_ts
          // into fileSize.
          _tmpPath = _cursor.getString(_cursorIndexOfConversationJid);
        }
        _item.setPath(_tmpPath);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfReceiptId)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfReceiptId);
        }
        _item.setMimeType(_tmpMimeType);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfEventTs);
        _item.setFileSize(_tmpFileSize);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
