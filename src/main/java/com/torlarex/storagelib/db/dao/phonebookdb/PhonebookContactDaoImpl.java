/*
 * Loads every phonebook contact with its child emails and phone numbers in one transaction. getAll
 * reads the names table and collects each distinct contact row id into two id-keyed maps of empty
 * lists. It passes those maps to loadEmails and loadPhones, which query the child tables by parent
 * id and append each child row to the matching list. A second pass over the same cursor then
 * builds one aggregate per name row from the contact fields and the filled lists. The maps are the
 * only state shared between the passes, and they must be filled before the second pass starts.
 */
package com.torlarex.storagelib.db.dao.phonebookdb;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookAggregate;
import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookContact;
import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookEntry;
import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookNumber;

import java.util.ArrayList;
import java.util.List;

public final class PhonebookContactDaoImpl implements PhonebookContactDao {
  /**
   * Database used for the names query and both child lookups; the helpers query it while getAll's
   * transaction is still open.
   */
  private final RoomDatabase __db;

  public PhonebookContactDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<PhoneBookAggregate> getAll() {
    final String _sql = "SELECT * FROM phonebook_names_table";
    // Pooled query with no arguments, released in the inner finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The names query and both child lookups all run inside the same beginTransaction()/setTransactionSuccessful()/endTransaction() bracket.
    __db.beginTransaction();
    try {
      // This cursor is walked twice, once to gather keys and once to build results, so it stays
      // open until both passes and both child loads are done.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // getColumnIndexOrThrow fails at once if the names table lacks either column, before any
        // row is processed.
        final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "phonebook_row_id");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "phonebook_display_name");
        // Maps from contact row id to the list its children will be appended to; LongSparseArray
        // keeps primitive long keys in sorted order without boxing.
        final LongSparseArray<ArrayList<PhoneBookEntry>> _collectionEntries = new LongSparseArray<ArrayList<PhoneBookEntry>>();
        final LongSparseArray<ArrayList<PhoneBookNumber>> _collectionNumbers = new LongSparseArray<ArrayList<PhoneBookNumber>>();
        // The first pass only registers keys. Rows with a NULL id are skipped, and a repeated id
        // reuses the list already stored, so each id maps to one list however many name rows carry
        // it.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfRowId)) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfRowId);
            ArrayList<PhoneBookEntry> _tmpEntessEntriesCollection = _collectionEntries.get(_tmpKey);
            if (_tmpEntessEntriesCollection == null) {
              _tmpEntessEntriesCollection = new ArrayList<PhoneBookEntry>();
              _collectionEntries.put(_tmpKey, _tmpEntessEntriesCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfRowId)) {
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfRowId);
            ArrayList<PhoneBookNumber> _tmpEntessNumbersCollection = _collectionNumbers.get(_tmpKey_1);
            if (_tmpEntessNumbersCollection == null) {
              _tmpEntessNumbersCollection = new ArrayList<PhoneBookNumber>();
              _collectionNumbers.put(_tmpKey_1, _tmpEntessNumbersCollection);
            }
          }
        }
        // Rewinds to before the first row so the second pass's moveToNext starts again at row 0.
        _cursor.moveToPosition(-1);
        // Both loads must run before the second pass, because the lists they fill are the same
        // objects the aggregates receive.
        this.loadEmails(_collectionEntries);
        this.loadPhones(_collectionNumbers);
        // One aggregate per name row, so the result has exactly as many elements as the cursor has
        // rows.
        final List<PhoneBookAggregate> _result = new ArrayList<PhoneBookAggregate>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PhoneBookAggregate _item;
          final PhoneBookContact _tmpContact;
          // A contact object is built unless both its id and its name are NULL; only that all-NULL
          // case leaves the aggregate's contact null.
          if (!(_cursor.isNull(_cursorIndexOfRowId) && _cursor.isNull(_cursorIndexOfDisplayName))) {
            _tmpContact = new PhoneBookContact();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfRowId);
            _tmpContact.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfDisplayName);
            _tmpContact.setName(_tmpName);
          }  else  {
            _tmpContact = null;
          }
          // Looks up the list filled for this row's id. A NULL id, or an id with no list, falls
          // back to a new empty list, so entries is never null; rows sharing an id receive the
          // same list object.
          ArrayList<PhoneBookEntry> _tmpEntessEntriesCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfRowId)) {
            final long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfRowId);
            _tmpEntessEntriesCollection_1 = _collectionEntries.get(_tmpKey_2);
          }
          if (_tmpEntessEntriesCollection_1 == null) {
            _tmpEntessEntriesCollection_1 = new ArrayList<PhoneBookEntry>();
          }
          // Same lookup for phone numbers, with the same empty-list fallback.
          ArrayList<PhoneBookNumber> _tmpEntessNumbersCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfRowId)) {
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfRowId);
            _tmpEntessNumbersCollection_1 = _collectionNumbers.get(_tmpKey_3);
          }
          if (_tmpEntessNumbersCollection_1 == null) {
            _tmpEntessNumbersCollection_1 = new ArrayList<PhoneBookNumber>();
          }
          _item = new PhoneBookAggregate();
          _item.contact = _tmpContact;
          _item.entries = _tmpEntessEntriesCollection_1;
          _item.numbers = _tmpEntessNumbersCollection_1;
          _result.add(_item);
        }
        // Reached only if every row was built; an exception skips it and endTransaction() still runs.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Closes the cursor and returns the pooled query whether or not building the rows
        // succeeded; this runs before the outer finally ends the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // If setTransactionSuccessful was not reached, ending the transaction rolls it back; on this
      // read-only path that only discards the transaction.
      __db.endTransaction();
    }
  }

  /**
   * Fills each list in _map with the email rows whose parent id equals that list's key; the lists
   * are changed in place and nothing is returned.
   */
  private void loadEmails(final LongSparseArray<ArrayList<PhoneBookEntry>> _map) {
    // With no keys there is nothing to look up, and returning here also avoids building an IN
    // clause with no placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into batches of 999 bound parameters.
    if (_map.size() > 999) {
      // Copies keys and their existing list objects into sub-maps of at most 999 and recurses on
      // each, staying within SQLite's long-standing default limit of 999 host parameters. Because
      // the lists are shared, rows loaded by the recursive calls land in the caller's lists; 2500
      // keys become calls with 999, 999 and then 502 keys.
      LongSparseArray<ArrayList<PhoneBookEntry>> _tmpInnerMap = new LongSparseArray<ArrayList<PhoneBookEntry>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadEmails(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PhoneBookEntry>>(999);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial batch; when the size is an exact multiple of 999, the counter is
      // 0 here and no extra call is made.
      if (_tmpIndex > 0) {
        loadEmails(_tmpInnerMap);
      }
      // The batched path runs no query of its own.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `phonebook_emails_row_id`,`phonebook_emails_parent_row_id`,`phonebook_email` FROM `phonebook_emails_table` WHERE `phonebook_emails_parent_row_id` IN (");
    final int _inputSize = _map.size();
    // Appends one comma-separated ? per key, so three keys give (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1, so key i is bound at position i + 1.
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // When called from getAll, this query runs inside getAll's open transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the parent-id column is absent there is nothing to group by, so the method returns and
      // the lists stay empty; the finally block still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "phonebook_emails_parent_row_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The other columns use getColumnIndex, which returns -1 when a column is missing; each such
      // field is then left at the entry's default instead of failing.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndex(_cursor, "phonebook_emails_row_id");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndex(_cursor, "phonebook_emails_parent_row_id");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndex(_cursor, "phonebook_email");
      while (_cursor.moveToNext()) {
        // Child rows with a NULL parent id, or a parent id not among the requested keys, are
        // dropped; matching rows are appended in the order the query returns them.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<PhoneBookEntry> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final PhoneBookEntry _item_1;
            _item_1 = new PhoneBookEntry();
            if (_cursorIndexOfRowId != -1) {
              final long _tmpRowId;
              _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
              _item_1.setRowId(_tmpRowId);
            }
            if (_cursorIndexOfContactId != -1) {
              final long _tmpContactId;
              _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
              _item_1.setContactId(_tmpContactId);
            }
            if (_cursorIndexOfDisplayName != -1) {
              final String _tmpDisplayName;
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
              _item_1.setDisplayName(_tmpDisplayName);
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
   * Same loading scheme as loadEmails, applied to the phones table. Each list in _map receives the
   * phone rows whose parent id equals its key; above 999 keys the work is batched, and rows with a
   * NULL or unknown parent id are skipped.
   */
  private void loadPhones(final LongSparseArray<ArrayList<PhoneBookNumber>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into batches of 999 bound parameters.
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<PhoneBookNumber>> _tmpInnerMap = new LongSparseArray<ArrayList<PhoneBookNumber>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Each full batch of 999 keys is loaded recursively before a new sub-map starts; the
        // shared list objects collect the results.
        if (_tmpIndex == 999) {
          loadPhones(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PhoneBookNumber>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadPhones(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `phonebook_phones_row_id`,`phonebook_phones_parent_row_id`,`phonebook_phone` FROM `phonebook_phones_table` WHERE `phonebook_phones_parent_row_id` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key; the bind loop below fills them starting at index 1.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "phonebook_phones_parent_row_id");
      // A missing parent-id column means no rows can be matched, so the lists are left empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndex(_cursor, "phonebook_phones_row_id");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndex(_cursor, "phonebook_phones_parent_row_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(_cursor, "phonebook_phone");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<PhoneBookNumber> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final PhoneBookNumber _item_1;
            _item_1 = new PhoneBookNumber();
            if (_cursorIndexOfRowId != -1) {
              final long _tmpRowId;
              _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
              _item_1.setRowId(_tmpRowId);
            }
            if (_cursorIndexOfContactId != -1) {
              final long _tmpContactId;
              _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
              _item_1.setContactId(_tmpContactId);
            }
            // A missing phone column leaves the number unset instead of throwing.
            if (_cursorIndexOfNumber != -1) {
              final String _tmpNumber;
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
              _item_1.setNumber(_tmpNumber);
            }
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
