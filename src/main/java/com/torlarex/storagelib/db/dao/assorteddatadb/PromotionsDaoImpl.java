package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedDetails;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PromotionsDaoImpl extends AssortedRecordDao2 {
  private final androidx.room.RoomDatabase __db;

  private final EntityInsertionAdapter<AssortedDetails> __insertionAdapterOfAssortedDetails;

  public PromotionsDaoImpl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssortedDetails = new EntityInsertionAdapter<AssortedDetails>(__db) {
      @Override
      public String createQuery() {
        // There are thirteen columns and thirteen placeholders, and bind index n in g must match
        // the nth column listed here. The last column is spelled promotion_action_auth_required,
        // and getAll reads it under the same spelling, so both places must change together.
        return "INSERT OR REPLACE INTO `promotions_table` (`promotions_id`,`promotions_topic`,`promotions_name`,`promotions_create_ts`,`promotions_title`,`promotions_subtitle`,`promotions_logo`,`promotions_layout_type`,`promotions_image`,`promotions_contents`,`promotions_action_name`,`promotions_action_target`,`promotion_action_auth_required`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssortedDetails value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.o(1, value.getId());
        }
        if (value.getTopic() == null) {
          stmt.bindNull(2);
        } else {
          stmt.o(2, value.getTopic());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.o(3, value.getName());
        }
        // createTs and actionAuthRequired are the only non-text fields. They use a different bind
        // call than the string columns and are read back as Long and Integer.
        if (value.getCreateTs() == null) {
          stmt.bindNull(4);
        } else {
          stmt.p(4, value.getCreateTs());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.o(5, value.getTitle());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.o(6, value.getSubtitle());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.o(7, value.getLogo());
        }
        if (value.getLayoutType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.o(8, value.getLayoutType());
        }
        if (value.getImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.o(9, value.getImage());
        }
        if (value.getContents() == null) {
          stmt.bindNull(10);
        } else {
          stmt.o(10, value.getContents());
        }
        if (value.getActionName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.o(11, value.getActionName());
        }
        if (value.getActionTarget() == null) {
          stmt.bindNull(12);
        } else {
          stmt.o(12, value.getActionTarget());
        }
        if (value.getActionAuthRequired() == null) {
          stmt.bindNull(13);
        } else {
          stmt.p(13, value.getActionAuthRequired());
        }
      }
    };
  }

  @Override
  public long[] insertAll(List<AssortedDetails> value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfAssortedDetails.insertAndReturnIdsArray(value);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AssortedDetails> getAll() {
    // Promotions come back oldest first. SQLite sorts NULL before every value in ascending order,
    // so rows without a create timestamp come first.
    final String _sql = "SELECT * FROM promotions_table ORDER BY promotions_create_ts ASC";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPromotionsId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotions_id");
      final int _cursorIndexOfPromotionsTopic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotions_topic");
      final int _cursorIndexOfPromotionsName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotions_name");
      final int _cursorIndexOfPromotionsCreateTs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotions_create_ts");
      final int _cursorIndexOfPromotionsTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotions_title");
      final int _cursorIndexOfPromotionsSubtitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotions_subtitle");
      final int _cursorIndexOfPromotionsLogo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotions_logo");
      final int _cursorIndexOfPromotionsLayoutType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotions_layout_type");
      final int _cursorIndexOfPromotionsImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotions_image");
      final int _cursorIndexOfPromotionsContents = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotions_contents");
      final int _cursorIndexOfPromotionsActionName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotions_action_name");
      final int _cursorIndexOfPromotionsActionTarget = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotions_action_target");
      final int _cursorIndexOfPromotionsActionAuthRequired = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_action_auth_required");
      // The size is only a capacity hint. An empty table still yields an empty list.
      final List<AssortedDetails> _result = new ArrayList<AssortedDetails>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AssortedDetails _item;
        _item = new AssortedDetails();
        _item.setId(_cursor.getString(_cursorIndexOfPromotionsId));
        _item.setTopic(_cursor.getString(_cursorIndexOfPromotionsTopic));
        _item.setName(_cursor.getString(_cursorIndexOfPromotionsName));
        final Long _tmpCreateTs;
        // isNull is checked first so a NULL column stays null instead of being read as a number by
        // getLong.
        if (_cursor.isNull(_cursorIndexOfPromotionsCreateTs)) {
          _tmpCreateTs = null;
        } else {
          _tmpCreateTs = _cursor.getLong(_cursorIndexOfPromotionsCreateTs);
        }
        _item.setCreateTs(_tmpCreateTs);
        _item.setTitle(_cursor.getString(_cursorIndexOfPromotionsTitle));
        _item.setSubtitle(_cursor.getString(_cursorIndexOfPromotionsSubtitle));
        _item.setLogo(_cursor.getString(_cursorIndexOfPromotionsLogo));
        _item.setLayoutType(_cursor.getString(_cursorIndexOfPromotionsLayoutType));
        _item.setImage(_cursor.getString(_cursorIndexOfPromotionsImage));
        _item.setContents(_cursor.getString(_cursorIndexOfPromotionsContents));
        _item.setActionName(_cursor.getString(_cursorIndexOfPromotionsActionName));
        _item.setActionTarget(_cursor.getString(_cursorIndexOfPromotionsActionTarget));
        final Integer _tmpAuthRequired;
        // The same check applies to the auth flag, which is kept as an Integer so that "not set"
        // stays distinct from 0.
        if (_cursor.isNull(_cursorIndexOfPromotionsActionAuthRequired)) {
          _tmpAuthRequired = null;
        } else {
          _tmpAuthRequired = _cursor.getInt(_cursorIndexOfPromotionsActionAuthRequired);
        }
        _item.setActionAuthRequired(_tmpAuthRequired);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
