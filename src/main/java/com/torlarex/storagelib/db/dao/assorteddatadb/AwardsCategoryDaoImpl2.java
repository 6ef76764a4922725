/*
 * Builds an AwardSection for one category in two queries inside one transaction. findCategory runs
 * the category query, collects the relation key of every returned row into a map of empty lists,
 * and passes that map to fillAwards. fillAwards loads the matching awards_table rows and appends
 * an AwardInfo for each one to its key's list. Only the first category row is then converted and
 * joined with the list filled for its key. The map is the only state the two methods share, so
 * fillAwards has to run after the keys are collected and before the first row is read.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.torlarex.storagelib.db.entities.assorteddatadb.awards.Award2;
import com.torlarex.storagelib.db.entities.assorteddatadb.awards.AwardInfo;
import com.torlarex.storagelib.db.entities.assorteddatadb.awards.AwardSection;

import java.util.ArrayList;
import java.util.Set;

/**
 * Keeps only the database handle that every query runs against, so there is no per-call state
 * between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AwardsCategoryDaoImpl2 extends AwardsCategoryDao2 {
  private final RoomDatabase __db;

  public AwardsCategoryDaoImpl2(final RoomDatabase __db) {
    this.__db = __db;
  }

  // Adds AwardInfo objects to the lists already held in the map, one for each awards_table row
  // whose awards_category_account_id equals that list's key. Nothing is returned, so the caller
  // sees results only through the same list objects. A key with no matching row keeps its empty
  // list. A row whose key is not in the map is dropped.
  private void fillAwards(final ArrayMap<String, ArrayList<AwardInfo>> _map) {
    final Set<String> _mapKeySet = _map.keySet();
    // With no keys there is nothing to match, so the method returns without running a query.
    if (_mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are split into chunks of 999 keys, each queried recursively
    if (_map.size() > 999) {
      // Each batch map holds the caller's own list objects, so filling a batch fills the caller's
      // lists. For example, 2100 keys produce batches of 999, 999 and, after the loop, 102.
      ArrayMap<String, ArrayList<AwardInfo>> _tmpInnerMap = new ArrayMap<String, ArrayList<AwardInfo>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is queried and a fresh map is started, and the counter is reset so the next
        // batch also holds at most 999 keys.
        if (_tmpIndex == 999) {
          fillAwards(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<AwardInfo>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch. When the key count is an exact multiple of 999, the counter
      // is zero here and nothing more runs.
      if(_tmpIndex > 0) {
        fillAwards(_tmpInnerMap);
      }
      // The batched path ends here, so the single-query code below only ever receives at most 999
      // keys.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `awards_code`,`awards_account_id`,`awards_category`,`awards_category_account_id`,`awards_timestamp`,`awards_score`,`awards_target`,`awards_earned`,`awards_seen`,`awards_order`,`awards_image_front_url`,`awards_image_front_etag`,`awards_image_back_url`,`awards_image_back_etag` FROM `awards_table` WHERE `awards_category_account_id` IN (");
    final int _inputSize = _mapKeySet.size();
    // Appends one placeholder per key, so the IN list matches the number of bound arguments; three
    // keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Parameters are numbered from 1 and bound in key-set iteration order. A null key binds NULL,
    // which matches no row under IN.
    int _argIndex = 1;
    for (String _item : _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The false flag stops Room from copying the result into memory and the null signal makes the
    // query non-cancellable, so the live cursor must be closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without the relation key column no row could be matched to a list, so the method returns
      // and leaves every list unchanged; the finally block still closes the cursor.
      final int _cursorIndexOfCode = CursorUtil.getColumnIndex(_cursor, "awards_category_account_id");
      if (_cursorIndexOfCode == -1) {
        return;
      }
      // Any of these indexes can be -1 when the column is absent. The matching setter is then
      // skipped and that AwardInfo field keeps its default.
      final int _cursorIndexOfAwardsCode = CursorUtil.getColumnIndex(_cursor, "awards_code");
      final int _cursorIndexOfAwardsAccountId = CursorUtil.getColumnIndex(_cursor, "awards_account_id");
      final int _cursorIndexOfAwardsCategory = CursorUtil.getColumnIndex(_cursor, "awards_category");
      final int _cursorIndexOfAwardsCategoryAccountId = CursorUtil.getColumnIndex(_cursor, "awards_category_account_id");
      final int _cursorIndexOfAwardsTimestamp = CursorUtil.getColumnIndex(_cursor, "awards_timestamp");
      final int _cursorIndexOfAwardsScore = CursorUtil.getColumnIndex(_cursor, "awards_score");
      final int _cursorIndexOfAwardsTarget = CursorUtil.getColumnIndex(_cursor, "awards_target");
      final int _cursorIndexOfAwardsEarned = CursorUtil.getColumnIndex(_cursor, "awards_earned");
      final int _cursorIndexOfAwardsSeen = CursorUtil.getColumnIndex(_cursor, "awards_seen");
      final int _cursorIndexOfAwardsOrder = CursorUtil.getColumnIndex(_cursor, "awards_order");
      final int _cursorIndexOfAwardsImageFrontUrl = CursorUtil.getColumnIndex(_cursor, "awards_image_front_url");
      final int _cursorIndexOfAwardsImageFrontEtag = CursorUtil.getColumnIndex(_cursor, "awards_image_front_etag");
      final int _cursorIndexOfAwardsImageBackUrl = CursorUtil.getColumnIndex(_cursor, "awards_image_back_url");
      final int _cursorIndexOfAwardsImageBackEtag = CursorUtil.getColumnIndex(_cursor, "awards_image_back_etag");
      while (_cursor.moveToNext()) {
        // Rows with a NULL key are skipped, and so are rows whose key has no list in the map.
        if (!_cursor.isNull(_cursorIndexOfCode)) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfCode);
          final ArrayList<AwardInfo> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final AwardInfo _item_1;
            _item_1 = new AwardInfo();
            // Columns go into setters with different names: awards_code to setName,
            // awards_account_id to setSubtitle, awards_category to setThumbnailUrl,
            // awards_category_account_id to setDescription, timestamp to setExpiresAt, score to
            // setProgress, target to setScale, earned to setHidden, seen to setClaimed, order to
            // setPriority, then front URL, front etag, back URL and back etag to setBannerUrl,
            // setFooter, setCaption and setTag. Any change to either side must keep this pairing.
            if (_cursorIndexOfAwardsCode != -1) {
              final String _tmpAwardsCode;
              _tmpAwardsCode = _cursor.getString(_cursorIndexOfAwardsCode);
              _item_1.setName(_tmpAwardsCode);
            }
            if (_cursorIndexOfAwardsAccountId != -1) {
              final String _tmpAwardsAccountId;
              _tmpAwardsAccountId = _cursor.getString(_cursorIndexOfAwardsAccountId);
              _item_1.setSubtitle(_tmpAwardsAccountId);
            }
            if (_cursorIndexOfAwardsCategory != -1) {
              final String _tmpAwardsCategory;
              _tmpAwardsCategory = _cursor.getString(_cursorIndexOfAwardsCategory);
              _item_1.setThumbnailUrl(_tmpAwardsCategory);
            }
            if (_cursorIndexOfAwardsCategoryAccountId != -1) {
              final String _tmpAwardsCategoryAccountId;
              _tmpAwardsCategoryAccountId = _cursor.getString(_cursorIndexOfAwardsCategoryAccountId);
              _item_1.setDescription(_tmpAwardsCategoryAccountId);
            }
            if (_cursorIndexOfAwardsTimestamp != -1) {
              final long _tmpAwardsTimestamp;
              // On Android, getLong reads a NULL column as 0, so a missing timestamp becomes 0
              // rather than an error.
              _tmpAwardsTimestamp = _cursor.getLong(_cursorIndexOfAwardsTimestamp);
              _item_1.setExpiresAt(_tmpAwardsTimestamp);
            }
            if (_cursorIndexOfAwardsScore != -1) {
              final float _tmpAwardsScore;
              _tmpAwardsScore = _cursor.getFloat(_cursorIndexOfAwardsScore);
                _item_1.setProgress(_tmpAwardsScore);
            }
            if (_cursorIndexOfAwardsTarget != -1) {
              final float _tmpAwardsTarget;
              _tmpAwardsTarget = _cursor.getFloat(_cursorIndexOfAwardsTarget);
                _item_1.setScale(_tmpAwardsTarget);
            }
            // The stored integer becomes a boolean by testing for non-zero, so 0 gives false and 1
            // or 2 give true. A NULL reads as 0 and so gives false. The seen flag below is
            // converted the same way.
            if (_cursorIndexOfAwardsEarned != -1) {
              boolean _tmpEarned;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfAwardsEarned);
              _tmpEarned = _tmp != 0;
                _item_1.setHidden(_tmpEarned);
            }
            if (_cursorIndexOfAwardsSeen != -1) {
              boolean _tmpSeen;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfAwardsSeen);
              _tmpSeen = _tmp_1 != 0;
              _item_1.setClaimed(_tmpSeen);
            }
            if (_cursorIndexOfAwardsOrder != -1) {
              final int _tmpAwardsOrder;
              _tmpAwardsOrder = _cursor.getInt(_cursorIndexOfAwardsOrder);
              _item_1.setPriority(_tmpAwardsOrder);
            }
            if (_cursorIndexOfAwardsImageFrontUrl != -1) {
              final String _tmpAwardsImageFrontUrl;
              _tmpAwardsImageFrontUrl = _cursor.getString(_cursorIndexOfAwardsImageFrontUrl);
              _item_1.setBannerUrl(_tmpAwardsImageFrontUrl);
            }
            if (_cursorIndexOfAwardsImageFrontEtag != -1) {
              final String _tmpAwardsImageFrontEtag;
              _tmpAwardsImageFrontEtag = _cursor.getString(_cursorIndexOfAwardsImageFrontEtag);
              _item_1.setFooter(_tmpAwardsImageFrontEtag);
            }
            if (_cursorIndexOfAwardsImageBackUrl != -1) {
              final String _tmpAwardsImageBackUrl;
              _tmpAwardsImageBackUrl = _cursor.getString(_cursorIndexOfAwardsImageBackUrl);
              _item_1.setCaption(_tmpAwardsImageBackUrl);
            }
            if (_cursorIndexOfAwardsImageBackEtag != -1) {
              final String _tmpAwardsImageBackEtag;
              _tmpAwardsImageBackEtag = _cursor.getString(_cursorIndexOfAwardsImageBackEtag);
              _item_1.setTag(_tmpAwardsImageBackEtag);
            }
            // Rows are appended in cursor order, and the query has no ORDER BY, so the list order
            // is whatever order SQLite returns.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Runs on every exit path, including the early return when the key column is missing.
      _cursor.close();
    }
  }

  // Returns null when no category row matches. Otherwise it builds the section from the first row
  // only, even when several rows match. The category read and the award read in fillAwards share
  // one transaction, so both queries see the same data.
  @Nullable
  @Override
  public AwardSection findCategory(@NonNull final String accountId,
      @Nullable final String code) {
    // The code argument is used twice, once in the filter and once in ORDER BY, so three
    // parameters are bound, with code at both positions 2 and 3.
    final String _sql = "SELECT * FROM awards_categories_table WHERE awards_categories_account_id=? AND awards_categories_code=?  ORDER BY awards_categories_code=? ";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null accountId or code is bound as NULL. Since = never matches NULL, the query then
    // returns no rows and the method returns null.
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex = 2;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 3;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    // The assertion rejects this blocking call when it is made inside a suspending Room
    // transaction. The transaction begun next is always ended in the outer finally.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The true flag lets Room copy the result into memory. The cursor is walked twice, once to
      // collect keys and once to read the first row.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // These lookups throw when a column is missing, unlike the award lookups in fillAwards.
        // Because of that, the -1 checks further down never choose null.
        final int _cursorIndexOfAwardsCategoriesAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_account_id");
        final int _cursorIndexOfAwardsCategoriesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_code");
        final int _cursorIndexOfAwardsCategoriesCodeAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_code_account_id");
        final int _cursorIndexOfAwardsCategoriesTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_timestamp");
        final int _cursorIndexOfAwardsCategoriesEarned = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_earned");
        final int _cursorIndexOfAwardsCategoriesTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_total");
        final int _cursorIndexOfAwardsCategoriesSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_seen");
        final int _cursorIndexOfAwardsCategoriesOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_order");
        final int _cursorIndexOfAwardsCategoriesDefaultOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_default_order");
        final int _cursorIndexOfAwardsCategoriesLastAwardImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_last_award_image_url");
        final int _cursorIndexOfAwardsCategoriesLastAwardImageEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "awards_categories_last_award_image_etag");
        // Maps each row's awards_categories_code_account_id to the list that fillAwards will fill.
        // A key that appears on several rows gets a single shared list.
        final ArrayMap<String, ArrayList<AwardInfo>> _awardsMap = new ArrayMap<String, ArrayList<AwardInfo>>();
        // The first pass only collects keys and builds no objects, so all awards can be fetched in
        // batched queries instead of one query per category row.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfAwardsCategoriesCodeAccountId)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfAwardsCategoriesCodeAccountId);
            ArrayList<AwardInfo> _tmpAwards = _awardsMap.get(_tmpKey);
            if (_tmpAwards == null) {
              _tmpAwards = new ArrayList<AwardInfo>();
              _awardsMap.put(_tmpKey, _tmpAwards);
            }
          }
        }
        // Rewinds to before the first row so the cursor can be read a second time.
        _cursor.moveToPosition(-1);
        // Has to run after the key pass and before the lists are attached to the section, or the
        // section's items would still be empty.
        fillAwards(_awardsMap);
        final AwardSection _result;
        // Only the first row is used, and zero rows give a null result.
        if (_cursor.moveToFirst()) {
          final Award2 _tmpCategory;
          // When every mapped column is NULL, the category is null instead of an Award2 with empty
          // fields. The section is still built and carries that null award.
          if (_cursor.isNull(_cursorIndexOfAwardsCategoriesAccountId) && _cursor.isNull(_cursorIndexOfAwardsCategoriesCode) && _cursor.isNull(_cursorIndexOfAwardsCategoriesCodeAccountId) && _cursor.isNull(_cursorIndexOfAwardsCategoriesTimestamp) && _cursor.isNull(_cursorIndexOfAwardsCategoriesEarned) && _cursor.isNull(_cursorIndexOfAwardsCategoriesTotal) && _cursor.isNull(_cursorIndexOfAwardsCategoriesSeen) && _cursor.isNull(_cursorIndexOfAwardsCategoriesOrder) && _cursor.isNull(_cursorIndexOfAwardsCategoriesDefaultOrder) && _cursor.isNull(_cursorIndexOfAwardsCategoriesLastAwardImageUrl) && _cursor.isNull(_cursorIndexOfAwardsCategoriesLastAwardImageEtag)) {
            _tmpCategory = null;
          } else {
            final long _tmpTimestampMillis;
            int _tmpCount;
            final int _tmpSeen;
            final int _tmpOrder;
            final int _tmpDefaultOrder;
            // Columns go into Award2 setters with different names: account id to setKey, code to
            // setTitle, the relation key to setDescription, earned to setRank, total to setTier,
            // seen to setStars, order to setSortOrder, default order to setCount, image URL to
            // setIconName and image etag to setIconUrl.
            _tmpCategory = new Award2();
            final String _tmpAccountId;
            if (_cursorIndexOfAwardsCategoriesAccountId != -1) {
              _tmpAccountId = _cursor.getString(_cursorIndexOfAwardsCategoriesAccountId);
            } else {
              _tmpAccountId = null;
            }
            _tmpCategory.setKey(_tmpAccountId);
            final String _tmpCode;
            if (_cursorIndexOfAwardsCategoriesCode != -1) {
              _tmpCode = _cursor.getString(_cursorIndexOfAwardsCategoriesCode);
            } else {
              _tmpCode = null;
            }
            _tmpCategory.setTitle(_tmpCode);
            final String _tmpCodeAccountId;
            if (_cursorIndexOfAwardsCategoriesCodeAccountId != -1) {
              _tmpCodeAccountId = _cursor.getString(_cursorIndexOfAwardsCategoriesCodeAccountId);
            } else {
              _tmpCodeAccountId = null;
            }
            _tmpCategory.setDescription(_tmpCodeAccountId);
            final long _tmp_1;
            // Numeric columns are read without NULL checks, so a NULL in one of them becomes 0 for
            // that field.
            _tmp_1 = _cursor.getLong(_cursorIndexOfAwardsCategoriesTimestamp);
            _tmpTimestampMillis = _tmp_1;
            _tmpCategory.setTimestamp(_tmpTimestampMillis);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAwardsCategoriesEarned);
            // _tmpCount holds earned and then total. Each value is passed to its setter before
            // being overwritten, so each setter must stay right after its own read.
            _tmpCount = _tmp_2;
            _tmpCategory.setRank(_tmpCount);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAwardsCategoriesTotal);
            _tmpCount = _tmp_3;
            _tmpCategory.setTier(_tmpCount);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAwardsCategoriesSeen);
            _tmpSeen = _tmp_4;
            _tmpCategory.setStars(_tmpSeen);
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfAwardsCategoriesOrder);
            _tmpOrder = _tmp_5;
            _tmpCategory.setSortOrder(_tmpOrder);
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAwardsCategoriesDefaultOrder);
            _tmpDefaultOrder = _tmp_6;
            _tmpCategory.setCount(_tmpDefaultOrder);
            final String _tmp_7;
            if (_cursorIndexOfAwardsCategoriesLastAwardImageUrl != -1) {
              _tmp_7 = _cursor.getString(_cursorIndexOfAwardsCategoriesLastAwardImageUrl);
            } else {
              _tmp_7 = null;
            }
            _tmpCategory.setIconName(_tmp_7);
            final String _tmp_8;
            if (_cursorIndexOfAwardsCategoriesLastAwardImageEtag != -1) {
              _tmp_8 = _cursor.getString(_cursorIndexOfAwardsCategoriesLastAwardImageEtag);
            } else {
              _tmp_8 = null;
            }
            _tmpCategory.setIconUrl(_tmp_8);
          }
          ArrayList<AwardInfo> _tmpAwardsCollection;
          // Reads the relation key again from the first row to pick its list. A NULL key, or a key
          // with no list, gets a fresh empty list, so the section's items are never null.
          if (!_cursor.isNull(_cursorIndexOfAwardsCategoriesCodeAccountId)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfAwardsCategoriesCodeAccountId);
            _tmpAwardsCollection = _awardsMap.get(_tmpKey_1);
          } else {
            _tmpAwardsCollection = null;
          }
          final ArrayList<AwardInfo> _tmpAwardsList;
          if (_tmpAwardsCollection != null) {
            _tmpAwardsList = _tmpAwardsCollection;
          } else {
            _tmpAwardsList = new ArrayList<AwardInfo>();
          }
          final AwardSection _tmpSection = new AwardSection();
          _tmpSection.setAward(_tmpCategory);
          _tmpSection.setItems(_tmpAwardsList);
          _result = _tmpSection;
        } else {
          _result = null;
        }
        // Success is marked only after the result is built. Any exception before this point makes
        // endTransaction finish without committing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Releasing the query returns it to Room's shared pool, so it must not be used afterwards.
        // Both releases happen before the transaction ends.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
