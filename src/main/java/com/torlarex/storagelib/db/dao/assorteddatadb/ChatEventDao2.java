package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatContactRow;
import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatEvent;
import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatEventDetails;
import com.torlarex.storagelib.db.enums.chatevents.CallEventType;
import com.torlarex.storagelib.db.enums.chatevents.ChatEventType;
import com.torlarex.storagelib.db.enums.chatevents.FileTransferState;
import com.torlarex.storagelib.db.enums.chatevents.MessageSendState;
import com.torlarex.storagelib.db.typeconverters.ChatEventActionConverter;
import com.torlarex.storagelib.db.typeconverters.ChatEventCodeConverter;
import com.torlarex.storagelib.db.typeconverters.ChatEventKindConverter;
import com.torlarex.storagelib.db.typeconverters.ChatEventLevelConverter;
import com.torlarex.storagelib.db.typeconverters.ChatEventSourceConverter;
import com.torlarex.storagelib.db.typeconverters.ChatEventStateConverter;
import com.torlarex.storagelib.db.typeconverters.ChatEventTagSetConverter;
import com.torlarex.storagelib.db.typeconverters.ChatEventTargetConverter;
import com.torlarex.storagelib.db.typeconverters.CurrencyConverter;
import com.torlarex.storagelib.db.typeconverters.PriorityConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for chat_events_table, keyed by events_receipt_id. Lists come in timestamp order.
 * Columns and the ChatEventDetails fields that hold them: events_receipt_id in eventId,
 * events_temporary in enabled, events_type in category, events_timestamp in ordinal,
 * events_conversation_id in roomName, events_author_username_with_domain in authorId,
 * events_contact_request_state in kind, events_body in body, events_modified in muted,
 * events_modified_timestamp in retryCount, events_confirmation_status in source, events_nickname
 * in authorName, events_location_latitude in location, events_location_longitude in note,
 * events_share_file_type in status, events_share_file_name in title, events_share_file_size in
 * sizeBytes, events_share_file_path in url, events_share_file_height in lastReadAt,
 * events_share_file_width in expiresAt, events_shared_contact_username_with_domain in owner,
 * events_participants_change_type in scope, events_affected_users in tagSet,
 * events_new_conversation_topic in subject, events_file_url in attachmentUrl, events_file_type in
 * level, events_file_thumbnail_url in imageUrl, events_file_mime_type in token,
 * events_file_transfer_status in channelType, events_sticker_url in label,
 * events_sticker_category_id in threadId, events_sticker_id in version, events_vm_duration in
 * count, events_sticker_gif_high_res_url in payload, events_sticker_gif_high_res_width in
 * createdAt, events_sticker_gif_high_res_height in updatedAt, events_sticker_gif_low_res_url in
 * extra, events_sticker_gif_low_res_width in startTime, events_sticker_gif_low_res_height in
 * endTime, events_sticker_gif_type in mode, events_sticker_gif_id in tag, events_call_type in
 * state, events_call_duration in durationMs, events_call_answered in visible, events_calls_sid in
 * serverId, tournament_id in reason, tournament_image_url in notes, tournament_description in
 * description, tournament_end_time in deletedAt, tournament_score in summary, reply_id in caption.
 */
