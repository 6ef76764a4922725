/*
 * Writes AdUnit2 records into ad_profiles_table through Room. The constructor builds one insertion
 * adapter. That adapter holds an INSERT OR REPLACE statement and binds each entity field,
 * including two converted enum-like fields and an embedded unit reference, to its column position.
 * insertAdProfile runs the adapter inside its own transaction and returns the row id the insert
 * produced.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.AdUnit2;
import com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.AdUnitRef;
import com.torlarex.storagelib.db.typeconverters.AdFormatConverter;
import com.torlarex.storagelib.db.typeconverters.AdSlotTypeConverter;

public final class AdProfileDaoImpl extends AdProfileDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdUnit2> __insertionAdapterOfAdUnit2;

  public AdProfileDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdUnit2 = new EntityInsertionAdapter<AdUnit2>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, which lets the key column take a generated value
        // for a record not yet saved. Any other id is used as given. OR REPLACE then lets a record
        // whose id already exists overwrite that row instead of failing.
        return "INSERT OR REPLACE INTO `ad_profiles_table` (`ad_profiles_row_id`,`ad_profiles_ad_placement_row_id`,`ad_profiles_priority`,`ad_profiles_ad_network`,`ad_profiles_ad_format`,`ad_profiles_ad_unit_external_id`,`ad_profiles_ad_unit_external_name`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AdUnit2 entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.campaignId);
        statement.bindLong(3, entity.priority);
        final String _tmp;
        // The network and format fields are turned into strings by their converters. A null
        // conversion result is bound as NULL, so a missing value is stored rather than rejected.
        _tmp = AdFormatConverter.toDbValue(entity.network);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = AdSlotTypeConverter.toDbValue(entity.format);
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        // The embedded unit reference supplies columns 6 and 7. When the whole reference is null,
        // both columns are bound NULL, the same as when each of its own fields is null.
        final AdUnitRef _tmpAdUnit = entity.unit;
        if (_tmpAdUnit != null) {
          if (_tmpAdUnit.unitId == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, _tmpAdUnit.unitId);
          }
          if (_tmpAdUnit.variant == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmpAdUnit.variant);
          }
        } else {
          statement.bindNull(6);
          statement.bindNull(7);
        }
      }
    };
  }

  @Override
  public long insertAdProfile(final AdUnit2 record) {
    // The insert gets its own transaction and is committed only after setTransactionSuccessful.
    // endTransaction in finally rolls it back if insertAndReturnId throws. The assert rejects
    // calls made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAdUnit2.insertAndReturnId(record);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
