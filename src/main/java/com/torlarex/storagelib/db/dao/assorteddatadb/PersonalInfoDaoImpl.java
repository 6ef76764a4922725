/*
 * Persists one AssortedRecord per row of personal_info_table and offers whole-record insert,
 * update and read plus single-column updates. getFirst returns only the first row SQLite yields,
 * with no ORDER BY. Every targeted UPDATE lacks a WHERE clause, so with several rows those calls
 * rewrite all of them. Enum fields travel as strings, adme status through PlatformConverter and
 * account status through PrivacyLevelConverter, and nullable booleans travel as 0/1 or NULL. Each
 * write runs in its own transaction and returns the affected-row count or the new row id.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedRecord;
import com.torlarex.storagelib.db.enums.AccountStatus2;
import com.torlarex.storagelib.db.enums.SwitchState;
import com.torlarex.storagelib.db.typeconverters.PlatformConverter;
import com.torlarex.storagelib.db.typeconverters.PrivacyLevelConverter;

public final class PersonalInfoDaoImpl extends MiscDataDao2 {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AssortedRecord> __insertionAdapterOfAssortedRecord;

  /**
   * Matches its target row by personal_info_row_id, taken from getPriority, and rewrites every
   * mapped column.
   */
  private final EntityDeletionOrUpdateAdapter<AssortedRecord> __updateAdapterOfAssortedRecord;

  /**
   * This and the following shared statements each set one group of columns across the whole table.
   * Each is compiled once and handed out per call by acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAccountStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAdmeStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAvailableInvites;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBalance;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEarnings;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEarningsDelta;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNetworkConnectionsDelta;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNetworkConnections;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNewNotifications;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PersonalInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssortedRecord = new EntityInsertionAdapter<AssortedRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE replaces an existing row with the same key instead of failing. nullif turns a
        // priority of 0 into NULL so the database picks the key.
        return "INSERT OR REPLACE INTO `personal_info_table` (`personal_info_row_id`,`personal_info_network_connections_no`,`personal_info_network_connections_delta`,`personal_info_available_invites_no`,`personal_info_earnings_amount`,`personal_info_earnings_delta`,`personal_info_earnings_delta_featured_source_type`,`personal_info_earnings_delta_featured_source_details_id`,`personal_info_balance_amount`,`personal_info_new_notifications_no`,`personal_info_adme_status`,`personal_info_account_status`,`personal_info_account_type_is_test`,`personal_info_account_under_gdpr`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AssortedRecord value) {
        // Binding order matches the column list. priority goes to row_id, startTime to
        // network_connections_no, endTime to network_connections_delta, position to
        // available_invites_no, width to earnings_amount, height to earnings_delta, title to
        // featured_source_type, label to featured_source_details_id, rating to balance_amount,
        // score to new_notifications_no, kind to adme_status, format to account_status, enabled to
        // account_type_is_test and visible to account_under_gdpr.
        statement.bindLong(1, value.getPriority());
        statement.bindLong(2, value.getStartTime());
        statement.bindLong(3, value.getEndTime());
        statement.bindLong(4, value.getPosition());
        // width and height are floats widened to double for binding; getFirst narrows them back
        // with getFloat.
        statement.bindDouble(5, value.getWidth());
        statement.bindDouble(6, value.getHeight());
        if (value.getTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getTitle());
        }
        if (value.getLabel() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getLabel());
        }
        // rating and score are boxed, so a null is stored as NULL rather than 0, and getFirst
        // restores it as null.
        if (value.getRating() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, value.getRating());
        }
        if (value.getScore() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, value.getScore());
        }
        // adme status is stored as PlatformConverter's string, and a null result becomes NULL.
        final String _tmp = PlatformConverter.toDbValue(value.getKind());
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp);
        }
        final String _tmp_1 = PrivacyLevelConverter.toDbValue(value.getFormat());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        // Nullable booleans are stored as 0/1 or NULL
        final Integer _tmp_2;
        if (value.getEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getVisible() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getVisible() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_3);
        }
      }
    };
    this.__updateAdapterOfAssortedRecord = new EntityDeletionOrUpdateAdapter<AssortedRecord>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT rewrites all fourteen columns, the key included, on the row whose key
        // equals getPriority. If no row has that key, nothing changes and update returns 0.
        return "UPDATE OR ABORT `personal_info_table` SET `personal_info_row_id` = ?,`personal_info_network_connections_no` = ?,`personal_info_network_connections_delta` = ?,`personal_info_available_invites_no` = ?,`personal_info_earnings_amount` = ?,`personal_info_earnings_delta` = ?,`personal_info_earnings_delta_featured_source_type` = ?,`personal_info_earnings_delta_featured_source_details_id` = ?,`personal_info_balance_amount` = ?,`personal_info_new_notifications_no` = ?,`personal_info_adme_status` = ?,`personal_info_account_status` = ?,`personal_info_account_type_is_test` = ?,`personal_info_account_under_gdpr` = ? WHERE `personal_info_row_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AssortedRecord value) {
        statement.bindLong(1, value.getPriority());
        statement.bindLong(2, value.getStartTime());
        statement.bindLong(3, value.getEndTime());
        statement.bindLong(4, value.getPosition());
        statement.bindDouble(5, value.getWidth());
        statement.bindDouble(6, value.getHeight());
        if (value.getTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getTitle());
        }
        if (value.getLabel() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getLabel());
        }
        if (value.getRating() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, value.getRating());
        }
        if (value.getScore() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, value.getScore());
        }
        final String _tmp = PlatformConverter.toDbValue(value.getKind());
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp);
        }
        final String _tmp_1 = PrivacyLevelConverter.toDbValue(value.getFormat());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getVisible() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getVisible() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_3);
        }
        // Parameter 15 is the WHERE key, bound from the same priority as parameter 1, so the row
        // keeps its key.
        statement.bindLong(15, value.getPriority());
      }
    };
    this.__preparedStmtOfUpdateAccountStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row's account status takes the bound value; the same
        // holds for each single-purpose UPDATE below.
        final String _query = "UPDATE personal_info_table SET personal_info_account_status = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAdmeStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE personal_info_table SET personal_info_adme_status = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAvailableInvites = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE personal_info_table SET personal_info_available_invites_no = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBalance = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE personal_info_table SET personal_info_balance_amount = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEarnings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the amount and all three delta-related columns together, so one call moves earnings
        // and its featured source at once.
        final String _query = "UPDATE personal_info_table SET personal_info_earnings_amount = ?, personal_info_earnings_delta = ?, personal_info_earnings_delta_featured_source_type = ?, personal_info_earnings_delta_featured_source_details_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEarningsDelta = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Like the earnings update but leaves personal_info_earnings_amount unchanged.
        final String _query = "UPDATE personal_info_table SET personal_info_earnings_delta = ?, personal_info_earnings_delta_featured_source_type = ?, personal_info_earnings_delta_featured_source_details_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNetworkConnectionsDelta = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE personal_info_table SET personal_info_network_connections_delta = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNetworkConnections = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the count and its delta in one statement, unlike the delta-only update above.
        final String _query = "UPDATE personal_info_table SET personal_info_network_connections_no = ?, personal_info_network_connections_delta = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNewNotifications = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE personal_info_table SET personal_info_new_notifications_no = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM personal_info_table";
        return _query;
      }
    };
  }

  @Override
  public int deleteAll() {
    // Returns the number of rows removed, for example 1 for a single-row table and 0 when already
    // empty.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public long insert(final AssortedRecord data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the rowid SQLite reports for the written row. The transaction
      // commits only if the insert did not throw.
      final long _result = __insertionAdapterOfAssortedRecord.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AssortedRecord getFirst() {
    // With no ORDER BY or LIMIT, moveToFirst below takes whichever row SQLite yields first. An
    // empty table returns null.
    final String _sql = "SELECT * FROM personal_info_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name once; getColumnIndexOrThrow fails fast if the schema
      // lacks a column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_info_row_id");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_info_network_connections_no");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_info_network_connections_delta");
      final int _cursorIndexOfWarn = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_info_available_invites_no");
      final int _cursorIndexOfTextValue1 = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_info_earnings_amount");
      final int _cursorIndexOfTextValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_info_earnings_delta");
      final int _cursorIndexOfIntValue1 = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_info_earnings_delta_featured_source_type");
      final int _cursorIndexOfIntValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_info_earnings_delta_featured_source_details_id");
      final int _cursorIndexOfTextValue3 = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_info_balance_amount");
      final int _cursorIndexOfReserved3 = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_info_new_notifications_no");
      final int _cursorIndexOfIntValue3 = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_info_adme_status");
      final int _cursorIndexOfIntValue4 = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_info_account_status");
      final int _cursorIndexOfIntValue5 = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_info_account_type_is_test");
      final int _cursorIndexOfIntValue6 = CursorUtil.getColumnIndexOrThrow(_cursor, "personal_info_account_under_gdpr");
      final AssortedRecord _result;
      if(_cursor.moveToFirst()) {
        _result = new AssortedRecord();
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfId);
        _result.setPriority(_tmpPriority);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfOwner);
        _result.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result.setEndTime(_tmpEndTime);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfWarn);
        _result.setPosition(_tmpPosition);
        final float _tmpWidth;
        _tmpWidth = _cursor.getFloat(_cursorIndexOfTextValue1);
        _result.setWidth(_tmpWidth);
        final float _tmpHeight;
        _tmpHeight = _cursor.getFloat(_cursorIndexOfTextValue2);
        _result.setHeight(_tmpHeight);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfIntValue1);
        _result.setTitle(_tmpTitle);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfIntValue2);
        _result.setLabel(_tmpLabel);
        final Float _tmpRating;
        // balance_amount is checked with isNull first because getFloat would turn NULL into 0; the
        // nullable notifications count below gets the same check.
        if (_cursor.isNull(_cursorIndexOfTextValue3)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getFloat(_cursorIndexOfTextValue3);
        }
        _result.setRating(_tmpRating);
        final Integer _tmpScore;
        if (_cursor.isNull(_cursorIndexOfReserved3)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getInt(_cursorIndexOfReserved3);
        }
        _result.setScore(_tmpScore);
        final SwitchState _tmpKind;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfIntValue3);
        // The stored strings go back through the same converters used when binding, so adme_status
        // yields a SwitchState and account_status an AccountStatus2.
        _tmpKind = PlatformConverter.fromDbValue(_tmp);
        _result.setKind(_tmpKind);
        final AccountStatus2 _tmpFormat;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfIntValue4);
        _tmpFormat = PrivacyLevelConverter.fromDbValue(_tmp_1);
        _result.setFormat(_tmpFormat);
        final Boolean _tmpEnabled;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIntValue5)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIntValue5);
        }
        // Any nonzero stored integer reads as true, for example 2 becomes true and 0 becomes
        // false, while NULL stays null.
        _tmpEnabled = _tmp_2 == null ? null : _tmp_2 != 0;
        _result.setEnabled(_tmpEnabled);
        final Boolean _tmpVisible;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIntValue6)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIntValue6);
        }
        _tmpVisible = _tmp_3 == null ? null : _tmp_3 != 0;
        _result.setVisible(_tmpVisible);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor queryAll() {
    // Returns a live Cursor holding only the network connections column of each row. The caller
    // must close it.
    final String _sql = "SELECT personal_info_network_connections_no FROM personal_info_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.query(_statement);
  }

  @Override
  public int update(final AssortedRecord data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows matched the record's key, 0 when none did.
      final int _total = __updateAdapterOfAssortedRecord.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAccountStatus(final AccountStatus2 status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAccountStatus.acquire();
    int _argIndex = 1;
    final String _tmp = PrivacyLevelConverter.toDbValue(status);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAccountStatus.release(_stmt);
    }
  }

  @Override
  public int updateAdmeStatus(final SwitchState admeStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAdmeStatus.acquire();
    int _argIndex = 1;
    // The SwitchState goes through PlatformConverter, the same converter the insert adapter uses
    // for adme_status.
    final String _tmp = PlatformConverter.toDbValue(admeStatus);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAdmeStatus.release(_stmt);
    }
  }

  @Override
  public int updateAvailableInvites(final int invitesNo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAvailableInvites.acquire();
    int _argIndex = 1;
    // The int count is widened to long for binding.
    _stmt.bindLong(_argIndex, invitesNo);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAvailableInvites.release(_stmt);
    }
  }

  @Override
  public int updateBalance(final float balance) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBalance.acquire();
    int _argIndex = 1;
    // The float balance is bound as a double, matching how the insert adapter stores
    // balance_amount.
    _stmt.bindDouble(_argIndex, balance);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBalance.release(_stmt);
    }
  }

  @Override
  public int updateEarnings(final float amount, final float delta, final String featuredSourceType,
      final String featuredSourceDetailsId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEarnings.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, amount);
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, delta);
    _argIndex = 3;
    // Null featured-source strings are stored as NULL in the matching columns; the delta-only
    // update below treats them the same way.
    if (featuredSourceType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, featuredSourceType);
    }
    _argIndex = 4;
    if (featuredSourceDetailsId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, featuredSourceDetailsId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEarnings.release(_stmt);
    }
  }

  @Override
  public int updateEarningsDelta(final float delta, final String featuredSourceType,
      final String featuredSourceDetailsId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEarningsDelta.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, delta);
    _argIndex = 2;
    if (featuredSourceType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, featuredSourceType);
    }
    _argIndex = 3;
    if (featuredSourceDetailsId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, featuredSourceDetailsId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEarningsDelta.release(_stmt);
    }
  }

  @Override
  public int updateNetworkConnectionsDelta(final long delta) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNetworkConnectionsDelta.acquire();
    int _argIndex = 1;
    // Only the delta changes; personal_info_network_connections_no keeps its value.
    _stmt.bindLong(_argIndex, delta);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNetworkConnectionsDelta.release(_stmt);
    }
  }

  @Override
  public int updateNetworkConnections(final long connectionsNo, final long delta) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNetworkConnections.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, connectionsNo);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, delta);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNetworkConnections.release(_stmt);
    }
  }

  @Override
  public int updateNewNotifications(final int notificationsNo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNewNotifications.acquire();
    int _argIndex = 1;
    // Every row's notification count takes this value; the return is the number of rows touched, 0
    // for an empty table.
    _stmt.bindLong(_argIndex, notificationsNo);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNewNotifications.release(_stmt);
    }
  }
}