public final class ChatEventDao2 extends ChatEventDao {
  private static final String[] COLUMNS = {
      "events_receipt_id",
      "events_temporary",
      "events_type",
      "events_timestamp",
      "events_conversation_id",
      "events_author_username_with_domain",
      "events_contact_request_state",
      "events_body",
      "events_modified",
      "events_modified_timestamp",
      "events_confirmation_status",
      "events_nickname",
      "events_location_latitude",
      "events_location_longitude",
      "events_share_file_type",
      "events_share_file_name",
      "events_share_file_size",
      "events_share_file_path",
      "events_share_file_height",
      "events_share_file_width",
      "events_shared_contact_username_with_domain",
      "events_participants_change_type",
      "events_affected_users",
      "events_new_conversation_topic",
      "events_file_url",
      "events_file_type",
      "events_file_thumbnail_url",
      "events_file_mime_type",
      "events_file_transfer_status",
      "events_sticker_url",
      "events_sticker_category_id",
      "events_sticker_id",
      "events_vm_duration",
      "events_sticker_gif_high_res_url",
      "events_sticker_gif_high_res_width",
      "events_sticker_gif_high_res_height",
      "events_sticker_gif_low_res_url",
      "events_sticker_gif_low_res_width",
      "events_sticker_gif_low_res_height",
      "events_sticker_gif_type",
      "events_sticker_gif_id",
      "events_call_type",
      "events_call_duration",
      "events_call_answered",
      "events_calls_sid",
      "tournament_id",
      "tournament_image_url",
      "tournament_description",
      "tournament_end_time",
      "tournament_score",
      "reply_id"
  };

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChatEventDetails> __insertionAdapterOfChatEventDetails;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTimestamp;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFlag;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByChatId;

