package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.room.d;
import androidx.room.e;
import androidx.room.l;
import androidx.room.o;
import androidx.room.s;
import androidx.room.util.b;
import androidx.room.util.c;
import androidx.sqlite.db.f;

import com.torlarex.storagelib.db.entities.assorteddatadb.awards.Award2;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style access for awards_categories_table. Reads go per account id, and updates and deletes
 * are keyed by awards_categories_code_account_id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AwardsCategoryDaoImpl extends AwardsCategoryDao {
  private final l __db;

  private final e<Award2> __insertionAdapterOfAward2;

  private final d<Award2> __updateAdapterOfAward2;

  private final s __preparedStmtOfDeleteByCodeAccountId;

  private final s __preparedStmtOfMarkSeen;

  public AwardsCategoryDaoImpl(l __db) {
    this.__db = __db;
    this.__insertionAdapterOfAward2 = new e<Award2>(__db) {
      @Override
      public String d() {
        // OR IGNORE leaves an existing conflicting row untouched and reports -1 for it. upsertAll
        // treats that -1 as a row to update.
        return "INSERT OR IGNORE INTO `awards_categories_table` (`awards_categories_account_id`,`awards_categories_code`,`awards_categories_code_account_id`,`awards_categories_timestamp`,`awards_categories_earned`,`awards_categories_total`,`awards_categories_seen`,`awards_categories_order`,`awards_categories_default_order`,`awards_categories_last_award_image_url`,`awards_categories_last_award_image_etag`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(f stmt, Award2 value) {
        if (value.a() == null) {
          stmt.r(1);
        } else {
          stmt.o(1, value.a());
        }
        if (value.b() == null) {
          stmt.r(2);
        } else {
          stmt.o(2, value.b());
        }
        if (value.c() == null) {
          stmt.r(3);
        } else {
          stmt.o(3, value.c());
        }
        stmt.p(4, value.j());
        stmt.p(5, value.e());
        stmt.p(6, value.k());
        stmt.p(7, value.i());
        stmt.p(8, value.h());
        stmt.p(9, value.d());
        if (value.g() == null) {
          stmt.r(10);
        } else {
          stmt.o(10, value.g());
        }
        if (value.f() == null) {
          stmt.r(11);
        } else {
          stmt.o(11, value.f());
        }
      }
    };
    this.__updateAdapterOfAward2 = new d<Award2>(__db) {
      @Override
      public String d() {
        // The WHERE key is the 12th placeholder. A row with no matching code_account_id updates
        // nothing and raises no error. OR ABORT throws on a constraint conflict.
        return "UPDATE OR ABORT `awards_categories_table` SET `awards_categories_account_id` = ?,`awards_categories_code` = ?,`awards_categories_code_account_id` = ?,`awards_categories_timestamp` = ?,`awards_categories_earned` = ?,`awards_categories_total` = ?,`awards_categories_seen` = ?,`awards_categories_order` = ?,`awards_categories_default_order` = ?,`awards_categories_last_award_image_url` = ?,`awards_categories_last_award_image_etag` = ? WHERE `awards_categories_code_account_id` = ?";
      }

      @Override
      public void g(f stmt, Award2 value) {
        if (value.a() == null) {
          stmt.r(1);
        } else {
          stmt.o(1, value.a());
        }
        if (value.b() == null) {
          stmt.r(2);
        } else {
          stmt.o(2, value.b());
        }
        if (value.c() == null) {
          stmt.r(3);
        } else {
          stmt.o(3, value.c());
        }
        stmt.p(4, value.j());
        stmt.p(5, value.e());
        stmt.p(6, value.k());
        stmt.p(7, value.i());
        stmt.p(8, value.h());
        stmt.p(9, value.d());
        if (value.g() == null) {
          stmt.r(10);
        } else {
          stmt.o(10, value.g());
        }
        if (value.f() == null) {
          stmt.r(11);
        } else {
          stmt.o(11, value.f());
        }
        // Binds c() a second time, as the WHERE key. Column 3 is set from the same value, so this
        // update never changes the key itself.
        if (value.c() == null) {
          stmt.r(12);
        } else {
          stmt.o(12, value.c());
        }
      }
    };
    this.__preparedStmtOfDeleteByCodeAccountId = new s(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM awards_categories_table WHERE awards_categories_code_account_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkSeen = new s(__db) {
      @Override
      public String d() {
        final String _query = "UPDATE awards_categories_table SET awards_categories_seen=awards_categories_seen-1 WHERE awards_categories_account_id=?  AND awards_categories_code=? ";
        return _query;
      }
    };
  }

  // Returns the number of deleted rows. A null id matches no row, because "= NULL" is never true.
  @Override
  public int deleteByCodeAccountId(final String code_account_id) {
    __db.b();
    final f _stmt = __preparedStmtOfDeleteByCodeAccountId.a();
    int _argIndex = 1;
    if (code_account_id == null) {
      _stmt.r(_argIndex);
    } else {
      _stmt.o(_argIndex, code_account_id);
    }
    __db.c();
    try {
      final int _result = _stmt.K();
      __db.x();
      return _result;
    } finally {
      __db.h();
      __preparedStmtOfDeleteByCodeAccountId.f(_stmt);
    }
  }

  // Returns rows for one account sorted by awards_categories_order. A null id gives an empty list,
  // and ties come back in no fixed order.
  @Override
  public List<Award2> getByOrder(final String id) {
    final String _sql = "SELECT * FROM awards_categories_table WHERE awards_categories_account_id=? ORDER BY awards_categories_order ASC";
    final o _statement = o.a(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.r(_argIndex);
    } else {
      _statement.o(_argIndex, id);
    }
    __db.b();
    final Cursor _cursor = c.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAwardsCategoriesAccountId = b.c(_cursor, "awards_categories_account_id");
      final int _cursorIndexOfAwardsCategoriesCode = b.c(_cursor, "awards_categories_code");
      final int _cursorIndexOfAwardsCategoriesCodeAccountId = b.c(_cursor, "awards_categories_code_account_id");
      final int _cursorIndexOfAwardsCategoriesTimestamp = b.c(_cursor, "awards_categories_timestamp");
      final int _cursorIndexOfAwardsCategoriesEarned = b.c(_cursor, "awards_categories_earned");
      final int _cursorIndexOfAwardsCategoriesTotal = b.c(_cursor, "awards_categories_total");
      final int _cursorIndexOfAwardsCategoriesSeen = b.c(_cursor, "awards_categories_seen");
      final int _cursorIndexOfAwardsCategoriesOrder = b.c(_cursor, "awards_categories_order");
      final int _cursorIndexOfAwardsCategoriesDefaultOrder = b.c(_cursor, "awards_categories_default_order");
      final int _cursorIndexOfAwardsCategoriesLastAwardImageUrl = b.c(_cursor, "awards_categories_last_award_image_url");
      final int _cursorIndexOfAwardsCategoriesLastAwardImageEtag = b.c(_cursor, "awards_categories_last_award_image_etag");
      // Presized from the row count, so adding rows never grows the list.
      final List<Award2> _result = new ArrayList<Award2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Award2 _item;
        _item = new Award2();
        final String _tmpAwardsCategoriesAccountId;
        _tmpAwardsCategoriesAccountId = _cursor.getString(_cursorIndexOfAwardsCategoriesAccountId);
        _item.l(_tmpAwardsCategoriesAccountId);
        final String _tmpAwardsCategoriesCode;
        _tmpAwardsCategoriesCode = _cursor.getString(_cursorIndexOfAwardsCategoriesCode);
        _item.m(_tmpAwardsCategoriesCode);
        final String _tmpAwardsCategoriesCodeAccountId;
        _tmpAwardsCategoriesCodeAccountId = _cursor.getString(_cursorIndexOfAwardsCategoriesCodeAccountId);
        _item.n(_tmpAwardsCategoriesCodeAccountId);
        final long _tmpAwardsCategoriesTimestamp;
        _tmpAwardsCategoriesTimestamp = _cursor.getLong(_cursorIndexOfAwardsCategoriesTimestamp);
        _item.u(_tmpAwardsCategoriesTimestamp);
        final int _tmpAwardsCategoriesEarned;
        _tmpAwardsCategoriesEarned = _cursor.getInt(_cursorIndexOfAwardsCategoriesEarned);
        _item.p(_tmpAwardsCategoriesEarned);
        final int _tmpAwardsCategoriesTotal;
        _tmpAwardsCategoriesTotal = _cursor.getInt(_cursorIndexOfAwardsCategoriesTotal);
        _item.v(_tmpAwardsCategoriesTotal);
        final int _tmpAwardsCategoriesSeen;
        _tmpAwardsCategoriesSeen = _cursor.getInt(_cursorIndexOfAwardsCategoriesSeen);
        _item.t(_tmpAwardsCategoriesSeen);
        final int _tmpAwardsCategoriesOrder;
        _tmpAwardsCategoriesOrder = _cursor.getInt(_cursorIndexOfAwardsCategoriesOrder);
        _item.s(_tmpAwardsCategoriesOrder);
        final int _tmpAwardsCategoriesDefaultOrder;
        _tmpAwardsCategoriesDefaultOrder = _cursor.getInt(_cursorIndexOfAwardsCategoriesDefaultOrder);
        _item.o(_tmpAwardsCategoriesDefaultOrder);
        final String _tmpAwardsCategoriesLastAwardImageUrl;
        _tmpAwardsCategoriesLastAwardImageUrl = _cursor.getString(_cursorIndexOfAwardsCategoriesLastAwardImageUrl);
        _item.r(_tmpAwardsCategoriesLastAwardImageUrl);
        final String _tmpAwardsCategoriesLastAwardImageEtag;
        _tmpAwardsCategoriesLastAwardImageEtag = _cursor.getString(_cursorIndexOfAwardsCategoriesLastAwardImageEtag);
        _item.q(_tmpAwardsCategoriesLastAwardImageEtag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same as getByOrder, but sorted by awards_categories_default_order. Ties come back in no fixed
  // order.
  @Override
  public List<Award2> getByDefaultOrder(final String id) {
    final String _sql = "SELECT * FROM awards_categories_table WHERE awards_categories_account_id=? ORDER BY awards_categories_default_order ASC";
    final o _statement = o.a(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.r(_argIndex);
    } else {
      _statement.o(_argIndex, id);
    }
    __db.b();
    final Cursor _cursor = c.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAwardsCategoriesAccountId = b.c(_cursor, "awards_categories_account_id");
      final int _cursorIndexOfAwardsCategoriesCode = b.c(_cursor, "awards_categories_code");
      final int _cursorIndexOfAwardsCategoriesCodeAccountId = b.c(_cursor, "awards_categories_code_account_id");
      final int _cursorIndexOfAwardsCategoriesTimestamp = b.c(_cursor, "awards_categories_timestamp");
      final int _cursorIndexOfAwardsCategoriesEarned = b.c(_cursor, "awards_categories_earned");
      final int _cursorIndexOfAwardsCategoriesTotal = b.c(_cursor, "awards_categories_total");
      final int _cursorIndexOfAwardsCategoriesSeen = b.c(_cursor, "awards_categories_seen");
      final int _cursorIndexOfAwardsCategoriesOrder = b.c(_cursor, "awards_categories_order");
      final int _cursorIndexOfAwardsCategoriesDefaultOrder = b.c(_cursor, "awards_categories_default_order");
      final int _cursorIndexOfAwardsCategoriesLastAwardImageUrl = b.c(_cursor, "awards_categories_last_award_image_url");
      final int _cursorIndexOfAwardsCategoriesLastAwardImageEtag = b.c(_cursor, "awards_categories_last_award_image_etag");
      final List<Award2> _result = new ArrayList<Award2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Award2 _item;
        _item = new Award2();
        final String _tmpAwardsCategoriesAccountId;
        _tmpAwardsCategoriesAccountId = _cursor.getString(_cursorIndexOfAwardsCategoriesAccountId);
        _item.l(_tmpAwardsCategoriesAccountId);
        final String _tmpAwardsCategoriesCode;
        _tmpAwardsCategoriesCode = _cursor.getString(_cursorIndexOfAwardsCategoriesCode);
        _item.m(_tmpAwardsCategoriesCode);
        final String _tmpAwardsCategoriesCodeAccountId;
        _tmpAwardsCategoriesCodeAccountId = _cursor.getString(_cursorIndexOfAwardsCategoriesCodeAccountId);
        _item.n(_tmpAwardsCategoriesCodeAccountId);
        final long _tmpAwardsCategoriesTimestamp;
        _tmpAwardsCategoriesTimestamp = _cursor.getLong(_cursorIndexOfAwardsCategoriesTimestamp);
        _item.u(_tmpAwardsCategoriesTimestamp);
        final int _tmpAwardsCategoriesEarned;
        _tmpAwardsCategoriesEarned = _cursor.getInt(_cursorIndexOfAwardsCategoriesEarned);
        _item.p(_tmpAwardsCategoriesEarned);
        final int _tmpAwardsCategoriesTotal;
        _tmpAwardsCategoriesTotal = _cursor.getInt(_cursorIndexOfAwardsCategoriesTotal);
        _item.v(_tmpAwardsCategoriesTotal);
        final int _tmpAwardsCategoriesSeen;
        _tmpAwardsCategoriesSeen = _cursor.getInt(_cursorIndexOfAwardsCategoriesSeen);
        _item.t(_tmpAwardsCategoriesSeen);
        final int _tmpAwardsCategoriesOrder;
        _tmpAwardsCategoriesOrder = _cursor.getInt(_cursorIndexOfAwardsCategoriesOrder);
        _item.s(_tmpAwardsCategoriesOrder);
        final int _tmpAwardsCategoriesDefaultOrder;
        _tmpAwardsCategoriesDefaultOrder = _cursor.getInt(_cursorIndexOfAwardsCategoriesDefaultOrder);
        _item.o(_tmpAwardsCategoriesDefaultOrder);
        final String _tmpAwardsCategoriesLastAwardImageUrl;
        _tmpAwardsCategoriesLastAwardImageUrl = _cursor.getString(_cursorIndexOfAwardsCategoriesLastAwardImageUrl);
        _item.r(_tmpAwardsCategoriesLastAwardImageUrl);
        final String _tmpAwardsCategoriesLastAwardImageEtag;
        _tmpAwardsCategoriesLastAwardImageEtag = _cursor.getString(_cursorIndexOfAwardsCategoriesLastAwardImageEtag);
        _item.q(_tmpAwardsCategoriesLastAwardImageEtag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The returned array is index-aligned with items, as upsertAll requires. Any throw skips x() for
  // the whole batch.
  @Override
  public long[] insertAll(final List<Award2> items) {
    __db.b();
    __db.c();
    try {
      final long[] _result = __insertionAdapterOfAward2.k(items);
      __db.x();
      return _result;
    } finally {
      __db.h();
    }
  }

  @Override
  public void upsertAll(final List<Award2> items) {
    // runs the insert-then-update logic of the base class in one transaction
    __db.c();
    try {
      // The insertAll and updateAll calls made by super open their own c()/h() pairs nested inside
      // this one. If updateAll throws, x() here is skipped for the inserts too.
      super.upsertAll(items);
      __db.x();
    } finally {
      __db.h();
    }
  }

  // Items whose key matches no row are skipped by the UPDATE without error. The list is applied
  // through i() inside one c()/h() pair.
  @Override
  public void updateAll(final List<Award2> items) {
    __db.b();
    __db.c();
    try {
      __updateAdapterOfAward2.i(items);
      __db.x();
    } finally {
      __db.h();
    }
  }
}
