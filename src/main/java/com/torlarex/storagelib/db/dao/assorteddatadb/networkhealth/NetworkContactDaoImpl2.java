/*
 * Reads contact rows from network_contacts_table and turns each into a NetworkDiagnostics or
 * NetworkHealthReport, attaching child rows from three username-keyed tables and, for two of the
 * queries, avatar metadata. Each public query runs in one transaction and makes two passes over
 * its main cursor. The first pass collects the distinct usernames into per-relation ArrayMaps. The
 * private load methods then fill those maps with batched IN queries, and after a rewind the second
 * pass builds results by looking each username up. The maps are the state shared between the
 * passes, so the loaders must run after the first pass and before the second.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.networkhealth;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth.NetworkDiagnostics;
import com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth.NetworkEvent;
import com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth.NetworkHealthReport;
import com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth.NetworkProbe;
import com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth.NetworkProbeSummary;
import com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth.NetworkRoute;
import com.torlarex.storagelib.db.entities.assorteddatadb.networkhealth.TraceHop;
import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapPaths;
import com.torlarex.storagelib.db.typeconverters.SortOrderConverter;
import com.torlarex.storagelib.db.typeconverters.ThemeConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements the abstract queries of ContactDetailsDao against one RoomDatabase. It keeps no state
 * beyond the database handle, so every call builds its own maps, statements and cursors.
 */
public final class NetworkContactDaoImpl2 extends ContactDetailsDao {
  /**
   * Database that every query and transaction in this class runs on; set once in the constructor
   * and never replaced.
   */
  private final RoomDatabase __db;

  public NetworkContactDaoImpl2(final RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Fills an ArrayMap whose keys are usernames and whose values start as null placeholders. After
   * the call, each key that has a row in contact_avatar_metadata maps to a new AvatarBitmapPaths,
   * and a key with no row stays null. Unlike the list loaders, results go into the map by
   * replacing values, so the chunked path must copy them back.
   */
  private void loadAvatarMetadata(final androidx.collection.ArrayMap<String, AvatarBitmapPaths> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up; returning here also avoids building an IN clause
    // with zero placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite caps how many parameters one statement may bind, so a larger key set is split up.
    // With the library limit at 999, 2500 keys run as chunks of 999, 999 and 502.
    if (_map.size() > androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // recursively load with smaller map
      androidx.collection.ArrayMap<String, AvatarBitmapPaths> _tmpInnerMap = new androidx.collection.ArrayMap<String, AvatarBitmapPaths>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Only the key is copied; the null value marks it as still unresolved for the recursive
        // call.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // A full chunk holds exactly the limit, so the recursive call takes the single-query
          // path below rather than this branch again.
          loadAvatarMetadata(_tmpInnerMap);
          // The recursive call wrote its results into the chunk map, not into _map, so they are
          // copied back here; without this step every avatar in an oversized set would stay null.
          _map.putAll((java.util.Map<String, AvatarBitmapPaths>) _tmpInnerMap);
          // A fresh map is needed because the old one now holds resolved values and must not be
          // sent again with the next chunk.
          _tmpInnerMap = new androidx.collection.ArrayMap<String, AvatarBitmapPaths>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Handles the remainder that did not fill a whole chunk, such as the last 502 keys in the
      // 2500-key case; when the size is an exact multiple of the limit this is skipped.
      if (_tmpIndex > 0) {
        loadAvatarMetadata(_tmpInnerMap);
        _map.putAll((java.util.Map<String, AvatarBitmapPaths>) _tmpInnerMap);
      }
      return;
    }
    // Builds one IN query with one placeholder per key; the placeholder count and the bind count
    // both come from the key set size, so they stay in step.
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `contact_avatar_metadata_username`,`contact_avatar_metadata_etag` FROM `contact_avatar_metadata` WHERE `contact_avatar_metadata_username` IN (");
    final int _inputSize = __mapKeySet.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind positions start at 1.
    int _argIndex = 1;
    // Binds keys in the key set's iteration order; positions only have to line up with
    // placeholders, not with any particular key order.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {

        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The finally block below closes this cursor even when the key column check returns early.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "contact_avatar_metadata_username");
      // If the key column is absent from the result, no row can be matched, so every map value is
      // left as it was (null).
      if (_itemKeyIndex == -1) {
        return;
      }
      // Looked up apart from the key index although it names the same column, because it feeds an
      // entity setter rather than the map lookup.
      final int _cursorIndexOfContactAvatarMetadataUsername = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "contact_avatar_metadata_username");
      final int _cursorIndexOfContactAvatarMetadataEtag = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "contact_avatar_metadata_etag");