  public ChatEventDao2(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatEventDetails = new EntityInsertionAdapter<ChatEventDetails>(__db) {
      @Override
      public String createQuery() {
        // The receipt id is the primary key, so storing an event again replaces the stored row.
        return "INSERT OR REPLACE INTO `chat_events_table` (`events_receipt_id`,`events_temporary`,`events_type`,`events_timestamp`,`events_conversation_id`,`events_author_username_with_domain`,`events_contact_request_state`,`events_body`,`events_modified`,`events_modified_timestamp`,`events_confirmation_status`,`events_nickname`,`events_location_latitude`,`events_location_longitude`,`events_share_file_type`,`events_share_file_name`,`events_share_file_size`,`events_share_file_path`,`events_share_file_height`,`events_share_file_width`,`events_shared_contact_username_with_domain`,`events_participants_change_type`,`events_affected_users`,`events_new_conversation_topic`,`events_file_url`,`events_file_type`,`events_file_thumbnail_url`,`events_file_mime_type`,`events_file_transfer_status`,`events_sticker_url`,`events_sticker_category_id`,`events_sticker_id`,`events_vm_duration`,`events_sticker_gif_high_res_url`,`events_sticker_gif_high_res_width`,`events_sticker_gif_high_res_height`,`events_sticker_gif_low_res_url`,`events_sticker_gif_low_res_width`,`events_sticker_gif_low_res_height`,`events_sticker_gif_type`,`events_sticker_gif_id`,`events_call_type`,`events_call_duration`,`events_call_answered`,`events_calls_sid`,`tournament_id`,`tournament_image_url`,`tournament_description`,`tournament_end_time`,`tournament_score`,`reply_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ChatEventDetails value) {
        bindString(statement, 1, value.getEventId());
        if (value.getEnabled() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getEnabled() ? 1 : 0);
        }
        bindInteger(statement, 3, value.getCategory() == null ? null : ChatEventCodeConverter.toDbValue(value.getCategory()));
        statement.bindLong(4, value.getOrdinal());
        bindString(statement, 5, value.getRoomName());
        bindString(statement, 6, value.getAuthorId());
        bindString(statement, 7, value.getKind() == null ? null : ChatEventTargetConverter.toDbValue(value.getKind()));
        bindString(statement, 8, value.getBody());
        statement.bindLong(9, value.isMuted() ? 1 : 0);
        statement.bindLong(10, value.getRetryCount());
        bindString(statement, 11, value.getSource() == null ? null : ChatEventStateConverter.toDbValue(value.getSource()));
        bindString(statement, 12, value.getAuthorName());
        bindString(statement, 13, value.getLocation());
        bindString(statement, 14, value.getNote());
        bindString(statement, 15, value.getStatus() == null ? null : CurrencyConverter.toDbValue(value.getStatus()));
        bindString(statement, 16, value.getTitle());
        if (value.getSizeBytes() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, value.getSizeBytes());
        }
        bindString(statement, 18, value.getUrl());
        if (value.getLastReadAt() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, value.getLastReadAt());
        }
        if (value.getExpiresAt() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, value.getExpiresAt());
        }
        bindString(statement, 21, value.getOwner());
        bindString(statement, 22, value.getScope() == null ? null : ChatEventActionConverter.toDbValue(value.getScope()));
        bindString(statement, 23, value.getTagSet() == null ? null : ChatEventTagSetConverter.toDbValue(value.getTagSet()));
        bindString(statement, 24, value.getSubject());
        bindString(statement, 25, value.getAttachmentUrl());
        bindInteger(statement, 26, value.getLevel() == null ? null : PriorityConverter.toDbValue(value.getLevel()));
        bindString(statement, 27, value.getImageUrl());
        bindString(statement, 28, value.getToken());
        bindString(statement, 29, value.getChannelType() == null ? null : ChatEventSourceConverter.toDbValue(value.getChannelType()));
        bindString(statement, 30, value.getLabel());
        if (value.getThreadId() == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, value.getThreadId());
        }
        if (value.getVersion() == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, value.getVersion());
        }
        if (value.getCount() == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, value.getCount());
        }
        bindString(statement, 34, value.getPayload());
        if (value.getCreatedAt() == null) {
          statement.bindNull(35);
        } else {
          statement.bindLong(35, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          statement.bindNull(36);
        } else {
          statement.bindLong(36, value.getUpdatedAt());
        }
        bindString(statement, 37, value.getExtra());
        if (value.getStartTime() == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          statement.bindNull(39);
        } else {
          statement.bindLong(39, value.getEndTime());
        }
        bindString(statement, 40, value.getMode() == null ? null : ChatEventLevelConverter.toDbValue(value.getMode()));
        bindString(statement, 41, value.getTag());
        bindString(statement, 42, value.getState() == null ? null : ChatEventKindConverter.toDbValue(value.getState()));
        statement.bindLong(43, value.getDurationMs());
        statement.bindLong(44, value.isVisible() ? 1 : 0);
        bindString(statement, 45, value.getServerId());
        bindString(statement, 46, value.getReason());
        bindString(statement, 47, value.getNotes());
        bindString(statement, 48, value.getDescription());
        if (value.getDeletedAt() == null) {
          statement.bindNull(49);
        } else {
          statement.bindLong(49, value.getDeletedAt());
        }
        bindString(statement, 50, value.getSummary());
        bindString(statement, 51, value.getCaption());
      }
    };
    this.__preparedStmtOfUpdateTimestamp = shared(__db, "UPDATE chat_events_table SET events_timestamp = ? WHERE events_receipt_id = ?");
    this.__preparedStmtOfUpdateFlag = shared(__db, "UPDATE chat_events_table SET events_call_type = ?, events_call_duration = ?, events_call_answered = ? WHERE events_receipt_id = ?");
    this.__preparedStmtOfUpdateStatus = shared(__db, "UPDATE chat_events_table SET events_confirmation_status = ? WHERE events_receipt_id = ?");
    this.__preparedStmtOfDeleteById = shared(__db, "DELETE FROM chat_events_table WHERE events_receipt_id = ?");
    this.__preparedStmtOfDeleteByChatId = shared(__db, "DELETE FROM chat_events_table WHERE events_conversation_id = ?");
  }

  private static SharedSQLiteStatement shared(final RoomDatabase db, final String query) {
    return new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return query;
      }
    };
  }

  private static void bindString(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  private static void bindInteger(final SupportSQLiteStatement statement, final int index, final Integer value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, value);
    }
  }

  private static void bindString(final RoomSQLiteQuery statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  private static int[] indices(final Cursor cursor) {
    final int[] index = new int[COLUMNS.length];
    for (int i = 0; i < COLUMNS.length; i++) {
      index[i] = CursorUtil.getColumnIndexOrThrow(cursor, COLUMNS[i]);
    }
    return index;
  }

  private static ChatEventDetails readEvent(final Cursor cursor, final int[] index) {
    final ChatEventDetails event = new ChatEventDetails();
    event.setEventId(cursor.getString(index[0]));
    event.setEnabled(cursor.isNull(index[1]) ? null : cursor.getInt(index[1]) != 0);
    event.setCategory(cursor.isNull(index[2]) ? null : ChatEventCodeConverter.fromDbValue(cursor.getInt(index[2])));
    event.setOrdinal(cursor.getLong(index[3]));
    event.setRoomName(cursor.getString(index[4]));
    event.setAuthorId(cursor.getString(index[5]));
    event.setKind(cursor.isNull(index[6]) ? null : ChatEventTargetConverter.fromDbValue(cursor.getString(index[6])));
    event.setBody(cursor.getString(index[7]));
    event.setMuted(cursor.getInt(index[8]) != 0);
    event.setRetryCount(cursor.getLong(index[9]));
    event.setSource(cursor.isNull(index[10]) ? null : ChatEventStateConverter.fromDbValue(cursor.getString(index[10])));
    event.setAuthorName(cursor.getString(index[11]));
    event.setLocation(cursor.getString(index[12]));
    event.setNote(cursor.getString(index[13]));
    event.setStatus(cursor.isNull(index[14]) ? null : CurrencyConverter.fromDbValue(cursor.getString(index[14])));
    event.setTitle(cursor.getString(index[15]));
    event.setSizeBytes(cursor.isNull(index[16]) ? null : cursor.getLong(index[16]));
    event.setUrl(cursor.getString(index[17]));
    event.setLastReadAt(cursor.isNull(index[18]) ? null : cursor.getLong(index[18]));
    event.setExpiresAt(cursor.isNull(index[19]) ? null : cursor.getLong(index[19]));
    event.setOwner(cursor.getString(index[20]));
    event.setScope(cursor.isNull(index[21]) ? null : ChatEventActionConverter.fromDbValue(cursor.getString(index[21])));
    event.setTagSet(cursor.isNull(index[22]) ? null : ChatEventTagSetConverter.fromDbValue(cursor.getString(index[22])));
    event.setSubject(cursor.getString(index[23]));
    event.setAttachmentUrl(cursor.getString(index[24]));
    event.setLevel(cursor.isNull(index[25]) ? null : PriorityConverter.fromDbValue(cursor.getInt(index[25])));
    event.setImageUrl(cursor.getString(index[26]));
    event.setToken(cursor.getString(index[27]));
    event.setChannelType(cursor.isNull(index[28]) ? null : ChatEventSourceConverter.fromDbValue(cursor.getString(index[28])));
    event.setLabel(cursor.getString(index[29]));
    event.setThreadId(cursor.isNull(index[30]) ? null : cursor.getLong(index[30]));
    event.setVersion(cursor.isNull(index[31]) ? null : cursor.getLong(index[31]));
    event.setCount(cursor.isNull(index[32]) ? null : cursor.getInt(index[32]));
    event.setPayload(cursor.getString(index[33]));
    event.setCreatedAt(cursor.isNull(index[34]) ? null : cursor.getLong(index[34]));
    event.setUpdatedAt(cursor.isNull(index[35]) ? null : cursor.getLong(index[35]));
    event.setExtra(cursor.getString(index[36]));
    event.setStartTime(cursor.isNull(index[37]) ? null : cursor.getLong(index[37]));
    event.setEndTime(cursor.isNull(index[38]) ? null : cursor.getLong(index[38]));
    event.setMode(cursor.isNull(index[39]) ? null : ChatEventLevelConverter.fromDbValue(cursor.getString(index[39])));
    event.setTag(cursor.getString(index[40]));
    event.setState(cursor.isNull(index[41]) ? null : ChatEventKindConverter.fromDbValue(cursor.getString(index[41])));
    event.setDurationMs(cursor.getLong(index[42]));
    event.setVisible(cursor.getInt(index[43]) != 0);
    event.setServerId(cursor.getString(index[44]));
    event.setReason(cursor.getString(index[45]));
    event.setNotes(cursor.getString(index[46]));
    event.setDescription(cursor.getString(index[47]));
    event.setDeletedAt(cursor.isNull(index[48]) ? null : cursor.getLong(index[48]));
    event.setSummary(cursor.getString(index[49]));
    event.setCaption(cursor.getString(index[50]));
    return event;
  }

  private List<ChatEventDetails> readEvents(final RoomSQLiteQuery statement) {
    final Cursor _cursor = DBUtil.query(__db, statement, false, null);
    try {
      final int[] _index = indices(_cursor);
      final List<ChatEventDetails> _result = new ArrayList<ChatEventDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readEvent(_cursor, _index));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private List<ChatEventDetails> queryEvents(final RoomSQLiteQuery statement) {
    __db.assertNotSuspendingTransaction();
    try {
      return readEvents(statement);
    } finally {
      statement.release();
    }
  }

  private int execute(final SharedSQLiteStatement shared, final SupportSQLiteStatement _stmt) {
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      shared.release(_stmt);
    }
  }

  private int count(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private LiveData<List<ChatEventDetails>> observeEvents(final RoomSQLiteQuery _statement) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"chat_events_table"}, false, new Callable<List<ChatEventDetails>>() {
      @Override
      public List<ChatEventDetails> call() throws Exception {
        return readEvents(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  protected LiveData<List<ChatContactRow>> observeByStatus(final MessageSendState status) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT events_receipt_id, events_conversation_id FROM chat_events_table WHERE events_confirmation_status = ? ORDER BY events_timestamp ASC", 1);
    bindString(_statement, 1, status == null ? null : ChatEventStateConverter.toDbValue(status));
    return __db.getInvalidationTracker().createLiveData(new String[]{"chat_events_table"}, false, new Callable<List<ChatContactRow>>() {
      @Override
      public List<ChatContactRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ChatContactRow> _result = new ArrayList<ChatContactRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatContactRow _item = new ChatContactRow();
            _item.setId(_cursor.getString(0));
            _item.setName(_cursor.getString(1));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long insertEvent(final ChatEventDetails item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfChatEventDetails.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertEvents(final List<ChatEventDetails> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfChatEventDetails.insertAndReturnIdsArray(events);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The number of events stored for the conversation.
   */
  @Override
  public int countUnread(final String chatId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM chat_events_table WHERE events_conversation_id = ?", 1);
    bindString(_statement, 1, chatId);
    return count(_statement);
  }

  @Override
  public int updateTimestamp(final String eventId, final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimestamp.acquire();
    _stmt.bindLong(1, timestamp);
    bindString(_stmt, 2, eventId);
    return execute(__preparedStmtOfUpdateTimestamp, _stmt);
  }

  @Override
  public LiveData<List<ChatEventDetails>> observeEventsSince(final String chatId, final long timestamp) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_events_table WHERE events_conversation_id = ? AND events_timestamp > ? ORDER BY events_timestamp ASC", 2);
    bindString(_statement, 1, chatId);
    _statement.bindLong(2, timestamp);
    return observeEvents(_statement);
  }

  @Override
  public List<ChatEventDetails> getEventsByType(final String chatId, final ChatEventType type) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_events_table WHERE events_conversation_id = ? AND events_type = ? ORDER BY events_timestamp ASC", 2);
    bindString(_statement, 1, chatId);
    final Integer _tmp = type == null ? null : ChatEventCodeConverter.toDbValue(type);
    if (_tmp == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, _tmp);
    }
    return queryEvents(_statement);
  }

  /**
   * Sets the call type, duration and answered flag of one event.
   */
  @Override
  public int updateFlag(final String eventId, final CallEventType callType, final long callDuration, final boolean callAnswered) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFlag.acquire();
    bindString(_stmt, 1, callType == null ? null : ChatEventKindConverter.toDbValue(callType));
    _stmt.bindLong(2, callDuration);
    _stmt.bindLong(3, callAnswered ? 1 : 0);
    bindString(_stmt, 4, eventId);
    return execute(__preparedStmtOfUpdateFlag, _stmt);
  }

  @Override
  public ChatEventDetails getEventById(final String eventId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_events_table WHERE events_receipt_id = ?", 1);
    bindString(_statement, 1, eventId);
    final List<ChatEventDetails> _rows = queryEvents(_statement);
    return _rows.isEmpty() ? null : _rows.get(0);
  }

  /**
   * The receipt id of the newest event of the conversation with this body and type, at or before
   * the timestamp; null when none matches.
   */
  @Override
  public String findLatestId(final String chatId, final String text, final ChatEventType type, final long timestamp) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT events_receipt_id FROM chat_events_table WHERE events_conversation_id = ? AND events_body = ? AND events_type = ? AND events_timestamp <= ? ORDER BY events_timestamp DESC LIMIT 1", 4);
    bindString(_statement, 1, chatId);
    bindString(_statement, 2, text);
    final Integer _tmp = type == null ? null : ChatEventCodeConverter.toDbValue(type);
    if (_tmp == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, _tmp);
    }
    _statement.bindLong(4, timestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getString(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteById(final String eventId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    bindString(_stmt, 1, eventId);
    return execute(__preparedStmtOfDeleteById, _stmt);
  }

  @Override
  public int deleteChatEvents(final String chatId) {
    return deleteByChatId(chatId);
  }

  @Override
  public List<ChatEventDetails> getEventsSince(final String chatId, final long timestamp) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_events_table WHERE events_conversation_id = ? AND events_timestamp > ? ORDER BY events_timestamp ASC", 2);
    bindString(_statement, 1, chatId);
    _statement.bindLong(2, timestamp);
    return queryEvents(_statement);
  }

  /**
   * The event as a ChatEvent: author, body, types, time and conversation, with the modified flag
   * as read, the temporary flag as pinned and the modified time as sequence.
   */
  @Override
  public ChatEvent getEventStats(final String eventId) {
    final ChatEventDetails _details = getEventById(eventId);
    if (_details == null) {
      return null;
    }
    final ChatEvent _result = new ChatEvent();
    _result.setSender(_details.getAuthorId());
    _result.setRead(_details.isMuted());
    _result.setType(_details.getState());
    _result.setCategory(_details.getCategory());
    _result.setTimestamp(_details.getOrdinal());
    _result.setMessage(_details.getBody());
    _result.setExtra(_details.getSubject());
    _result.setRoomId(_details.getRoomName());
    _result.setPinned(Boolean.TRUE.equals(_details.getEnabled()));
    _result.setSequence(_details.getRetryCount());
    return _result;
  }

  @Override
  public int clearChat(final String chatId) {
    return deleteByChatId(chatId);
  }

  @Override
  public int updateStatus(final String eventId, final MessageSendState state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    bindString(_stmt, 1, state == null ? null : ChatEventStateConverter.toDbValue(state));
    bindString(_stmt, 2, eventId);
    return execute(__preparedStmtOfUpdateStatus, _stmt);
  }

  @Override
  public int deleteByChatId(final String chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChatId.acquire();
    bindString(_stmt, 1, chatId);
    return execute(__preparedStmtOfDeleteByChatId, _stmt);
  }

  @Override
  public int deleteByIds(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM chat_events_table WHERE events_receipt_id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : ids) {
      bindString(_stmt, _argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ChatEventDetails>> observeByChatId(final String chatId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_events_table WHERE events_conversation_id = ? ORDER BY events_timestamp ASC", 1);
    bindString(_statement, 1, chatId);
    return observeEvents(_statement);
  }

  /**
   * Sets the transfer status of every event whose status is one of kinds to kind (start-up marks
   * the transfers left pending as failed); returns how many rows changed.
   */
  @Override
  public int countByKinds(final List<FileTransferState> kinds, final FileTransferState kind) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE chat_events_table SET events_file_transfer_status = ? WHERE events_file_transfer_status IN (");
    StringUtil.appendPlaceholders(_stringBuilder, kinds.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    bindString(_stmt, 1, kind == null ? null : ChatEventSourceConverter.toDbValue(kind));
    int _argIndex = 2;
    for (FileTransferState _item : kinds) {
      bindString(_stmt, _argIndex, _item == null ? null : ChatEventSourceConverter.toDbValue(_item));
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}