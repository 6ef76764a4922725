package com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles;

import androidx.room.e;
import androidx.room.l;
import androidx.room.s;
import androidx.sqlite.db.f;

import com.torlarex.storagelib.db.entities.assorteddatadb.userprofiles.UserInventoryItem;
import com.torlarex.storagelib.db.typeconverters.RegionConverter;

import java.util.List;

/**
 * Writes UserInventoryItem rows into user_profiles_phones_table. The item fields map to the phone
 * columns in the order bound in g().
 */
public final class PhoneDaoImpl extends PhoneDao {
  private final l __db;

  private final e<UserInventoryItem> __phoneInsertionAdapter;

  private final s __deletePhonesByUsernameStatement;

  private final s __deleteAllPhonesStatement;

  public PhoneDaoImpl(final l __db) {
    this.__db = __db;
    this.__phoneInsertionAdapter = new e<UserInventoryItem>(__db) {
      @Override
      public String d() {
        // nullif(?, 0) turns an owner id of 0 into NULL, so SQLite assigns a new row id. With OR
        // REPLACE, a row with a conflicting key is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `user_profiles_phones_table` (`user_profile_phones_row_id`,`user_profile_phones_username_with_domain`,`user_profile_phones_type`,`user_profile_phones_number`,`user_profile_phones_validated`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void g(final f stmt,
          final UserInventoryItem value) {
        stmt.p(1, value.getOwnerId());
        if (value.getItemName() == null) {
          stmt.r(2);
        } else {
          stmt.o(2, value.getItemName());
        }
        final String _tmp;
        _tmp = RegionConverter.toDbValue(value.getItemType());
        if (_tmp == null) {
          stmt.r(3);
        } else {
          stmt.o(3, _tmp);
        }
        if (value.getIconUrl() == null) {
          stmt.r(4);
        } else {
          stmt.o(4, value.getIconUrl());
        }
        final int _tmp_1;
        // Stored as 1 or 0.
        _tmp_1 = value.isEquipped() ? 1 : 0;
        stmt.p(5, _tmp_1);
      }
    };
    this.__deletePhonesByUsernameStatement = new s(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM user_profiles_phones_table WHERE user_profile_phones_username_with_domain = ?";
        return _query;
      }
    };
    this.__deleteAllPhonesStatement = new s(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM user_profiles_phones_table";
        return _query;
      }
    };
  }

  /**
   * All items are written between c() and x(). h() in finally runs even if an insert throws.
   */
  @Override
  public long[] insertPhones(final List<UserInventoryItem> users) {
    __db.b();
    __db.c();
    try {
      final long[] _result = __phoneInsertionAdapter.k(users);
      __db.x();
      return _result;
    } finally {
      __db.h();
    }
  }
}