      while (_cursor.moveToNext()) {
        // A row with a null username cannot match any map key and is skipped.
        if(!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          // Only keys that were requested receive a value; any other row is ignored.
          if (_map.containsKey(_tmpKey)) {
            final AvatarBitmapPaths _item_1;

              // A new object is built for each row; if two rows share a username, the later row's
              // object replaces the earlier one in the map.
              _item_1 = new AvatarBitmapPaths();

              // Optional columns: a missing column (index -1) leaves that property at the entity's
              // default instead of throwing.
              if (_cursorIndexOfContactAvatarMetadataUsername != -1) {
                  // As mapped here, the username column value goes to setThumbnailPath and the
                  // etag column to setOriginalPath.
                  _item_1.setThumbnailPath(_cursor.getString(_cursorIndexOfContactAvatarMetadataUsername));
              }
              if (_cursorIndexOfContactAvatarMetadataEtag != -1) {
                  _item_1.setOriginalPath(_cursor.getString(_cursorIndexOfContactAvatarMetadataEtag));
              }

            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends NetworkRoute rows from network_contacts_contact_methods_table to the list already
   * stored under each username key. Callers must put an empty list for every key first. Rows are
   * appended to those same list objects, so the caller sees the results without any map value
   * being replaced.
   */
  private void loadContactMethods(
      final androidx.collection.ArrayMap<String, ArrayList<NetworkRoute>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Same chunking as loadAvatarMetadata, but no copy-back is needed: the chunk map holds the
    // caller's own list objects, so rows appended during the recursive call land directly in them.
    if (_map.size() > androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // recursively load with smaller map
      androidx.collection.ArrayMap<String, ArrayList<NetworkRoute>> _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<NetworkRoute>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Copying the value, not a null placeholder, is what lets the recursive call append into
        // the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadContactMethods(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<NetworkRoute>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadContactMethods(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    // Selects all five route columns; the username column is both the filter and the grouping key.
    _stringBuilder.append("SELECT `network_contact_methods_row_id`,`network_contact_methods_username`,`network_contact_methods_type`,`network_contact_methods_contacted_ts`,`network_contact_methods_was_changed_locally` FROM `network_contacts_contact_methods_table` WHERE `network_contact_methods_username` IN (");
    final int _inputSize = __mapKeySet.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {

        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "network_contact_methods_username");
      // Without the key column no row can be assigned, so every list stays empty and the caller
      // still gets a result.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfNetworkContactMethodsRowId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "network_contact_methods_row_id");
      final int _cursorIndexOfNetworkContactMethodsUsername = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "network_contact_methods_username");
      final int _cursorIndexOfNetworkContactMethodsType = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "network_contact_methods_type");
      final int _cursorIndexOfNetworkContactMethodsContactedTs = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "network_contact_methods_contacted_ts");
      final int _cursorIndexOfNetworkContactMethodsWasChangedLocally = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "network_contact_methods_was_changed_locally");

      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          // A null list means the username is not in this map, which for a chunked call holds only
          // that chunk's keys; such a row is dropped.
          final ArrayList<NetworkRoute> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
          final NetworkRoute _item_1;

            _item_1 = new NetworkRoute();

            // Columns map to setters as written: row id to hop count, username to endpoint, type
            // to protocol through ThemeConverter, contacted timestamp to RTT, and the
            // changed-locally flag to secure.
            if (_cursorIndexOfNetworkContactMethodsRowId != -1) {_item_1.setHopCount(_cursor.getLong(_cursorIndexOfNetworkContactMethodsRowId));}
            if (_cursorIndexOfNetworkContactMethodsUsername != -1) {
                _item_1.setEndpoint(_cursor.getString(_cursorIndexOfNetworkContactMethodsUsername));
            }
            if (_cursorIndexOfNetworkContactMethodsType != -1) {
                _item_1.setProtocol(ThemeConverter.fromDbValue(_cursor.getString(_cursorIndexOfNetworkContactMethodsType)));
            }
            if (_cursorIndexOfNetworkContactMethodsContactedTs != -1) {_item_1.setRttMs(_cursor.getLong(_cursorIndexOfNetworkContactMethodsContactedTs));}
            // SQLite has no boolean type, so the flag is stored as an integer and any nonzero
            // value reads as true.
            if (_cursorIndexOfNetworkContactMethodsWasChangedLocally != -1) {_item_1.setSecure(_cursor.getInt(_cursorIndexOfNetworkContactMethodsWasChangedLocally) != 0);}

          // Rows are appended in the order the relation query returns them; that query has no
          // ORDER BY, so the SQL does not fix the order.
          _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same contract as loadContactMethods, for NetworkEvent rows from network_contacts_emails_table:
   * every key needs a pre-seeded empty list, and matching rows are appended to it in place.
   */
  private void loadContactEmails(
      final androidx.collection.ArrayMap<String, ArrayList<NetworkEvent>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Key sets over the bind limit are split into chunks; the chunk maps share the caller's list
    // objects, so nothing is copied back afterwards.
    if (_map.size() > androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // recursively load with smaller map
      androidx.collection.ArrayMap<String, ArrayList<NetworkEvent>> _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<NetworkEvent>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadContactEmails(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<NetworkEvent>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadContactEmails(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    // Three columns: row id, username key and address.
    _stringBuilder.append("SELECT `network_contact_emails_row_id`,`network_contact_emails_username`,`network_contact_emails_address` FROM `network_contacts_emails_table` WHERE `network_contact_emails_username` IN (");
    final int _inputSize = __mapKeySet.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {

        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "network_contact_emails_username");
      // A missing key column leaves every list empty rather than failing the outer query.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfNetworkContactEmailsRowId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "network_contact_emails_row_id");
      final int _cursorIndexOfNetworkContactEmailsUsername = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "network_contact_emails_username");
      final int _cursorIndexOfNetworkContactEmailsAddress = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "network_contact_emails_address");

      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          // The IN clause holds only this map's keys, so returned usernames should be among them;
          // a null list drops the row.
          final ArrayList<NetworkEvent> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
          final NetworkEvent _item_1;

            _item_1 = new NetworkEvent();

            // Row id becomes the event timestamp, username the label, and address the details.
            if (_cursorIndexOfNetworkContactEmailsRowId != -1) {_item_1.setTimestamp(_cursor.getLong(_cursorIndexOfNetworkContactEmailsRowId));}
            if (_cursorIndexOfNetworkContactEmailsUsername != -1) {
                _item_1.setLabel(_cursor.getString(_cursorIndexOfNetworkContactEmailsUsername));
            }
            if (_cursorIndexOfNetworkContactEmailsAddress != -1) {
                _item_1.setDetails(_cursor.getString(_cursorIndexOfNetworkContactEmailsAddress));
            }

          _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same contract for TraceHop rows from network_contacts_phones_table, appended in place to
   * pre-seeded lists keyed by username.
   */
  private void loadContactPhones(
      final androidx.collection.ArrayMap<String, ArrayList<TraceHop>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Oversized key sets recurse in chunks of at most the bind limit; appends go straight into the
    // shared lists.
    if (_map.size() > androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // recursively load with smaller map
      androidx.collection.ArrayMap<String, ArrayList<TraceHop>> _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<TraceHop>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadContactPhones(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<TraceHop>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadContactPhones(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    // Three columns: row id, username key and number.
    _stringBuilder.append("SELECT `network_contact_phones_row_id`,`network_contact_phones_username`,`network_contact_phones_number` FROM `network_contacts_phones_table` WHERE `network_contact_phones_username` IN (");
    final int _inputSize = __mapKeySet.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {

        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "network_contact_phones_username");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfNetworkContactPhonesRowId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "network_contact_phones_row_id");
      final int _cursorIndexOfNetworkContactPhonesUsername = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "network_contact_phones_username");
      final int _cursorIndexOfNetworkContactPhonesNumber = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "network_contact_phones_number");

      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          // This list is the same object the caller seeded in its map, so appending here is
          // visible to the result-building pass.
          final ArrayList<TraceHop> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
          final TraceHop _item_1;

            _item_1 = new TraceHop();

            // Row id becomes the sequence, username the source, and number the destination.
            if (_cursorIndexOfNetworkContactPhonesRowId != -1) {_item_1.setSequence(_cursor.getLong(_cursorIndexOfNetworkContactPhonesRowId));}
            if (_cursorIndexOfNetworkContactPhonesUsername != -1) {
                _item_1.setSource(_cursor.getString(_cursorIndexOfNetworkContactPhonesUsername));
            }
            if (_cursorIndexOfNetworkContactPhonesNumber != -1) {
                _item_1.setDestination(_cursor.getString(_cursorIndexOfNetworkContactPhonesNumber));
            }

          _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns every row of network_contacts_table, ordered by network_contact_feather ascending and
   * then network_contact_last_active_ts descending, each with its routes, traces, events and
   * avatar metadata. The whole read runs inside one transaction, so the main query and the
   * relation queries see the same data.
   */
  @Override
  public List<NetworkDiagnostics> getAllContacts() {
    final String _sql = "SELECT * FROM network_contacts_table ORDER BY network_contact_feather ASC, network_contact_last_active_ts DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's check that no suspending transaction is active before this blocking one starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The outer finally ends the transaction; the inner one closes the cursor and releases the
      // statement on every path.
      final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, true, null);
      try {
        // Unlike the optional lookups in the loaders, getColumnIndexOrThrow throws if any of these
        // five columns is missing from the result.
        final int _cursorIndexOfNetworkContactUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "network_contact_username");
        final int _cursorIndexOfNetworkContactFullName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "network_contact_full_name");
        final int _cursorIndexOfNetworkContactFeather = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "network_contact_feather");
        final int _cursorIndexOfNetworkContactLastActiveTs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "network_contact_last_active_ts");
        final int _cursorIndexOfNetworkContactWasChangedLocally = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "network_contact_was_changed_locally");
        // Four maps keyed by username collect what the loaders fill; ArrayMap keeps one entry per
        // distinct username, so rows with the same username share one list and one avatar entry.
        final androidx.collection.ArrayMap<String, ArrayList<NetworkRoute>> _collectionContactMethods = new androidx.collection.ArrayMap<String, ArrayList<NetworkRoute>>();
        final androidx.collection.ArrayMap<String, ArrayList<TraceHop>> _collectionContactPhones = new androidx.collection.ArrayMap<String, ArrayList<TraceHop>>();
        final androidx.collection.ArrayMap<String, ArrayList<NetworkEvent>> _collectionContactEmails = new androidx.collection.ArrayMap<String, ArrayList<NetworkEvent>>();

