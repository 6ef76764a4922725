/*
 * Maps shop rows in shops_table and their cashback rows in shop_details_all_cashbacks_table to and
 * from ShopOffer, ShopItem and ShopOrder objects for Room. The constructor builds one insert
 * adapter per table, an update adapter and reusable delete statements; the write methods run them
 * and return row ids or changed-row counts. Reads either query once (getSortName) or wrap a query
 * in invalidation-tracker LiveData that re-runs when the named tables change. getDetailLiveData
 * reads a shop row, gathers its key, and calls fillCashbacks, which loads the matching cashback
 * rows with an IN query and attaches them to the ShopSection.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.shop.ShopItem;
import com.torlarex.storagelib.db.entities.assorteddatadb.shop.ShopOffer;
import com.torlarex.storagelib.db.entities.assorteddatadb.shop.ShopOrder;
import com.torlarex.storagelib.db.entities.assorteddatadb.shop.ShopSection;
import com.torlarex.storagelib.db.entities.assorteddatadb.shop.enums.ShopSortType;
import com.torlarex.storagelib.db.typeconverters.ShopItemTypeConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * DAO over shops_table and shop_details_all_cashbacks_table. Every write runs between __db.beginTransaction() and
 * __db.endTransaction(). __db.setTransactionSuccessful() is reached only when the work ends without an exception, and endTransaction() sits in
 * finally so it runs either way.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShopDaoImpl extends ShopDao {
  // Database that every adapter and statement below is bound to, and on which all transactions
  // here begin and end.
  private final RoomDatabase __db;

  // Writes a ShopOffer into shops_table; used by insertItems.
  private final EntityInsertionAdapter<ShopOffer> __insertionAdapterOfShopItemDSO;

  // Writes a ShopItem into the cashback table; used by insertGroups, and the only adapter here
  // whose key passes through nullif.
  private final EntityInsertionAdapter<ShopItem> __insertionAdapterOfShopGroupDSO;

  // Rewrites five shops_table columns of an existing row from a ShopOrder, matched on
  // shops_id_and_source; used by update.
  private final EntityDeletionOrUpdateAdapter<ShopOrder> __updateAdapterOfShopDetailDSO;

  // Compiled once and shared; its SQL deletes every row of shops_table.
  private final SharedSQLiteStatement __preparedStmtOfCount;

  // Deletes shop rows whose shops_source equals the converted ShopSortType; used by
  // deleteBySortType.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySortType;

  // Deletes the cashback rows of one shop key; used by deleteCashbacksByShopId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCashbacksByShopId;

  // Only supplies SQL and binding code; each statement is compiled when first acquired, so
  // construction touches no table.
  public ShopDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShopItemDSO = new EntityInsertionAdapter<ShopOffer>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders filled in column order by bind below; OR ABORT makes a row with a
        // conflicting key throw instead of overwriting the stored shop.
        return "INSERT OR ABORT INTO `shops_table` (`shops_id_and_source`,`shops_id`,`shops_source`,`shops_country_code`,`shops_name`,`shops_has_details`,`shops_premium`,`shops_logo_url`,`shops_redirect_url`,`shops_total_sharing_cashback_max_amount`,`shops_total_sharing_cashback_max_percentage`,`shops_total_sharing_currency`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShopOffer value) {
        // Each nullable getter binds NULL explicitly, because Android's bindString rejects a null
        // argument.
        if (value.getProductCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductCode());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductName());
        }
        final String _tmp;
        // The enum is stored as the converter's String; a null from the converter binds NULL, and
        // such a row then matches no shops_source = ? filter.
        _tmp = ShopItemTypeConverter.toDbValue(value.getSortType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        if (value.getLinkUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLinkUrl());
        }
        final int _tmp_1;
        // Primitive boolean becomes 1 or 0, the integer form SQLite uses for booleans.
        _tmp_1 = value.isFeatured() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final Integer _tmp_2;
        // Boxed Boolean keeps three states: null binds NULL, true binds 1 and false binds 0;
        // getItemsLiveData restores null by checking isNull before getInt.
        if (value.getAvailable() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getAvailable() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        if (value.getCategory() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategory());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRegion());
        }
        // Both numeric fields bind as REAL through bindDouble, with NULL for a missing value, and
        // are read back with getFloat in getItemsLiveData.
        if (value.getMinPrice() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getMinPrice());
        }
        if (value.getMaxPrice() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getMaxPrice());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNotes());
        }
      }
    };
    this.__insertionAdapterOfShopGroupDSO = new EntityInsertionAdapter<ShopItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL so the database picks the key; for example ids {0,
        // 7} are inserted as a generated id and 7.
        return "INSERT OR ABORT INTO `shop_details_all_cashbacks_table` (`shops_details_all_cashbacks_row_id`,`shops_details_all_cashbacks_shop_id_and_source`,`shops_details_all_cashbacks_category_names`,`shops_details_all_cashbacks_max_amount`,`shops_details_all_cashbacks_max_percentage`,`shops_details_all_cashbacks_currency`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShopItem value) {
        // The primitive id is always bound as-is; the 0-to-NULL step happens in the SQL, not here.
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getPrice());
        }
        if (value.getDiscount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getDiscount());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
      }
    };
    this.__updateAdapterOfShopDetailDSO = new EntityDeletionOrUpdateAdapter<ShopOrder>(__db) {
      @Override
      public String createQuery() {
        // The key is both written (slot 1) and matched (slot 6) from getKey, so the row keeps its
        // key; only the five listed columns change and the others keep their stored values.
        return "UPDATE OR ABORT `shops_table` SET `shops_id_and_source` = ?,`shops_id` = ?,`shops_source` = ?,`shops_has_details` = ?,`shops_redirect_url` = ? WHERE `shops_id_and_source` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShopOrder value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final String _tmp;
        _tmp = ShopItemTypeConverter.toDbValue(value.getSortType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final int _tmp_1;
        // isAscending is stored in shops_has_details as 1 or 0.
        _tmp_1 = value.isAscending() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.getQuery() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQuery());
        }
        // The WHERE slot uses the same key; a null key binds NULL, matches no row, and handle then
        // reports 0.
        if (value.getKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getKey());
        }
      }
    };
    this.__preparedStmtOfCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM shops_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySortType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A NULL bound here matches nothing, since NULL = NULL is not true in SQL.
        final String _query = "DELETE FROM shops_table WHERE shops_source = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCashbacksByShopId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only the cashback table; the shop row itself stays.
        final String _query = "DELETE FROM shop_details_all_cashbacks_table WHERE shops_details_all_cashbacks_shop_id_and_source = ?";
        return _query;
      }
    };
  }

  // Returns one row id per list element in list order; an empty list still opens and commits a
  // transaction and yields a zero-length array.
  @Override
  public long[] insertItems(final List<ShopOffer> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If an exception leaves insertAndReturnIdsArray for any element, setTransactionSuccessful() is skipped for the whole list.
      long[] __result = __insertionAdapterOfShopItemDSO.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return __result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same pattern as insertItems for cashback rows; elements whose id was 0 get the generated ids
  // in the returned array.
  @Override
  public long[] insertGroups(final List<ShopItem> groups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] __result = __insertionAdapterOfShopGroupDSO.insertAndReturnIdsArray(groups);
      __db.setTransactionSuccessful();
      return __result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of shops_table rows whose shops_id_and_source equals the order's key, as
  // counted by the update adapter's handle.
  @Override
  public int update(final ShopOrder order) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfShopDetailDSO.handle(order);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteBySortType(final ShopSortType order) {
    __db.assertNotSuspendingTransaction();
    // Acquired and bound before the transaction opens, and released in finally after
    // endTransaction so the shared statement is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySortType.acquire();
    int _argIndex = 1;
    final String _tmp;
    _tmp = ShopItemTypeConverter.toDbValue(order);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      // The value returned is executeUpdateDelete()'s result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBySortType.release(_stmt);
    }
  }

  @Override
  public int deleteCashbacksByShopId(final String shopId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCashbacksByShopId.acquire();
    int _argIndex = 1;
    // A null shop id binds NULL and deletes nothing.
    if (shopId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, shopId);
    }
    __db.beginTransaction();
    try {
      // Count of cashback rows removed for that key.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCashbacksByShopId.release(_stmt);
    }
  }

  // The query is bound once here; the Callable below re-runs that same bound query on every
  // shops_table invalidation while the LiveData is observed.
  @Override
  public LiveData<List<ShopOffer>> getItemsLiveData(final ShopSortType order) {
    // Filters on the converted enum as deleteBySortType does; a null conversion gives an empty list.
    final String _sql = "SELECT * FROM shops_table WHERE shops_source = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = ShopItemTypeConverter.toDbValue(order);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Only shops_table triggers a re-run, so writes to the cashback table do not refresh this
    // list; false means the Callable is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"shops_table"}, false, new Callable<List<ShopOffer>>() {
      @Override
      public List<ShopOffer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShopsidandsource = CursorUtil.getColumnIndexOrThrow(_cursor, "shops_id_and_source");
          final int _cursorIndexOfShopsId = CursorUtil.getColumnIndexOrThrow(_cursor, "shops_id");
          final int _cursorIndexOfShopsSource = CursorUtil.getColumnIndexOrThrow(_cursor, "shops_source");
          final int _cursorIndexOfShopsCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "shops_country_code");
          final int _cursorIndexOfShopsName = CursorUtil.getColumnIndexOrThrow(_cursor, "shops_name");
          final int _cursorIndexOfShopsHasDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "shops_has_details");
          final int _cursorIndexOfShopsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "shops_premium");
          final int _cursorIndexOfShopsLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shops_logo_url");
          final int _cursorIndexOfShopsRedirectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shops_redirect_url");
          final int _cursorIndexOfShopsTotalSharingCashbackMaxAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "shops_total_sharing_cashback_max_amount");
          final int _cursorIndexOfShopsTotalSharingCashbackMaxPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "shops_total_sharing_cashback_max_percentage");
          final int _cursorIndexOfShopsTotalSharingCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "shops_total_sharing_currency");
          // Sized to the row count; zero rows gives an empty, non-null list.
          final List<ShopOffer> _result = new ArrayList<ShopOffer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShopOffer _item;
            _item = new ShopOffer();
            final String _tmpShopsId;
            // Each column feeds the setter paired with the getter that the insert adapter bound
            // into the same slot, e.g. shops_country_code (slot 4) goes to setImageUrl, so a
            // stored ShopOffer reads back field for field.
            _tmpShopsId = _cursor.getString(_cursorIndexOfShopsidandsource);
            _item.setProductCode(_tmpShopsId);
            final String _tmpShopsTitle;
            _tmpShopsTitle = _cursor.getString(_cursorIndexOfShopsId);
            _item.setProductName(_tmpShopsTitle);
            final ShopSortType _tmpSortType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfShopsSource);
            _tmpSortType = ShopItemTypeConverter.fromDbValue(_tmp_1);
            _item.setSortType(_tmpSortType);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfShopsCountryCode);
            _item.setImageUrl(_tmpCountryCode);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfShopsName);
            _item.setLinkUrl(_tmpName);
            final boolean _tmphasDetais;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfShopsHasDetails);
            // Any nonzero integer reads as true; a NULL read through getInt gives 0 and so false.
            _tmphasDetais = _tmp_2 != 0;
            _item.setFeatured(_tmphasDetais);
            final Boolean _tmpAvailable;
            final Integer _tmp_3;
            // isNull is checked first because getInt returns 0 for NULL, which would turn an
            // unknown availability into false.
            if (_cursor.isNull(_cursorIndexOfShopsPremium)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfShopsPremium);
            }
            if (_tmp_3 == null) {
              _tmpAvailable = null;
            } else {
              _tmpAvailable = _tmp_3 != 0;
            }
            _item.setAvailable(_tmpAvailable);
            final String _tmpBackgroundImageUrl;
            _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfShopsLogoUrl);
            _item.setCategory(_tmpBackgroundImageUrl);
            final String _tmpRedirectUrl;
            _tmpRedirectUrl = _cursor.getString(_cursorIndexOfShopsRedirectUrl);
            _item.setRegion(_tmpRedirectUrl);
            final Float _tmpFinalCashbackValue;
            // The same NULL check keeps a missing amount null instead of 0.0.
            if (_cursor.isNull(_cursorIndexOfShopsTotalSharingCashbackMaxAmount)) {
              _tmpFinalCashbackValue = null;
            } else {
              _tmpFinalCashbackValue = _cursor.getFloat(_cursorIndexOfShopsTotalSharingCashbackMaxAmount);
            }
            _item.setMinPrice(_tmpFinalCashbackValue);
            final Float _tmpCashbackValue;
            if (_cursor.isNull(_cursorIndexOfShopsTotalSharingCashbackMaxPercentage)) {
              _tmpCashbackValue = null;
            } else {
              _tmpCashbackValue = _cursor.getFloat(_cursorIndexOfShopsTotalSharingCashbackMaxPercentage);
            }
            _item.setMaxPrice(_tmpCashbackValue);
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfShopsTotalSharingCurrency);
            _item.setNotes(_tmpCurrency);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the query back to Room's pool only when the Callable held by the LiveData is
      // garbage-collected, so the bound query stays usable for every re-run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns shops_country_code from the first matching row; with no ORDER BY that row is whichever
  // SQLite yields first, and the result is null when nothing matches or the column is NULL.
  @Override
  public String getSortName(final ShopSortType order) {
    final String _sql = "SELECT shops_country_code FROM shops_table WHERE shops_source = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = ShopItemTypeConverter.toDbValue(order);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Binding does not touch the database, so the check only needs to precede the query itself.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the cursor closes, since this one-shot query is not reused.
      _statement.release();
    }
  }

  // Watches both tables, so a change to the shop row or to any cashback row re-runs the Callable;
  // true routes it to Room's transaction executor, matching the transaction it opens.
  @Override
  public LiveData<ShopSection> getDetailLiveData(final String orderKey) {
    final String _sql = "SELECT * FROM shops_table WHERE shops_id_and_source = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderKey);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"shop_details_all_cashbacks_table","shops_table"}, true, new Callable<ShopSection>() {
      @Override
      public ShopSection call() throws Exception {
        // The main query and the cashback lookup both run inside the beginTransaction()/endTransaction() bracket. setTransactionSuccessful() is
        // reached only after the result is built.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfShopsIdAndSource = CursorUtil.getColumnIndexOrThrow(_cursor, "shops_id_and_source");
            final int _cursorIndexOfShopsId = CursorUtil.getColumnIndexOrThrow(_cursor, "shops_id");
            final int _cursorIndexOfShopsSource = CursorUtil.getColumnIndexOrThrow(_cursor, "shops_source");
            final int _cursorIndexOfShopsHasDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "shops_has_details");
            final int _cursorIndexOfShopsRedirectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shops_redirect_url");
            // Maps each shop key to the list that will receive its cashback rows; ArrayMap keeps
            // keys unique, so repeated keys share one list.
            final ArrayMap<String, ArrayList<ShopItem>> _collectionCashbacks = new ArrayMap<String, ArrayList<ShopItem>>();
            while (_cursor.moveToNext()) {
              // Rows with a NULL key get no map entry and so no cashbacks.
              if (!_cursor.isNull(_cursorIndexOfShopsIdAndSource)) {
                final String _key = _cursor.getString(_cursorIndexOfShopsIdAndSource);
                ArrayList<ShopItem> _tmpCashbacksCollection = _collectionCashbacks.get(_key);
                if (_tmpCashbacksCollection == null) {
                  _tmpCashbacksCollection = new ArrayList<ShopItem>();
                  _collectionCashbacks.put(_key, _tmpCashbacksCollection);
                }
              }
            }
            _cursor.moveToPosition(-1);
            // Fills every list in the map from the cashback table; it has to follow the key pass,
            // otherwise it sees an empty map and returns at once.
            fillCashbacks(_collectionCashbacks);
            final ShopSection _result;
            // Only the first row becomes a result; no matching row yields null as the LiveData
            // value.
            if (_cursor.moveToFirst()) {
              final ShopOrder _tmpOrder;
              // The order stays null only when all of its columns are null
              if (!(_cursor.isNull(_cursorIndexOfShopsIdAndSource) && _cursor.isNull(_cursorIndexOfShopsId) && _cursor.isNull(_cursorIndexOfShopsSource) && _cursor.isNull(_cursorIndexOfShopsHasDetails) && _cursor.isNull(_cursorIndexOfShopsRedirectUrl))) {
                _tmpOrder = new ShopOrder();
                final String _tmpOrderKey;
                // Same column-to-field pairing as the update adapter, so an order read here lines
                // up slot for slot with update's UPDATE.
                _tmpOrderKey = _cursor.getString(_cursorIndexOfShopsIdAndSource);
                _tmpOrder.setKey(_tmpOrderKey);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfShopsId);
                _tmpOrder.setName(_tmpName);
                final ShopSortType _tmpSortType;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfShopsSource);
                _tmpSortType = ShopItemTypeConverter.fromDbValue(_tmp);
                _tmpOrder.setSortType(_tmpSortType);
                final boolean _tmpAscending;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfShopsHasDetails);
                _tmpAscending = _tmp_1 != 0;
                _tmpOrder.setAscending(_tmpAscending);
                final String _tmpQuery;
                _tmpQuery = _cursor.getString(_cursorIndexOfShopsRedirectUrl);
                _tmpOrder.setQuery(_tmpQuery);
              } else {
                _tmpOrder = null;
              }
              ArrayList<ShopItem> _tmpCashbacksCollection_1 = null;
              // The lookup uses the same key as the first pass; a NULL key or missing entry falls
              // back to a new empty list, so the items set on ShopSection are never null.
              if (!_cursor.isNull(_cursorIndexOfShopsIdAndSource)) {
                final String _key_1 = _cursor.getString(_cursorIndexOfShopsIdAndSource);
                _tmpCashbacksCollection_1 = _collectionCashbacks.get(_key_1);
              }
              ArrayList<ShopItem> _tmpCashbacks = _tmpCashbacksCollection_1;
              if (_tmpCashbacks == null) {
                _tmpCashbacks = new ArrayList<ShopItem>();
              }
              _result = new ShopSection();
              _result.setOrder(_tmpOrder);
              _result.setItems(_tmpCashbacks);
            } else {
              _result = null;
            }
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

  // Appends ShopItems in place to the lists already in map; those lists carry the result, not a
  // return value. An empty map returns before any SQL is built.
  private void fillCashbacks(final ArrayMap<String, ArrayList<ShopItem>> map) {
    final Set<String> __mapKeySet = map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: load them in batches recursively
    if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // With MAX_BIND_PARAMETER_CNT written as L, L+5 keys lead to one call with the first L keys
      // and a final call with the remaining 5; each batch holds the caller's list objects, so rows
      // still land in the caller's map.
      ArrayMap<String, ArrayList<ShopItem>> _tmpInnerMap = new ArrayMap<String, ArrayList<ShopItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is sent and a fresh map started; _tmpIndex counts keys in the current
        // batch, _mapIndex counts keys consumed overall.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fillCashbacks(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<ShopItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the leftover partial batch; skipped when the key count is an exact multiple of the
      // limit.
      if(_tmpIndex > 0) {
        fillCashbacks(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `shops_details_all_cashbacks_row_id`,`shops_details_all_cashbacks_shop_id_and_source`,`shops_details_all_cashbacks_category_names`,`shops_details_all_cashbacks_max_amount`,`shops_details_all_cashbacks_max_percentage`,`shops_details_all_cashbacks_currency` FROM `shop_details_all_cashbacks_table` WHERE `shops_details_all_cashbacks_shop_id_and_source` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder per key, comma-separated, e.g. three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per key, bound from index 1 in key-set iteration order.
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 for a missing column instead of throwing; without the key column
      // no row can be matched to a list, so the method returns and finally still closes the
      // cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "shops_details_all_cashbacks_shop_id_and_source");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The other columns are optional in the same way: a missing one leaves that ShopItem field
      // at its default.
      final int _cursorIndexOfShopsDetailsAllCashbacksId = CursorUtil.getColumnIndex(_cursor, "shops_details_all_cashbacks_row_id");
      final int _cursorIndexOfShopsDetailsAllCashbacksItemId = CursorUtil.getColumnIndex(_cursor, "shops_details_all_cashbacks_shop_id_and_source");
      final int _cursorIndexOfShopsDetailsAllCashbacksTitle = CursorUtil.getColumnIndex(_cursor, "shops_details_all_cashbacks_category_names");
      final int _cursorIndexOfShopsDetailsAllCashbacksPrice = CursorUtil.getColumnIndex(_cursor, "shops_details_all_cashbacks_max_amount");
      final int _cursorIndexOfShopsDetailsAllCashbacksCashbackValue = CursorUtil.getColumnIndex(_cursor, "shops_details_all_cashbacks_max_percentage");
      final int _cursorIndexOfShopsDetailsAllCashbacksCurrency = CursorUtil.getColumnIndex(_cursor, "shops_details_all_cashbacks_currency");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<ShopItem> _tmpRelation = map.get(_tmpKey);
          // Rows whose key has no list in map are skipped.
          if (_tmpRelation != null) {
            final ShopItem _item_1;
            _item_1 = new ShopItem();
            if (_cursorIndexOfShopsDetailsAllCashbacksId != -1) {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfShopsDetailsAllCashbacksId);
              _item_1.setId(_tmpId);
            }
            if (_cursorIndexOfShopsDetailsAllCashbacksItemId != -1) {
              final String _tmpCode;
              _tmpCode = _cursor.getString(_cursorIndexOfShopsDetailsAllCashbacksItemId);
              _item_1.setCode(_tmpCode);
            }
            if (_cursorIndexOfShopsDetailsAllCashbacksTitle != -1) {
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfShopsDetailsAllCashbacksTitle);
              _item_1.setTitle(_tmpTitle);
            }
            if (_cursorIndexOfShopsDetailsAllCashbacksPrice != -1) {
              final Float _tmpPrice;
              // NULL stays null instead of getFloat's 0.0.
              if (_cursor.isNull(_cursorIndexOfShopsDetailsAllCashbacksPrice)) {
                _tmpPrice = null;
              } else {
                _tmpPrice = _cursor.getFloat(_cursorIndexOfShopsDetailsAllCashbacksPrice);
              }
              _item_1.setPrice(_tmpPrice);
            }
            if (_cursorIndexOfShopsDetailsAllCashbacksCashbackValue != -1) {
              final Float _tmpCashbackValue;
              if (_cursor.isNull(_cursorIndexOfShopsDetailsAllCashbacksCashbackValue)) {
                _tmpCashbackValue = null;
              } else {
                _tmpCashbackValue = _cursor.getFloat(_cursorIndexOfShopsDetailsAllCashbacksCashbackValue);
              }
              _item_1.setDiscount(_tmpCashbackValue);
            }
            if (_cursorIndexOfShopsDetailsAllCashbacksCurrency != -1) {
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfShopsDetailsAllCashbacksCurrency);
              _item_1.setDescription(_tmpDescription);
            }
            // Cashbacks are appended in cursor order, which the query leaves unspecified since it
            // has no ORDER BY.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
