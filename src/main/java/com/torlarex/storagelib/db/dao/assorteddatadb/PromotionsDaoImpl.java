/*
 * Stores AssortedDetails entities in promotions_table and reads them all back in creation order.
 * The constructor builds one insertion adapter that insertAll reuses inside a transaction. getAll
 * maps each cursor row back to an entity through its setters. The entity's fields map onto
 * differently named columns: campaign to id, category to topic, brand to name, createdAt to
 * create_ts, caption to title, tagline to subtitle, source to logo, medium to layout type,
 * imageUrl to image, description to contents, note to action name, reason to action target, and
 * rank to promotion_action_auth_required. The insert binding and the read loop must keep the same
 * pairing, or fields will be swapped on a round trip.
 */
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
    // The insert lists 13 columns and 13 placeholders. INSERT OR REPLACE overwrites a row that
    // conflicts on a unique column instead of failing.
    this.__insertionAdapterOfAssortedDetails = new EntityInsertionAdapter<AssortedDetails>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `promotions_table` (`promotions_id`,`promotions_topic`,`promotions_name`,`promotions_create_ts`,`promotions_title`,`promotions_subtitle`,`promotions_logo`,`promotions_layout_type`,`promotions_image`,`promotions_contents`,`promotions_action_name`,`promotions_action_target`,`promotion_action_auth_required`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssortedDetails value) {
        // Each nullable string is bound as SQL NULL when absent, so no text "null" is ever stored.
        if (value.getCampaign() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCampaign());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBrand());
        }
        // createdAt is a boxed Long. Checking for null before bindLong avoids unboxing null, which
        // would throw a NullPointerException.
        if (value.getCreatedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCreatedAt());
        }
        if (value.getCaption() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCaption());
        }
        if (value.getTagline() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTagline());
        }
        if (value.getSource() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSource());
        }
        if (value.getMedium() == null) {
          stmt.bindNull(8);
        } else {
          // The medium field is written to the layout type column.
          stmt.bindString(8, value.getMedium());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImageUrl());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        if (value.getNote() == null) {
          stmt.bindNull(11);
        } else {
          // note and reason are written to the action name and action target columns,
          // respectively.
          stmt.bindString(11, value.getNote());
        }
        if (value.getReason() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getReason());
        }
        // rank is a boxed Integer stored in the promotion_action_auth_required column, whose name
        // has no "s". The same null check prevents unboxing null.
        if (value.getRank() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getRank());
        }
      }
    };
  }

  @Override
  public long[] insertAll(List<AssortedDetails> value) {
    // The whole list is inserted in one transaction. The returned ids follow the list order, and
    // one failure rolls back every row.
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
    // Rows come back oldest first. In SQLite, NULL sorts before any value in ascending order, so
    // rows without a create_ts come first.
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
      // The column is looked up under its singular "promotion_" spelling. Any other spelling makes
      // getColumnIndexOrThrow throw.
      final int _cursorIndexOfPromotionsActionAuthRequired = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_action_auth_required");
      // The capacity is preset to the row count. An empty table yields an empty list.
      final List<AssortedDetails> _result = new ArrayList<AssortedDetails>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AssortedDetails _item;
        _item = new AssortedDetails();
        _item.setCampaign(_cursor.getString(_cursorIndexOfPromotionsId));
        _item.setCategory(_cursor.getString(_cursorIndexOfPromotionsTopic));
        _item.setBrand(_cursor.getString(_cursorIndexOfPromotionsName));
        final Long _tmpCreateTs;
        // getLong cannot report NULL, so isNull is checked first to keep a missing timestamp as
        // null instead of a number.
        if (_cursor.isNull(_cursorIndexOfPromotionsCreateTs)) {
          _tmpCreateTs = null;
        } else {
          _tmpCreateTs = _cursor.getLong(_cursorIndexOfPromotionsCreateTs);
        }
        _item.setCreatedAt(_tmpCreateTs);
        _item.setCaption(_cursor.getString(_cursorIndexOfPromotionsTitle));
        _item.setTagline(_cursor.getString(_cursorIndexOfPromotionsSubtitle));
        _item.setSource(_cursor.getString(_cursorIndexOfPromotionsLogo));
        _item.setMedium(_cursor.getString(_cursorIndexOfPromotionsLayoutType));
        _item.setImageUrl(_cursor.getString(_cursorIndexOfPromotionsImage));
        _item.setDescription(_cursor.getString(_cursorIndexOfPromotionsContents));
        _item.setNote(_cursor.getString(_cursorIndexOfPromotionsActionName));
        _item.setReason(_cursor.getString(_cursorIndexOfPromotionsActionTarget));
        final Integer _tmpAuthRequired;
        // The same isNull check keeps a missing auth-required value as a null rank rather than a
        // number.
        if (_cursor.isNull(_cursorIndexOfPromotionsActionAuthRequired)) {
          _tmpAuthRequired = null;
        } else {
          _tmpAuthRequired = _cursor.getInt(_cursorIndexOfPromotionsActionAuthRequired);
        }
        _item.setRank(_tmpAuthRequired);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and query are freed even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