        final androidx.collection.ArrayMap<String, AvatarBitmapPaths> _collectionAvatars = new androidx.collection.ArrayMap<String, AvatarBitmapPaths>();
        // First pass only registers keys: an empty list per username for each relation loader to
        // append to, and a null placeholder in the avatar map.
        while (_cursor.moveToNext()) {
          // A row with a null username gets no entry in any map; the second pass gives it empty
          // lists and a null avatar.
          if (!_cursor.isNull(_cursorIndexOfNetworkContactUsername)) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfNetworkContactUsername);
            // The get-then-put keeps the first list when a username appears on more than one row.
            ArrayList<NetworkRoute> _tmp_2 = _collectionContactMethods.get(_tmpKey);
            if (_tmp_2 == null) {
              _tmp_2 = new ArrayList<NetworkRoute>();
              _collectionContactMethods.put(_tmpKey, _tmp_2);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfNetworkContactUsername)) {
            final String _tmpKey_1;
            _tmpKey_1 = _cursor.getString(_cursorIndexOfNetworkContactUsername);
            ArrayList<TraceHop> _tmp_3 = _collectionContactPhones.get(_tmpKey_1);
            if (_tmp_3 == null) {
              _tmp_3 = new ArrayList<TraceHop>();
              _collectionContactPhones.put(_tmpKey_1, _tmp_3);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfNetworkContactUsername)) {
            final String _tmpKey_2;
            _tmpKey_2 = _cursor.getString(_cursorIndexOfNetworkContactUsername);
            ArrayList<NetworkEvent> _tmp_4 = _collectionContactEmails.get(_tmpKey_2);
            if (_tmp_4 == null) {
              _tmp_4 = new ArrayList<NetworkEvent>();
              _collectionContactEmails.put(_tmpKey_2, _tmp_4);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfNetworkContactUsername)) {
            final String _tmpKey_3;
            _tmpKey_3 = _cursor.getString(_cursorIndexOfNetworkContactUsername);
            // Null placeholder: loadAvatarMetadata resolves only keys already present, replacing
            // the null when a metadata row exists.
            _collectionAvatars.put(_tmpKey_3, null);
          }
        }
        // Rewinds to before the first row so the second moveToNext loop starts at row one; without
        // it the second pass would see no rows.
        _cursor.moveToPosition(-1);
        // Runs after the first pass has seeded every key and before the second pass reads the
        // lists; each loader issues one query per chunk of keys, and none when its map is empty.
        loadContactMethods(_collectionContactMethods);
        loadContactPhones(_collectionContactPhones);
        loadContactEmails(_collectionContactEmails);
        loadAvatarMetadata(_collectionAvatars);
        // Capacity equals the row count, since exactly one result is added per cursor row.
        final List<NetworkDiagnostics> _result = new ArrayList<NetworkDiagnostics>(_cursor.getCount());
        while (_cursor.moveToNext()) {

          final NetworkProbeSummary _item;
          // The summary is null only when all five columns are null; a row with any non-null
          // column gets one.
          final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfNetworkContactUsername) && _cursor.isNull(_cursorIndexOfNetworkContactFullName) && _cursor.isNull(_cursorIndexOfNetworkContactFeather) && _cursor.isNull(_cursorIndexOfNetworkContactLastActiveTs) && _cursor.isNull(_cursorIndexOfNetworkContactWasChangedLocally);
          if (_tmpIsNull) {
            _item = null;
          } else {
            final NetworkProbe _tmpFirst;
            // Re-tests the same five columns; it is reached only when the outer test was false, so
            // a NetworkProbe is built.
            final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfNetworkContactUsername) && _cursor.isNull(_cursorIndexOfNetworkContactFullName) && _cursor.isNull(_cursorIndexOfNetworkContactFeather) && _cursor.isNull(_cursorIndexOfNetworkContactLastActiveTs) && _cursor.isNull(_cursorIndexOfNetworkContactWasChangedLocally);
            if (_tmpIsNull_1) {
              _tmpFirst = null;
            } else {

              _tmpFirst = new NetworkProbe();

              // Username becomes the host, full name the address, feather the state through
              // SortOrderConverter, last-active timestamp the latency, and the changed-locally
              // integer reachability (nonzero is true).
              _tmpFirst.setHost(_cursor.getString(_cursorIndexOfNetworkContactUsername));
              _tmpFirst.setAddress(_cursor.getString(_cursorIndexOfNetworkContactFullName));
              _tmpFirst.setState(SortOrderConverter.fromDbValue(_cursor.getString(_cursorIndexOfNetworkContactFeather)));
              _tmpFirst.setLatencyMs(_cursor.getLong(_cursorIndexOfNetworkContactLastActiveTs));
              _tmpFirst.setReachable(_cursor.getInt(_cursorIndexOfNetworkContactWasChangedLocally) != 0);
            }

            final AvatarBitmapPaths _avatarPaths;
            // The avatar stays null when the username is null or when no metadata row matched it.
            if (!_cursor.isNull(_cursorIndexOfNetworkContactUsername)) {
                _avatarPaths = _collectionAvatars.get(_cursor.getString(_cursorIndexOfNetworkContactUsername));
            } else {
                _avatarPaths = null;
            }

            _item = new NetworkProbeSummary();
              _item.setProbe(_tmpFirst);
              _item.setAvatar(_avatarPaths);
          }

          final java.util.ArrayList<NetworkRoute> _tmpMethods;
          final java.util.ArrayList<NetworkRoute> _tmpMethods_1;
          // Looks up the list filled by loadContactMethods; the fallback below gives a row with a
          // null username an empty list, so routes are never null.
          if (!_cursor.isNull(_cursorIndexOfNetworkContactUsername)) {_tmpMethods_1 = _collectionContactMethods.get(_cursor.getString(_cursorIndexOfNetworkContactUsername));} else {_tmpMethods_1 = null;}
          if (_tmpMethods_1 != null) {
            _tmpMethods = _tmpMethods_1;
          } else {
            _tmpMethods = new ArrayList<NetworkRoute>();
          }

          final java.util.ArrayList<TraceHop> _tmpPhones;
          final java.util.ArrayList<TraceHop> _tmpPhones_1;
          // Same lookup with empty-list fallback, for the traces filled by loadContactPhones.
          if (!_cursor.isNull(_cursorIndexOfNetworkContactUsername)) {_tmpPhones_1 = _collectionContactPhones.get(_cursor.getString(_cursorIndexOfNetworkContactUsername));} else {_tmpPhones_1 = null;}
          if (_tmpPhones_1 != null) {
            _tmpPhones = _tmpPhones_1;
          } else {
            _tmpPhones = new ArrayList<TraceHop>();
          }

          final java.util.ArrayList<NetworkEvent> _tmpEmails;
          final java.util.ArrayList<NetworkEvent> _tmpEmails_1;
          // Same lookup with empty-list fallback, for the events filled by loadContactEmails.
          if (!_cursor.isNull(_cursorIndexOfNetworkContactUsername)) {_tmpEmails_1 = _collectionContactEmails.get(_cursor.getString(_cursorIndexOfNetworkContactUsername));} else {_tmpEmails_1 = null;}
          if (_tmpEmails_1 != null) {
            _tmpEmails = _tmpEmails_1;
          } else {
            _tmpEmails = new ArrayList<NetworkEvent>();
          }
          // Rows sharing a username receive the same list objects, not copies.
          final NetworkDiagnostics _tmp = new NetworkDiagnostics();
          _tmp.setSummary(_item);
          _tmp.setRoutes(_tmpMethods);
          _tmp.setTraces(_tmpPhones);
          _tmp.setEvents(_tmpEmails);
          _result.add(_tmp);
        }
        // Marks the transaction successful so endTransaction commits; if anything above throws,
        // this is skipped.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Always ends the transaction, even when building the results throws.
      __db.endTransaction();
    }
  }

  /**
   * Same assembly as getAllContacts, but limited to rows whose network_contact_was_changed_locally
   * equals the argument.
   */
  @Override
  public List<NetworkDiagnostics> getContactsWithMethods(final boolean changedLocally) {
    final String _sql = "SELECT * FROM network_contacts_table WHERE network_contact_was_changed_locally = ? ORDER BY network_contact_feather ASC, network_contact_last_active_ts DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the flag as 1 or 0 to match the integer column; true matches only rows storing exactly
    // 1.
    _statement.bindLong(_argIndex, changedLocally ? 1L : 0L);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfNetworkContactUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "network_contact_username");
        final int _cursorIndexOfNetworkContactFullName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "network_contact_full_name");
        final int _cursorIndexOfNetworkContactFeather = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "network_contact_feather");
        final int _cursorIndexOfNetworkContactLastActiveTs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "network_contact_last_active_ts");
        final int _cursorIndexOfNetworkContactWasChangedLocally = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "network_contact_was_changed_locally");
        final androidx.collection.ArrayMap<String, ArrayList<NetworkRoute>> _collectionContactMethods = new androidx.collection.ArrayMap<String, ArrayList<NetworkRoute>>();
        final androidx.collection.ArrayMap<String, ArrayList<TraceHop>> _collectionContactPhones = new androidx.collection.ArrayMap<String, ArrayList<TraceHop>>();
        final androidx.collection.ArrayMap<String, ArrayList<NetworkEvent>> _collectionContactEmails = new androidx.collection.ArrayMap<String, ArrayList<NetworkEvent>>();

        // Usernames get null placeholders here in the first pass, and loadAvatarMetadata later
        // resolves those that have metadata rows.
        final androidx.collection.ArrayMap<String, AvatarBitmapPaths> _collectionAvatarPaths = new androidx.collection.ArrayMap<String, AvatarBitmapPaths>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfNetworkContactUsername)) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfNetworkContactUsername);
            ArrayList<NetworkRoute> _tmp_2 = _collectionContactMethods.get(_tmpKey);
            if (_tmp_2 == null) {
              _tmp_2 = new ArrayList<NetworkRoute>();
              _collectionContactMethods.put(_tmpKey, _tmp_2);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfNetworkContactUsername)) {
            final String _tmpKey_1;
            _tmpKey_1 = _cursor.getString(_cursorIndexOfNetworkContactUsername);
            ArrayList<TraceHop> _tmp_3 = _collectionContactPhones.get(_tmpKey_1);
            if (_tmp_3 == null) {
              _tmp_3 = new ArrayList<TraceHop>();
              _collectionContactPhones.put(_tmpKey_1, _tmp_3);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfNetworkContactUsername)) {
            final String _tmpKey_2;
            _tmpKey_2 = _cursor.getString(_cursorIndexOfNetworkContactUsername);
            ArrayList<NetworkEvent> _tmp_4 = _collectionContactEmails.get(_tmpKey_2);
            if (_tmp_4 == null) {
              _tmp_4 = new ArrayList<NetworkEvent>();
              _collectionContactEmails.put(_tmpKey_2, _tmp_4);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfNetworkContactUsername)) {
            final String _tmpKey_3;
            _tmpKey_3 = _cursor.getString(_cursorIndexOfNetworkContactUsername);
            _collectionAvatarPaths.put(_tmpKey_3, null);
          }
        }
        // Rewinds so the result-building loop starts from the first filtered row again.
        _cursor.moveToPosition(-1);
        loadContactMethods(_collectionContactMethods);
        loadContactPhones(_collectionContactPhones);
        loadContactEmails(_collectionContactEmails);
        // All four loaders run while the transaction is open, so their results match the rows the
        // filtered query returned.
        loadAvatarMetadata(_collectionAvatarPaths);
        final List<NetworkDiagnostics> _result = new ArrayList<NetworkDiagnostics>(_cursor.getCount());
        while (_cursor.moveToNext()) {

          final NetworkProbeSummary _item;
          // The summary is null only when all five columns are null.
          final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfNetworkContactUsername) && _cursor.isNull(_cursorIndexOfNetworkContactFullName) && _cursor.isNull(_cursorIndexOfNetworkContactFeather) && _cursor.isNull(_cursorIndexOfNetworkContactLastActiveTs) && _cursor.isNull(_cursorIndexOfNetworkContactWasChangedLocally);
          if (_tmpIsNull) {
            _item = null;
          } else {
            final NetworkProbe _tmpFirst;
            final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfNetworkContactUsername) && _cursor.isNull(_cursorIndexOfNetworkContactFullName) && _cursor.isNull(_cursorIndexOfNetworkContactFeather) && _cursor.isNull(_cursorIndexOfNetworkContactLastActiveTs) && _cursor.isNull(_cursorIndexOfNetworkContactWasChangedLocally);
            if (_tmpIsNull_1) {
              _tmpFirst = null;
            } else {

              _tmpFirst = new NetworkProbe();

              _tmpFirst.setHost(_cursor.getString(_cursorIndexOfNetworkContactUsername));
              _tmpFirst.setAddress(_cursor.getString(_cursorIndexOfNetworkContactFullName));
              _tmpFirst.setState(SortOrderConverter.fromDbValue(_cursor.getString(_cursorIndexOfNetworkContactFeather)));
              _tmpFirst.setLatencyMs(_cursor.getLong(_cursorIndexOfNetworkContactLastActiveTs));
              _tmpFirst.setReachable(_cursor.getInt(_cursorIndexOfNetworkContactWasChangedLocally) != 0);
            }

            final AvatarBitmapPaths _avatarPaths;
            if (!_cursor.isNull(_cursorIndexOfNetworkContactUsername)) {
                // A null username or a username with no metadata row yields a null avatar.
                _avatarPaths = _collectionAvatarPaths.get(_cursor.getString(_cursorIndexOfNetworkContactUsername));
            } else {
                _avatarPaths = null;
            }

            _item = new NetworkProbeSummary();
            _item.setProbe(_tmpFirst);
            _item.setAvatar(_avatarPaths);
          }

          final java.util.ArrayList<NetworkRoute> _tmpMethods;
          final java.util.ArrayList<NetworkRoute> _tmpMethods_1;
          // The empty-list fallbacks here and below keep routes, traces and events non-null for
          // every result.
          if (!_cursor.isNull(_cursorIndexOfNetworkContactUsername)) {_tmpMethods_1 = _collectionContactMethods.get(_cursor.getString(_cursorIndexOfNetworkContactUsername));} else {_tmpMethods_1 = null;}
          if (_tmpMethods_1 != null) {
            _tmpMethods = _tmpMethods_1;
          } else {
            _tmpMethods = new ArrayList<NetworkRoute>();
          }

          final java.util.ArrayList<TraceHop> _tmpPhones;
          final java.util.ArrayList<TraceHop> _tmpPhones_1;
          if (!_cursor.isNull(_cursorIndexOfNetworkContactUsername)) {_tmpPhones_1 = _collectionContactPhones.get(_cursor.getString(_cursorIndexOfNetworkContactUsername));} else {_tmpPhones_1 = null;}
          if (_tmpPhones_1 != null) {
            _tmpPhones = _tmpPhones_1;
          } else {
            _tmpPhones = new ArrayList<TraceHop>();
          }

          final java.util.ArrayList<NetworkEvent> _tmpEmails;
          final java.util.ArrayList<NetworkEvent> _tmpEmails_1;
          if (!_cursor.isNull(_cursorIndexOfNetworkContactUsername)) {_tmpEmails_1 = _collectionContactEmails.get(_cursor.getString(_cursorIndexOfNetworkContactUsername));} else {_tmpEmails_1 = null;}
          if (_tmpEmails_1 != null) {
            _tmpEmails = _tmpEmails_1;
          } else {
            _tmpEmails = new ArrayList<NetworkEvent>();
          }
          final NetworkDiagnostics _tmp = new NetworkDiagnostics();
          _tmp.setSummary(_item);
          _tmp.setRoutes(_tmpMethods);
          _tmp.setTraces(_tmpPhones);
          _tmp.setEvents(_tmpEmails);
          _result.add(_tmp);
        }
        // Marks success so endTransaction commits; an earlier exception skips this line.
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
   * Filters like getContactsWithMethods but returns NetworkHealthReport objects that hold the
   * probe directly. No avatar metadata is loaded; only the three list relations are queried.
   */
  @Override
  public List<NetworkHealthReport> getContactsWithPhones(final boolean changedLocally) {
    {
      final String _sql = "SELECT * FROM network_contacts_table WHERE network_contact_was_changed_locally = ? ORDER BY network_contact_feather ASC, network_contact_last_active_ts DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // Binds the flag as 1 or 0, matching the integer stored in the column.
      _statement.bindLong(_argIndex, changedLocally ? 1L : 0L);
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfNetworkContactUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "network_contact_username");
          final int _cursorIndexOfNetworkContactFullName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "network_contact_full_name");
          final int _cursorIndexOfNetworkContactFeather = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "network_contact_feather");
          final int _cursorIndexOfNetworkContactLastActiveTs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "network_contact_last_active_ts");
          final int _cursorIndexOfNetworkContactWasChangedLocally = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "network_contact_was_changed_locally");
          final androidx.collection.ArrayMap<String, ArrayList<NetworkRoute>> _collectionContactMethods = new androidx.collection.ArrayMap<String, ArrayList<NetworkRoute>>();
          final androidx.collection.ArrayMap<String, ArrayList<TraceHop>> _collectionContactPhones = new androidx.collection.ArrayMap<String, ArrayList<TraceHop>>();
          final androidx.collection.ArrayMap<String, ArrayList<NetworkEvent>> _collectionContactEmails = new androidx.collection.ArrayMap<String, ArrayList<NetworkEvent>>();
          // First pass seeds only the three list maps; this query has no avatar map.
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_cursorIndexOfNetworkContactUsername)) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfNetworkContactUsername);
              ArrayList<NetworkRoute> _tmp_2 = _collectionContactMethods.get(_tmpKey);
              if (_tmp_2 == null) {
                _tmp_2 = new ArrayList<NetworkRoute>();
                _collectionContactMethods.put(_tmpKey, _tmp_2);
              }
            }
            if (!_cursor.isNull(_cursorIndexOfNetworkContactUsername)) {
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfNetworkContactUsername);
              ArrayList<TraceHop> _tmp_3 = _collectionContactPhones.get(_tmpKey_1);
              if (_tmp_3 == null) {
                _tmp_3 = new ArrayList<TraceHop>();
                _collectionContactPhones.put(_tmpKey_1, _tmp_3);
              }
            }
            if (!_cursor.isNull(_cursorIndexOfNetworkContactUsername)) {
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfNetworkContactUsername);
              ArrayList<NetworkEvent> _tmp_4 = _collectionContactEmails.get(_tmpKey_2);
              if (_tmp_4 == null) {
                _tmp_4 = new ArrayList<NetworkEvent>();
                _collectionContactEmails.put(_tmpKey_2, _tmp_4);
              }
            }
          }
          // Rewinds so the second loop sees every row again.
          _cursor.moveToPosition(-1);
          // Three relation loaders, with more queries when a key set exceeds the bind limit, all
          // inside the same transaction.
          loadContactMethods(_collectionContactMethods);
          loadContactPhones(_collectionContactPhones);
          loadContactEmails(_collectionContactEmails);
          final List<NetworkHealthReport> _result = new ArrayList<NetworkHealthReport>(_cursor.getCount());
          while (_cursor.moveToNext()) {

            final NetworkProbe _item;
            // The probe is null only when all five columns are null.
            final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfNetworkContactUsername) && _cursor.isNull(_cursorIndexOfNetworkContactFullName) && _cursor.isNull(_cursorIndexOfNetworkContactFeather) && _cursor.isNull(_cursorIndexOfNetworkContactLastActiveTs) && _cursor.isNull(_cursorIndexOfNetworkContactWasChangedLocally);
            if (_tmpIsNull) {
              _item = null;
            } else {

              _item = new NetworkProbe();

              _item.setHost(_cursor.getString(_cursorIndexOfNetworkContactUsername));
              _item.setAddress(_cursor.getString(_cursorIndexOfNetworkContactFullName));
              _item.setState(SortOrderConverter.fromDbValue(_cursor.getString(_cursorIndexOfNetworkContactFeather)));
              _item.setLatencyMs(_cursor.getLong(_cursorIndexOfNetworkContactLastActiveTs));
              _item.setReachable(_cursor.getInt(_cursorIndexOfNetworkContactWasChangedLocally) != 0);
            }

            // The probe goes straight into the report, with no NetworkProbeSummary wrapper.
            final NetworkProbe _tmpFirst = _item;
            final java.util.ArrayList<NetworkRoute> _tmpMethods;
            final java.util.ArrayList<NetworkRoute> _tmpMethods_1;
            // Lookup with empty-list fallback, the same as in the other two queries.
            if (!_cursor.isNull(_cursorIndexOfNetworkContactUsername)) {_tmpMethods_1 = _collectionContactMethods.get(_cursor.getString(_cursorIndexOfNetworkContactUsername));} else {_tmpMethods_1 = null;}
            if (_tmpMethods_1 != null) {
              _tmpMethods = _tmpMethods_1;
            } else {
              _tmpMethods = new ArrayList<NetworkRoute>();
            }

            final java.util.ArrayList<TraceHop> _tmpPhones;
            final java.util.ArrayList<TraceHop> _tmpPhones_1;
            if (!_cursor.isNull(_cursorIndexOfNetworkContactUsername)) {_tmpPhones_1 = _collectionContactPhones.get(_cursor.getString(_cursorIndexOfNetworkContactUsername));} else {_tmpPhones_1 = null;}
            if (_tmpPhones_1 != null) {
              _tmpPhones = _tmpPhones_1;
            } else {
              _tmpPhones = new ArrayList<TraceHop>();
            }

            final java.util.ArrayList<NetworkEvent> _tmpEmails;
            final java.util.ArrayList<NetworkEvent> _tmpEmails_1;
            if (!_cursor.isNull(_cursorIndexOfNetworkContactUsername)) {_tmpEmails_1 = _collectionContactEmails.get(_cursor.getString(_cursorIndexOfNetworkContactUsername));} else {_tmpEmails_1 = null;}
            if (_tmpEmails_1 != null) {
              _tmpEmails = _tmpEmails_1;
            } else {
              _tmpEmails = new ArrayList<NetworkEvent>();
            }
            // Each report gets the probe plus the three username-keyed lists; rows sharing a
            // username share those lists.
            final NetworkHealthReport _tmp = new NetworkHealthReport();
            _tmp.setProbe(_tmpFirst);
            _tmp.setRoutes(_tmpMethods);
            _tmp.setTraces(_tmpPhones);
            _tmp.setEvents(_tmpEmails);
            _result.add(_tmp);
          }
          // Marks the transaction successful before returning.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      } finally {
        // Ends the transaction on every path.
        __db.endTransaction();
      }
    }
  }
}
