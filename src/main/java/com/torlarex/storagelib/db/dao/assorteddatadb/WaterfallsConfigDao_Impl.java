/*
 * Implements WaterfallsConfigDao's queries with Room. getAdPlacements reads ad_placements_table,
 * gives each placement row id an empty unit list in a LongSparseArray, and fills those lists from
 * ad_profiles_table in one batched lookup. It then builds one PlacementGroup per placement row.
 * getLastExecutionTs watches a single timestamp in request_metadata_table. Both return LiveData
 * that rerun their query when the listed tables change. getWaterfallsCursorByKey returns a raw
 * joined cursor, and getAdWaterfallsConfig wraps the base wiring in a transaction.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.AdConfig2;
import com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.AdUnit2;
import com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.AdUnitRef;
import com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.PlacementGroup;
import com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.PlacementKey;
import com.torlarex.storagelib.db.enums.CountryKey;
import com.torlarex.storagelib.db.typeconverters.AdFormatConverter;
import com.torlarex.storagelib.db.typeconverters.AdNetworkConverter;
import com.torlarex.storagelib.db.typeconverters.AdSlotTypeConverter;
import com.torlarex.storagelib.db.typeconverters.LanguageConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class WaterfallsConfigDao_Impl extends WaterfallsConfigDao {
  private final RoomDatabase __db;

  public WaterfallsConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Appends to each list in _map the AdUnit2 rows whose placement row id equals that list's key; a
   * key with no profile rows keeps an empty list.
   */
  private void loadProfilesByPlacement(
      final LongSparseArray<ArrayList<AdUnit2>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that fit the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // If the limit were 999, 2500 keys would be queried in chunks of 999, 999 and 502 through
      // recursive calls.
      LongSparseArray<ArrayList<AdUnit2>> _tmpInnerMap = new LongSparseArray<ArrayList<AdUnit2>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Chunk maps hold the same list objects as _map, so filling a chunk fills the caller's
        // lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadProfilesByPlacement(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<AdUnit2>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Queries the final partial chunk; it is skipped when the size is an exact multiple of the
      // limit.
      if(_tmpIndex > 0) {
        loadProfilesByPlacement(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `ad_profiles_row_id`,`ad_profiles_ad_placement_row_id`,`ad_profiles_priority`,`ad_profiles_ad_network`,`ad_profiles_ad_format`,`ad_profiles_ad_unit_external_id`,`ad_profiles_ad_unit_external_name` FROM `ad_profiles_table` WHERE `ad_profiles_ad_placement_row_id` IN (");
    final int _inputSize = _map.size();
    // Writes one comma-separated placeholder per key, so the IN list and the bind count below
    // always agree.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds every key in the map's key order, starting at parameter 1.
    for (int i =0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without the parent key column no row can be matched to a placement
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "ad_profiles_ad_placement_row_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // getColumnIndex returns -1 for an absent column, so each field below is set only when its
      // column exists and is otherwise left at its default.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "ad_profiles_row_id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "ad_profiles_ad_placement_row_id");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndex(_cursor, "ad_profiles_priority");
      final int _cursorIndexOfNetwork = CursorUtil.getColumnIndex(_cursor, "ad_profiles_ad_network");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndex(_cursor, "ad_profiles_ad_format");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndex(_cursor, "ad_profiles_ad_unit_external_id");
      final int _cursorIndexOfVariant = CursorUtil.getColumnIndex(_cursor, "ad_profiles_ad_unit_external_name");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose placement id is not a key in the map are skipped.
        final ArrayList<AdUnit2> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          // The nested unit reference is built from the external id and name columns and attached
          // after the other fields.
          AdUnitRef _tmpInnerUnit = new AdUnitRef();
          if (_cursorIndexOfUnitId != -1) {
            _tmpInnerUnit.unitId = _cursor.getString(_cursorIndexOfUnitId);
          }
          if (_cursorIndexOfVariant != -1) {
            _tmpInnerUnit.variant = _cursor.getString(_cursorIndexOfVariant);
          }
          final AdUnit2 _item_1;
          _item_1 = new AdUnit2();
          if (_cursorIndexOfId != -1) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.id = _tmpId;
          }
          if (_cursorIndexOfId_1 != -1) {
            final long _tmpCampaignId;
            _tmpCampaignId = _cursor.getLong(_cursorIndexOfId_1);
            _item_1.campaignId = _tmpCampaignId;
          }
          if (_cursorIndexOfPriority != -1) {
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            _item_1.priority = _tmpPriority;
          }
          if (_cursorIndexOfNetwork != -1) {
            final String _tmpNetwork;
            _tmpNetwork = _cursor.getString(_cursorIndexOfNetwork);
            _item_1.network = AdFormatConverter.fromDbValue(_tmpNetwork);
          }
          if (_cursorIndexOfFormat != -1) {
            final String _tmpFormat;
            _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
            _item_1.format = AdSlotTypeConverter.fromDbValue(_tmpFormat);
          }
          _item_1.unit = _tmpInnerUnit;
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Only the cursor is closed in this method.
      _cursor.close();
    }
  }

  @Override
  protected LiveData<Long> getLastExecutionTs(final String requestName) {
    // The statement is bound once, when the LiveData is created, and reused on every rerun.
    final String _sql = "SELECT request_metadata_last_execution_ts FROM request_metadata_table WHERE request_metadata_request_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (requestName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, requestName);
    }
    // The callable reruns whenever request_metadata_table changes, and false means Room does not
    // wrap it in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"request_metadata_table"}, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // No matching row and a NULL column both give null; a stored 1700 gives 1700.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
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
  protected LiveData<List<PlacementGroup>> getAdPlacements() {
    final String _sql = "SELECT * FROM ad_placements_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ad_profiles_table is tracked too, so editing a profile refreshes the placements; both tables
    // are read inside one transaction for a consistent snapshot.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ad_profiles_table",
        "ad_placements_table"}, true, new Callable<List<PlacementGroup>>() {
      @Override
      public List<PlacementGroup> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_placements_row_id");
            final int _cursorIndexOfPlacement = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_placements_ad_placement");
            final int _cursorIndexOfSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_placements_ad_refresh_interval_seconds");
            final LongSparseArray<ArrayList<AdUnit2>> _collectionUnits = new LongSparseArray<ArrayList<AdUnit2>>();
            // First pass: collects each distinct placement id; a repeated id reuses its existing
            // list.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<AdUnit2> _tmpRelation = _collectionUnits.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<AdUnit2>();
                _collectionUnits.put(_tmpKey, _tmpRelation);
              }
            }
            // Rewinds before the first row so the second pass starts from the top.
            _cursor.moveToPosition(-1);
            // One batched profile query fills all lists instead of one query per placement.
            loadProfilesByPlacement(_collectionUnits);
            final List<PlacementGroup> _result = new ArrayList<PlacementGroup>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PlacementKey _tmpKey_1;
              _tmpKey_1 = new PlacementKey();
              _tmpKey_1.id = _cursor.getLong(_cursorIndexOfId);
              final String _tmpPlacement;
              _tmpPlacement = _cursor.getString(_cursorIndexOfPlacement);
              _tmpKey_1.placement = AdNetworkConverter.fromDbValue(_tmpPlacement);
              // The slot field is read from the refresh interval column.
              _tmpKey_1.slot = _cursor.getInt(_cursorIndexOfSlot);
              final ArrayList<AdUnit2> _tmpUnitsCollection;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpUnitsCollection = _collectionUnits.get(_tmpKey_2);
              // Every id was added in the first pass, so the empty-list fallback only guards a
              // missing entry.
              final List<AdUnit2> _tmpUnits = _tmpUnitsCollection == null ? new ArrayList<AdUnit2>() : _tmpUnitsCollection;
              final PlacementGroup _item;
              _item = new PlacementGroup();
              _item.key = _tmpKey_1;
              _item.units = _tmpUnits;
              _result.add(_item);
            }
            // Marking the read-only transaction successful lets it end normally instead of rolling
            // back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  protected Cursor getWaterfallsCursorByKey(final CountryKey key) {
    // The LEFT JOIN condition tests only the request name, so each placement-profile row is paired
    // with every metadata row of that name, or with NULL columns when there is none.
    final String _sql = "SELECT * FROM ad_placements_table INNER JOIN ad_profiles_table ON ad_placements_table.ad_placements_row_id = ad_profiles_table.ad_profiles_ad_placement_row_id LEFT JOIN request_metadata_table ON request_metadata_request_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The key is converted to its stored string, and a null result binds NULL.
    final String _tmp = LanguageConverter.toDbValue(key);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Returns the open cursor; the caller must close it.
    final Cursor _cursor = __db.query(_statement);
    return _cursor;
  }

  @Override
  public MediatorLiveData<AdConfig2> getAdWaterfallsConfig() {
    // The base method only creates the LiveData objects; their queries run later, when observed,
    // not inside this transaction.
    __db.beginTransaction();
    try {
      final MediatorLiveData<AdConfig2> _result = super.getAdWaterfallsConfig();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
