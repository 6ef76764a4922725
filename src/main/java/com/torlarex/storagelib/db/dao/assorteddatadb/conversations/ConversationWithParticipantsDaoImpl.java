/*
 * Loads a conversation row and its participants as a ConversationDetails.
 * getConversationWithParticipants runs the conversation query and gathers each distinct
 * conversation id from the result into a map of empty lists. It passes that map to
 * loadParticipants, which fills the lists in place with a second query on the participants table;
 * only then is the first conversation row turned into the result. The map is the state shared by
 * the two methods: its keys drive the IN query, and its list values are the objects handed back to
 * the caller.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.conversations;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.torlarex.storagelib.db.entities.assorteddatadb.conversations.ConversationEntity;
import com.torlarex.storagelib.db.entities.assorteddatadb.conversations.ConversationDetails;
import com.torlarex.storagelib.db.entities.assorteddatadb.conversations.ConversationParticipant;

import java.util.ArrayList;

/**
 * Reads one conversation and its participant rows with two queries that both run inside a single
 * beginTransaction()/endTransaction() pair.
 */
public final class ConversationWithParticipantsDaoImpl extends ConversationWithParticipantsDao {
  private final RoomDatabase __db;

  public ConversationWithParticipantsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public ConversationDetails getConversationWithParticipants(final String conversationId) {
    // The argument count passed to acquire() must equal the number of ? placeholders, here one.
    final String _sql = "SELECT * FROM conversations_table WHERE conversations_conversation_id = ?";
    final int _argCount = 1;
    // RoomSQLiteQuery.acquire takes a pooled query object, which release() in the inner finally
    // returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    __db.assertNotSuspendingTransaction();
    // Opening the transaction before the first query means the participant query reads the same
    // database state as the conversation query.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // getColumnIndexOrThrow throws if a column is absent from the SELECT * result, unlike the
        // getColumnIndex lookups in loadParticipants, which return -1.
        final int _cursorIndexOfConversationsConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversations_conversation_id");
        final int _cursorIndexOfConversationsTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "conversations_topic");
        final int _cursorIndexOfConversationsOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversations_owner_id");
        final int _cursorIndexOfConversationsCurrentUserInConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversations_current_user_in_conversation");
        // Keys are conversation ids; each value starts as an empty list and is filled by
        // loadParticipants.
        final ArrayMap<String, ArrayList<ConversationParticipant>> _collectionParticipants = new ArrayMap<String, ArrayList<ConversationParticipant>>();
        while (_cursor.moveToNext()) {
          // Rows with a NULL id get no map entry, since they cannot match any participant key.
          if (_cursor.isNull(_cursorIndexOfConversationsConversationId)) {
            continue;
          }
          final String _tmpKey = _cursor.getString(_cursorIndexOfConversationsConversationId);
          ArrayList<ConversationParticipant> _tmpParticipantsCollection = _collectionParticipants.get(_tmpKey);
          // A repeated id reuses the existing list, so each id appears once in the map and later
          // gets exactly one IN placeholder.
          if (_tmpParticipantsCollection == null) {
            _tmpParticipantsCollection = new ArrayList<ConversationParticipant>();
            _collectionParticipants.put(_tmpKey, _tmpParticipantsCollection);
          }
        }
        // Rewinds the cursor that the first pass left past its last row, so it can be read again
        // once the participants are loaded.
        _cursor.moveToPosition(-1);
        // Fills the lists in place; the lists stored in the map are the same objects read back
        // below.
        loadParticipants(_collectionParticipants);
        final ConversationDetails _result;
        // Only the first row becomes the result. Example: an id with no conversation yields an
        // empty cursor, moveToFirst() is false, and the method returns null.
        if (_cursor.moveToFirst()) {
          final ConversationEntity _tmpConversation;
          // If all four columns are NULL, the conversation part is left null while the details
          // object is still built.
          if (_cursor.isNull(_cursorIndexOfConversationsConversationId) && _cursor.isNull(_cursorIndexOfConversationsTopic) && _cursor.isNull(_cursorIndexOfConversationsOwnerId) && _cursor.isNull(_cursorIndexOfConversationsCurrentUserInConversation)) {
            _tmpConversation = null;
          } else {
            _tmpConversation = new ConversationEntity();
            // Reads the columns back into the same setters that insert reads from: conversation id
            // into title, topic into summary, and owner id into display name.
            _tmpConversation.setTitle(_cursor.getString(_cursorIndexOfConversationsConversationId));
            _tmpConversation.setSummary(_cursor.getString(_cursorIndexOfConversationsTopic));
            _tmpConversation.setDisplayName(_cursor.getString(_cursorIndexOfConversationsOwnerId));
            final boolean _tmpIsMuted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfConversationsCurrentUserInConversation);
            // Any non-zero stored value counts as muted; for example, 1 gives true and 0 gives
            // false.
            _tmpIsMuted = _tmp != 0;
            _tmpConversation.setMuted(_tmpIsMuted);
          }
          final ArrayList<ConversationParticipant> _tmpParticipantsCollection_1;
          // With a NULL id there is no map entry to look up, so the list falls back to an empty
          // one below.
          if (_cursor.isNull(_cursorIndexOfConversationsConversationId)) {
            _tmpParticipantsCollection_1 = null;
          } else {
            _tmpParticipantsCollection_1 = _collectionParticipants.get(_cursor.getString(_cursorIndexOfConversationsConversationId));
          }
          ArrayList<ConversationParticipant> _tmpParticipantsCollection_2 = _tmpParticipantsCollection_1;
          // The caller always gets a non-null participants list, which is empty when nothing
          // matched.
          if (_tmpParticipantsCollection_2 == null) {
            _tmpParticipantsCollection_2 = new ArrayList<ConversationParticipant>();
          }
          _result = new ConversationDetails();
          _result.setConversation(_tmpConversation);
          _result.setParticipants(_tmpParticipantsCollection_2);
        } else {
          _result = null;
        }
        // setTransactionSuccessful() is reached only after the result is fully built; any exception before it skips setTransactionSuccessful()
        // and falls through to endTransaction().
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Fills each list in _map with the participant rows whose conversation id equals that list's
   * key, binding one variable per key. A key with no participant rows keeps its empty list.
   */
  private void loadParticipants(final ArrayMap<String, ArrayList<ConversationParticipant>> _map) {
    // With no keys there is nothing to look up, so no query is run.
    if (_map.isEmpty()) {
      return;
    }
    // Load in batches of 999 keys to stay within SQLite's bound-variable limit
    if (_map.size() > (999)) {
      ArrayMap<String, ArrayList<ConversationParticipant>> _tmpInnerMap = new ArrayMap<String, ArrayList<ConversationParticipant>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is queried at once and a fresh map is started, so no single call ever binds
        // more than 999 keys.
        if (_tmpIndex == 999) {
          loadParticipants(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<ConversationParticipant>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last, partial chunk; this is skipped when the key count is an exact multiple of
      // 999.
      if (_tmpIndex > 0) {
        loadParticipants(_tmpInnerMap);
      }
      // Returns here because the chunks have already covered every key.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `conversations_participants_row_id`,`conversations_participants_conversation_id`,`conversations_participants_participant_id` FROM `conversations_participants_table` WHERE `conversations_participants_conversation_id` IN (");
    final int _inputSize = _map.size();
    // Adds one ? per key; for example, three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in the map's key order starting at index 1, so each placeholder gets one key.
    for (String _item : _map.keySet()) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 for an absent column. Without the key column no row can be
      // matched, so the method returns with the lists untouched, and finally still closes the
      // cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "conversations_participants_conversation_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfConversationsParticipantsRowId = CursorUtil.getColumnIndex(_cursor, "conversations_participants_row_id");
      final int _cursorIndexOfConversationsParticipantsConversationId = CursorUtil.getColumnIndex(_cursor, "conversations_participants_conversation_id");
      final int _cursorIndexOfConversationsParticipantsParticipantId = CursorUtil.getColumnIndex(_cursor, "conversations_participants_participant_id");
      while (_cursor.moveToNext()) {
        // Rows with a NULL conversation id are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Looks up the list for this row's id; a row whose key is not in the map is dropped.
        final ArrayList<ConversationParticipant> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ConversationParticipant _item_1;
          _item_1 = new ConversationParticipant();
          // Each field is set only if its column was found, so an absent column leaves that field
          // at its default.
          if (_cursorIndexOfConversationsParticipantsRowId != -1) {
            // The row id column goes into setConversationId, the conversation id column into
            // setParticipantName, and the participant id column into setParticipantRole, matching
            // the order in which ParticipantDaoImpl binds them on insert.
            _item_1.setConversationId(_cursor.getLong(_cursorIndexOfConversationsParticipantsRowId));
          }
          if (_cursorIndexOfConversationsParticipantsConversationId != -1) {
            _item_1.setParticipantName(_cursor.getString(_cursorIndexOfConversationsParticipantsConversationId));
          }
          if (_cursorIndexOfConversationsParticipantsParticipantId != -1) {
            _item_1.setParticipantRole(_cursor.getString(_cursorIndexOfConversationsParticipantsParticipantId));
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
