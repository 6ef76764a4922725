/*
 * Reads leaderboard snapshots of one scope from the local database, together with their user
 * entries and per-username avatar metadata, and builds the result objects from cursors. Both
 * public queries work inside a transaction: they scan the main cursor once to gather leaderboard
 * row ids and usernames, rewind it, and bulk-load the related rows through loadLeaderboardUsers
 * and loadAvatarMetadata. They then scan the cursor again to assemble one LeaderboardSnapshotList
 * per row. loadLeaderboardUsers calls loadAvatarMetadata for the usernames of the users it reads.
 * Both loaders fill maps owned by the caller in place, and they split key sets larger than 999
 * into batches so that no IN list exceeds that size.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.leaderboards;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.LeaderboardAvatar;
import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.LeaderboardDetail;
import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.LeaderboardSnapshot;
import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.LeaderboardSnapshotList;
import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.enums.LeaderboardScope;
import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapPaths;
import com.torlarex.storagelib.db.typeconverters.LeaderboardPeriodConverter;
import com.torlarex.storagelib.db.typeconverters.LeaderboardScopeConverter;
import com.torlarex.storagelib.db.typeconverters.SortOrderConverter;
import com.torlarex.storagelib.db.typeconverters.StatusConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Query implementation over a RoomDatabase that keeps no state besides the database handle. The
 * maps and lists each method builds are local to that call and are never shared between calls.
 */
public final class LeaderboardDaoImpl2 extends LeaderboardQueryDao {
  /**
   * Database handle that every query in this class runs against. findByType and findAllByType also
   * use it to begin, mark and end their transactions.
   */
  private final RoomDatabase __db;

  /**
   * Stores the database to query; no query runs until one of the public methods is called.
   */
  public LeaderboardDaoImpl2(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Fills the values of the given map in place. Keys are usernames, and after the call each key
   * that matched a row of contact_avatar_metadata maps to a new AvatarBitmapPaths. Keys without a
   * match are left null, since every caller in this class seeds its keys with null. Rows are only
   * written under keys already present, so the key set never grows, and that lets the batching
   * branch copy results back by key.
   */
  private void loadAvatarMetadata(final ArrayMap<String, AvatarBitmapPaths> _map) {
    Set<String> __mapKeySet = _map.keySet();
    // An empty key set would produce an IN () list with no placeholders, so the method returns
    // before building any query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into batches of 999 and query each batch.
    if (_map.size() > 999) {
      // Each batch is a fresh map holding up to 999 of the outer keys with null values. The
      // recursive call fills the batch with a single query, and putAll writes the values it found
      // back onto the same keys in _map. Example: 2500 keys become batches of 999, 999 and 502,
      // which means three queries.
      ArrayMap<String, AvatarBitmapPaths> _tmpInnerMap = new ArrayMap<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Walking _map by index stays correct even though putAll writes into _map during the loop.
        // Every key written back already exists there, so the map's size and key positions do not
        // shift.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // A batch is queried as soon as it reaches 999 keys, and a new empty map then starts the
        // next batch.
        if (_tmpIndex == 999) {
          loadAvatarMetadata(_tmpInnerMap);
          _map.putAll((java.util.Map<String, AvatarBitmapPaths>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial batch. When the key count is an exact multiple of 999, the counter
      // is back to 0 here and no extra query runs.
      if (_tmpIndex > 0) {
        loadAvatarMetadata(_tmpInnerMap);
        _map.putAll((java.util.Map<String, AvatarBitmapPaths>) _tmpInnerMap);
      }
      // The results were already merged batch by batch, so the single-query path below must not
      // run on the full map.
      return;
    }
    // Builds one SELECT with a placeholder per key. For example, three usernames yield IN (?,?,?)
    // with three bound arguments.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `contact_avatar_metadata_username`,`contact_avatar_metadata_etag` FROM `contact_avatar_metadata` WHERE `contact_avatar_metadata_username` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound starting at index 1, in the order the key set iterates. A null key is
    // bound as SQL NULL, which an IN comparison never matches, so that key receives no row.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // No transaction is opened here; when findByType or findAllByType is the caller, the query
    // runs inside theirs. The finally block closes the cursor whether or not reading the rows
    // throws.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "contact_avatar_metadata_username");
      // Without the username column no row can be matched back to a key, so the map is left
      // untouched.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfContactAvatarMetadataUsername = CursorUtil.getColumnIndex(_cursor, "contact_avatar_metadata_username");
      final int _cursorIndexOfContactAvatarMetadataEtag = CursorUtil.getColumnIndex(_cursor, "contact_avatar_metadata_etag");
      // Each row whose username is a key of the map produces a new AvatarBitmapPaths. If several
      // rows share a username, the last one read replaces the earlier ones. Rows with a NULL
      // username, or with a username not in the map, are skipped.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          if (_map.containsKey(_tmpKey)) {
              // The username column is stored through setOriginalPath and the etag column through
              // setThumbnailPath. Either setter is skipped when its column is absent from the
              // cursor, which leaves that field at the object's default.
              AvatarBitmapPaths _item_1=new AvatarBitmapPaths();
              if (_cursorIndexOfContactAvatarMetadataUsername != -1) {
                final String _tmpOriginalPath;
                _tmpOriginalPath = _cursor.getString(_cursorIndexOfContactAvatarMetadataUsername);
                _item_1.setOriginalPath(_tmpOriginalPath);
              }
              if (_cursorIndexOfContactAvatarMetadataEtag != -1) {
                final String _tmpThumbnailPath;
                _tmpThumbnailPath = _cursor.getString(_cursorIndexOfContactAvatarMetadataEtag);
                _item_1.setThumbnailPath(_tmpThumbnailPath);
              }
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends LeaderboardAvatar entries to the lists already stored in the map, keyed by leaderboard
   * row id. It never replaces those lists, so callers holding references to them see the added
   * entries after the call. The avatar metadata for each user row's username is also loaded and
   * attached to the entry.
   */
  private void loadLeaderboardUsers(final LongSparseArray<ArrayList<LeaderboardAvatar>> _map) {
    // An empty map would build an IN () list with no keys, so nothing is queried.
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into batches of 999 and query each batch.
    if (_map.size() > 999) {
      // The batch holds the outer map's own list objects, so the recursive call adds users
      // straight into the caller's lists. Unlike the ArrayMap loader, no copy-back is needed.
      // Example: 1200 leaderboard ids run as one batch of 999 and one of 201.
      LongSparseArray<ArrayList<LeaderboardAvatar>> _tmpInnerMap = new LongSparseArray<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadLeaderboardUsers(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<>(999);
          _tmpIndex = 0;
        }
      }
      // Queries the remainder left after the last full batch.
      if (_tmpIndex > 0) {
        loadLeaderboardUsers(_tmpInnerMap);
      }
      return;
    }
    // Adds one placeholder per leaderboard id. The ids are bound with bindLong in the array's
    // index order, which for a LongSparseArray is ascending key order.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `leaderboards_users_row_id`,`leaderboards_users_leaderboard_row_id`,`leaderboards_users_account_id`,`leaderboards_users_username`,`leaderboards_users_region`,`leaderboards_users_country`,`leaderboards_users_rank`,`leaderboards_users_rank_delta`,`leaderboards_users_rank_best`,`leaderboards_users_rank_average`,`leaderboards_users_earnings`,`leaderboards_users_first_name`,`leaderboards_users_last_name`,`leaderboards_users_gender`,`leaderboards_users_avatar_url`,`leaderboards_users_avatar_etag`,`leaderboards_users_badge`,`leaderboards_users_do_good_current_streak`,`leaderboards_users_do_good_highscore`,`leaderboards_users_last_session_ts` FROM `lb_users_table` WHERE `leaderboards_users_leaderboard_row_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    // The finally block closes the cursor. As in loadAvatarMetadata, no transaction is opened
    // here.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "leaderboards_users_leaderboard_row_id");
      // A cursor without the leaderboard id column cannot be grouped by leaderboard, so the lists
      // are left as they were.
      if (_itemKeyIndex == -1) {
        return;
      }
      // getColumnIndex returns -1 for a missing column. Each detail field read further down checks
      // for that value, so an absent column simply leaves that field unset.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndex(_cursor, "leaderboards_users_row_id");
      final int _cursorIndexOfLeaderboardRowId = CursorUtil.getColumnIndex(_cursor, "leaderboards_users_leaderboard_row_id");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndex(_cursor, "leaderboards_users_account_id");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndex(_cursor, "leaderboards_users_username");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndex(_cursor, "leaderboards_users_region");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndex(_cursor, "leaderboards_users_country");
      final int _cursorIndexOfRank = CursorUtil.getColumnIndex(_cursor, "leaderboards_users_rank");
      final int _cursorIndexOfRankDelta = CursorUtil.getColumnIndex(_cursor, "leaderboards_users_rank_delta");
      final int _cursorIndexOfRankBest = CursorUtil.getColumnIndex(_cursor, "leaderboards_users_rank_best");
      final int _cursorIndexOfRankAverage = CursorUtil.getColumnIndex(_cursor, "leaderboards_users_rank_average");
      final int _cursorIndexOfEarnings = CursorUtil.getColumnIndex(_cursor, "leaderboards_users_earnings");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndex(_cursor, "leaderboards_users_first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndex(_cursor, "leaderboards_users_last_name");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndex(_cursor, "leaderboards_users_gender");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndex(_cursor, "leaderboards_users_avatar_url");
      final int _cursorIndexOfAvatarEtag = CursorUtil.getColumnIndex(_cursor, "leaderboards_users_avatar_etag");
      final int _cursorIndexOfBadge = CursorUtil.getColumnIndex(_cursor, "leaderboards_users_badge");
      final int _cursorIndexOfDoGoodCurrentStreak = CursorUtil.getColumnIndex(_cursor, "leaderboards_users_do_good_current_streak");
      final int _cursorIndexOfDoGoodHighscore = CursorUtil.getColumnIndex(_cursor, "leaderboards_users_do_good_highscore");
      final int _cursorIndexOfLastSessionTs = CursorUtil.getColumnIndex(_cursor, "leaderboards_users_last_session_ts");
      // First pass: gathers every non-NULL username in the result so that their avatar metadata
      // can be fetched by one batched lookup instead of one query per row. A repeated username
      // collapses to a single key in the map.
      final ArrayMap<String, AvatarBitmapPaths> _collectionAvatarBitmapPaths = new ArrayMap<String, AvatarBitmapPaths>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfUsername)) {
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfUsername);
          _collectionAvatarBitmapPaths.put(_tmpKey_1, null);
        }
      }
      // Rewinds to before the first row so the second pass sees every row again. Without this,
      // moveToNext would return false at once and no users would be attached.
      _cursor.moveToPosition(-1);
      // Fills the username map in place. Afterwards matched names hold an AvatarBitmapPaths and
      // the others stay null.
      loadAvatarMetadata(_collectionAvatarBitmapPaths);
      // Second pass: skips rows with a NULL leaderboard id, or with an id that has no list in the
      // map. Each kept row becomes one LeaderboardAvatar appended to its leaderboard's list, so
      // list order follows cursor order.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<LeaderboardAvatar> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final LeaderboardDetail _tmpDetail;
            // The detail is null only when every user column is either missing from the cursor or
            // NULL in this row. One non-null column is enough to build it. The remaining NULL
            // columns then read as null for strings and as 0 for numbers, through Android's cursor
            // getters.
            if ((_cursorIndexOfRowId == -1 || _cursor.isNull(_cursorIndexOfRowId)) && (_cursorIndexOfLeaderboardRowId == -1 || _cursor.isNull(_cursorIndexOfLeaderboardRowId)) && (_cursorIndexOfAccountId == -1 || _cursor.isNull(_cursorIndexOfAccountId)) && (_cursorIndexOfUsername == -1 || _cursor.isNull(_cursorIndexOfUsername)) && (_cursorIndexOfRegion == -1 || _cursor.isNull(_cursorIndexOfRegion)) && (_cursorIndexOfCountry == -1 || _cursor.isNull(_cursorIndexOfCountry)) && (_cursorIndexOfRank == -1 || _cursor.isNull(_cursorIndexOfRank)) && (_cursorIndexOfRankDelta == -1 || _cursor.isNull(_cursorIndexOfRankDelta)) && (_cursorIndexOfRankBest == -1 || _cursor.isNull(_cursorIndexOfRankBest)) && (_cursorIndexOfRankAverage == -1 || _cursor.isNull(_cursorIndexOfRankAverage)) && (_cursorIndexOfEarnings == -1 || _cursor.isNull(_cursorIndexOfEarnings)) && (_cursorIndexOfFirstName == -1 || _cursor.isNull(_cursorIndexOfFirstName)) && (_cursorIndexOfLastName == -1 || _cursor.isNull(_cursorIndexOfLastName)) && (_cursorIndexOfGender == -1 || _cursor.isNull(_cursorIndexOfGender)) && (_cursorIndexOfAvatarUrl == -1 || _cursor.isNull(_cursorIndexOfAvatarUrl)) && (_cursorIndexOfAvatarEtag == -1 || _cursor.isNull(_cursorIndexOfAvatarEtag)) && (_cursorIndexOfBadge == -1 || _cursor.isNull(_cursorIndexOfBadge)) && (_cursorIndexOfDoGoodCurrentStreak == -1 || _cursor.isNull(_cursorIndexOfDoGoodCurrentStreak)) && (_cursorIndexOfDoGoodHighscore == -1 || _cursor.isNull(_cursorIndexOfDoGoodHighscore)) && (_cursorIndexOfLastSessionTs == -1 || _cursor.isNull(_cursorIndexOfLastSessionTs))) {
              _tmpDetail = null;
            } else {
              _tmpDetail = new LeaderboardDetail();
              // Columns are copied into the detail in this order: row id into setTotalScore,
              // leaderboard row id into setRank, account id into setTitle, username into
              // setAuthor, region into setSubtitle and country into setSummary.
              if (_cursorIndexOfRowId != -1) {
                final long _tmpTotalScore;
                _tmpTotalScore = _cursor.getLong(_cursorIndexOfRowId);
                _tmpDetail.setTotalScore(_tmpTotalScore);
              }
              if (_cursorIndexOfLeaderboardRowId != -1) {
                final long _tmpRank;
                _tmpRank = _cursor.getLong(_cursorIndexOfLeaderboardRowId);
                _tmpDetail.setRank(_tmpRank);
              }
              if (_cursorIndexOfAccountId != -1) {
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfAccountId);
                _tmpDetail.setTitle(_tmpTitle);
              }
              if (_cursorIndexOfUsername != -1) {
                final String _tmpAuthor;
                _tmpAuthor = _cursor.getString(_cursorIndexOfUsername);
                _tmpDetail.setAuthor(_tmpAuthor);
              }
              if (_cursorIndexOfRegion != -1) {
                final String _tmpSubtitle;
                _tmpSubtitle = _cursor.getString(_cursorIndexOfRegion);
                _tmpDetail.setSubtitle(_tmpSubtitle);
              }
              if (_cursorIndexOfCountry != -1) {
                final String _tmpSummary;
                _tmpSummary = _cursor.getString(_cursorIndexOfCountry);
                _tmpDetail.setSummary(_tmpSummary);
              }
              // rank, rank delta, best rank and average rank are read as int into setViews,
              // setLikes, setShares and setComments.
              if (_cursorIndexOfRank != -1) {
                final int _tmpViews;
                _tmpViews = _cursor.getInt(_cursorIndexOfRank);
                _tmpDetail.setViews(_tmpViews);
              }
              if (_cursorIndexOfRankDelta != -1) {
                final int _tmpLikes;
                _tmpLikes = _cursor.getInt(_cursorIndexOfRankDelta);
                _tmpDetail.setLikes(_tmpLikes);
              }
              if (_cursorIndexOfRankBest != -1) {
                final int _tmpShares;
                _tmpShares = _cursor.getInt(_cursorIndexOfRankBest);
                _tmpDetail.setShares(_tmpShares);
              }
              if (_cursorIndexOfRankAverage != -1) {
                final int _tmpComments;
                _tmpComments = _cursor.getInt(_cursorIndexOfRankAverage);
                _tmpDetail.setComments(_tmpComments);
              }
              // Earnings is the one column read as a float, and it is stored through setRating.
              if (_cursorIndexOfEarnings != -1) {
                final float _tmpRating;
                _tmpRating = _cursor.getFloat(_cursorIndexOfEarnings);
                _tmpDetail.setRating(_tmpRating);
              }
              // First name is stored through setTagline and last name through setImageUrl.
              if (_cursorIndexOfFirstName != -1) {
                final String _tmpTagline;
                _tmpTagline = _cursor.getString(_cursorIndexOfFirstName);
                _tmpDetail.setTagline(_tmpTagline);
              }
              if (_cursorIndexOfLastName != -1) {
                final String _tmpImageUrl;
                _tmpImageUrl = _cursor.getString(_cursorIndexOfLastName);
                _tmpDetail.setImageUrl(_tmpImageUrl);
              }
              // The gender text passes through StatusConverter.fromDbValue before setBadge. What a
              // NULL or unrecognised string becomes is decided by that converter.
              if (_cursorIndexOfGender != -1) {
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfGender);
                _tmpDetail.setBadge(StatusConverter.fromDbValue(_tmp));
              }
              // Avatar url is stored through setFooter and avatar etag through setCaption.
              if (_cursorIndexOfAvatarUrl != -1) {
                final String _tmpFooter;
                _tmpFooter = _cursor.getString(_cursorIndexOfAvatarUrl);
                _tmpDetail.setFooter(_tmpFooter);
              }
              if (_cursorIndexOfAvatarEtag != -1) {
                final String _tmpCaption;
                _tmpCaption = _cursor.getString(_cursorIndexOfAvatarEtag);
                _tmpDetail.setCaption(_tmpCaption);
              }
              // The badge text is converted with SortOrderConverter.fromDbValue and stored through
              // setLevel.
              if (_cursorIndexOfBadge != -1) {
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfBadge);
                _tmpDetail.setLevel(SortOrderConverter.fromDbValue(_tmp_1));
              }
              // Current streak goes to setPageIndex and highscore to setPageSize, both read as
              // int. The last session timestamp is read as a long into setTimestamp.
              if (_cursorIndexOfDoGoodCurrentStreak != -1) {
                final int _tmpPageIndex;
                _tmpPageIndex = _cursor.getInt(_cursorIndexOfDoGoodCurrentStreak);
                _tmpDetail.setPageIndex(_tmpPageIndex);
              }
              if (_cursorIndexOfDoGoodHighscore != -1) {
                final int _tmpPageSize;
                _tmpPageSize = _cursor.getInt(_cursorIndexOfDoGoodHighscore);
                _tmpDetail.setPageSize(_tmpPageSize);
              }
              if (_cursorIndexOfLastSessionTs != -1) {
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfLastSessionTs);
                _tmpDetail.setTimestamp(_tmpTimestamp);
              }
            }
            // Takes the avatar from the map filled by the earlier loadAvatarMetadata call. It is
            // null when the username is NULL or when no metadata row matched it.
            final AvatarBitmapPaths _tmpAvatar;
            if (!_cursor.isNull(_cursorIndexOfUsername)) {
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfUsername);
              _tmpAvatar = _collectionAvatarBitmapPaths.get(_tmpKey_2);
            } else {
              _tmpAvatar = null;
            }
            // An entry is added even when its detail came out null, so the list length equals the
            // number of kept rows.
            final LeaderboardAvatar _item = new LeaderboardAvatar();
            _item.setDetail(_tmpDetail);
            _item.setAvatar(_tmpAvatar);
            _tmpRelation.add(_item);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns one LeaderboardSnapshotList per row of lb_leaderboards_table whose type equals the
   * given scope and whose version equals the highest version in the whole table. The version
   * subquery ignores the type. Example: with versions 3, 4 and 7 in the table and this scope
   * present only at version 4, the subquery yields 7 and the result is empty.
   */
  @Override
  public List<LeaderboardSnapshotList> findByType(LeaderboardScope type) {
    final String _sql = "SELECT * FROM lb_leaderboards_table WHERE leaderboards_type = ? AND leaderboards_version = (SELECT DISTINCT leaderboards_version FROM lb_leaderboards_table ORDER BY leaderboards_version DESC LIMIT 1)";
    // The single bound argument is the scope's database string.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A scope that the converter maps to null is bound as SQL NULL. Because leaderboards_type =
    // NULL is never true, that call returns an empty list.
    final String _tmp = LeaderboardScopeConverter.toDbValue(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // assertNotSuspendingTransaction makes Room throw if a suspending transaction is active on
    // this call path. The main query and both relation loaders then run in one transaction, so
    // they read the same database state.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent. The
        // cursor must therefore carry all ten leaderboards_* columns and all twenty
        // leaderboards_users_* columns, which is why the reads below skip the -1 checks used in
        // loadLeaderboardUsers.
        final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_row_id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_type");
        final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_version");
        final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_product");
        final int _cursorIndexOfProductImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_product_image_url");
        final int _cursorIndexOfProductImageEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_product_image_etag");
        final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_location_type");
        final int _cursorIndexOfEarningsSource = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_earnings_source");
        final int _cursorIndexOfWasShown = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_was_shown");
        final int _cursorIndexOfResetTs = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_reset_ts");
        final int _cursorIndexOfRowId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_row_id");
        final int _cursorIndexOfLeaderboardRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_leaderboard_row_id");
        final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_account_id");
        final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_username");
        final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_region");
        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_country");
        final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_rank");
        final int _cursorIndexOfRankDelta = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_rank_delta");
        final int _cursorIndexOfRankBest = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_rank_best");
        final int _cursorIndexOfRankAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_rank_average");
        final int _cursorIndexOfEarnings = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_earnings");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_first_name");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_last_name");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_gender");
        final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_avatar_url");
        final int _cursorIndexOfAvatarEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_avatar_etag");
        final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_badge");
        final int _cursorIndexOfDoGoodCurrentStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_do_good_current_streak");
        final int _cursorIndexOfDoGoodHighscore = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_do_good_highscore");
        final int _cursorIndexOfLastSessionTs = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_last_session_ts");
        // Two lookup tables, both filled by the first pass. One maps a leaderboard row id to the
        // list that will receive its users; the other maps a username to avatar metadata for the
        // users columns of the main rows.
        final LongSparseArray<ArrayList<LeaderboardAvatar>> _collectionLeaderboardUsers = new LongSparseArray<ArrayList<LeaderboardAvatar>>();
        final ArrayMap<String, AvatarBitmapPaths> _collectionAvatarBitmapPaths = new ArrayMap<String, AvatarBitmapPaths>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfRowId)) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfRowId);
            // Calling get before put keeps one list per id. Two result rows with the same
            // leaderboard row id later share the same list object.
            ArrayList<LeaderboardAvatar> _tmpUsersCollection = _collectionLeaderboardUsers.get(_tmpKey);
            if (_tmpUsersCollection == null) {
              _tmpUsersCollection = new ArrayList<LeaderboardAvatar>();
              _collectionLeaderboardUsers.put(_tmpKey, _tmpUsersCollection);
            }
          }
          // Usernames from the users columns of the main row feed the avatar lookup used for each
          // snapshot's own avatar info.
          if (!_cursor.isNull(_cursorIndexOfUsername)) {
            final String _tmpKey_1;
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUsername);
            _collectionAvatarBitmapPaths.put(_tmpKey_1, null);
          }
        }
        // Rewinds so the assembly pass starts at the first row again.
        _cursor.moveToPosition(-1);
        // Users must be loaded before assembly because the second pass hands out the lists these
        // calls fill. loadLeaderboardUsers builds its own username map, separate from the one
        // loaded next for the main rows.
        loadLeaderboardUsers(_collectionLeaderboardUsers);
        loadAvatarMetadata(_collectionAvatarBitmapPaths);
        // The list is presized to the row count. Every cursor row adds exactly one element,
        // including rows whose snapshot is null.
        final List<LeaderboardSnapshotList> _result = new ArrayList<LeaderboardSnapshotList>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final LeaderboardSnapshot _tmpSnapshot;
          // The snapshot is null only when all thirty columns of the row are NULL.
          if (_cursor.isNull(_cursorIndexOfRowId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfProduct) && _cursor.isNull(_cursorIndexOfProductImageUrl) && _cursor.isNull(_cursorIndexOfProductImageEtag) && _cursor.isNull(_cursorIndexOfLocationType) && _cursor.isNull(_cursorIndexOfEarningsSource) && _cursor.isNull(_cursorIndexOfWasShown) && _cursor.isNull(_cursorIndexOfResetTs) && _cursor.isNull(_cursorIndexOfRowId_1) && _cursor.isNull(_cursorIndexOfLeaderboardRowId) && _cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfRank) && _cursor.isNull(_cursorIndexOfRankDelta) && _cursor.isNull(_cursorIndexOfRankBest) && _cursor.isNull(_cursorIndexOfRankAverage) && _cursor.isNull(_cursorIndexOfEarnings) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfAvatarEtag) && _cursor.isNull(_cursorIndexOfBadge) && _cursor.isNull(_cursorIndexOfDoGoodCurrentStreak) && _cursor.isNull(_cursorIndexOfDoGoodHighscore) && _cursor.isNull(_cursorIndexOfLastSessionTs)) {
            _tmpSnapshot = null;
          } else {
            final LeaderboardAvatar _tmpAvatarInfo;
            // The avatar info is null when all twenty leaderboards_users_* columns are NULL, even
            // if the leaderboard columns hold values.
            if (_cursor.isNull(_cursorIndexOfRowId_1) && _cursor.isNull(_cursorIndexOfLeaderboardRowId) && _cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfRank) && _cursor.isNull(_cursorIndexOfRankDelta) && _cursor.isNull(_cursorIndexOfRankBest) && _cursor.isNull(_cursorIndexOfRankAverage) && _cursor.isNull(_cursorIndexOfEarnings) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfAvatarEtag) && _cursor.isNull(_cursorIndexOfBadge) && _cursor.isNull(_cursorIndexOfDoGoodCurrentStreak) && _cursor.isNull(_cursorIndexOfDoGoodHighscore) && _cursor.isNull(_cursorIndexOfLastSessionTs)) {
              _tmpAvatarInfo = null;
            } else {
              final LeaderboardDetail _tmpDetail;
              if (_cursor.isNull(_cursorIndexOfRowId_1) && _cursor.isNull(_cursorIndexOfLeaderboardRowId) && _cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfRank) && _cursor.isNull(_cursorIndexOfRankDelta) && _cursor.isNull(_cursorIndexOfRankBest) && _cursor.isNull(_cursorIndexOfRankAverage) && _cursor.isNull(_cursorIndexOfEarnings) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfAvatarEtag) && _cursor.isNull(_cursorIndexOfBadge) && _cursor.isNull(_cursorIndexOfDoGoodCurrentStreak) && _cursor.isNull(_cursorIndexOfDoGoodHighscore) && _cursor.isNull(_cursorIndexOfLastSessionTs)) {
                _tmpDetail = null;
              } else {
                _tmpDetail = new LeaderboardDetail();
                final long _tmpTotalScore;
                // Uses the same column-to-setter mapping as loadLeaderboardUsers, read without -1
                // checks because every index here was resolved with getColumnIndexOrThrow.
                _tmpTotalScore = _cursor.getLong(_cursorIndexOfRowId_1);
                _tmpDetail.setTotalScore(_tmpTotalScore);
                final long _tmpRank;
                _tmpRank = _cursor.getLong(_cursorIndexOfLeaderboardRowId);
                _tmpDetail.setRank(_tmpRank);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfAccountId);
                _tmpDetail.setTitle(_tmpTitle);
                final String _tmpAuthor;
                _tmpAuthor = _cursor.getString(_cursorIndexOfUsername);
                _tmpDetail.setAuthor(_tmpAuthor);
                final String _tmpSubtitle;
                _tmpSubtitle = _cursor.getString(_cursorIndexOfRegion);
                _tmpDetail.setSubtitle(_tmpSubtitle);
                final String _tmpSummary;
                _tmpSummary = _cursor.getString(_cursorIndexOfCountry);
                _tmpDetail.setSummary(_tmpSummary);
                final int _tmpViews;
                _tmpViews = _cursor.getInt(_cursorIndexOfRank);
                _tmpDetail.setViews(_tmpViews);
                final int _tmpLikes;
                _tmpLikes = _cursor.getInt(_cursorIndexOfRankDelta);
                _tmpDetail.setLikes(_tmpLikes);
                final int _tmpShares;
                _tmpShares = _cursor.getInt(_cursorIndexOfRankBest);
                _tmpDetail.setShares(_tmpShares);
                final int _tmpComments;
                _tmpComments = _cursor.getInt(_cursorIndexOfRankAverage);
                _tmpDetail.setComments(_tmpComments);
                final float _tmpRating;
                _tmpRating = _cursor.getFloat(_cursorIndexOfEarnings);
                _tmpDetail.setRating(_tmpRating);
                final String _tmpTagline;
                _tmpTagline = _cursor.getString(_cursorIndexOfFirstName);
                _tmpDetail.setTagline(_tmpTagline);
                final String _tmpImageUrl;
                _tmpImageUrl = _cursor.getString(_cursorIndexOfLastName);
                _tmpDetail.setImageUrl(_tmpImageUrl);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfGender);
                _tmpDetail.setBadge(StatusConverter.fromDbValue(_tmp_1));
                final String _tmpFooter;
                _tmpFooter = _cursor.getString(_cursorIndexOfAvatarUrl);
                _tmpDetail.setFooter(_tmpFooter);
                final String _tmpCaption;
                _tmpCaption = _cursor.getString(_cursorIndexOfAvatarEtag);
                _tmpDetail.setCaption(_tmpCaption);
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfBadge);
                _tmpDetail.setLevel(SortOrderConverter.fromDbValue(_tmp_2));
                final int _tmpPageIndex;
                _tmpPageIndex = _cursor.getInt(_cursorIndexOfDoGoodCurrentStreak);
                _tmpDetail.setPageIndex(_tmpPageIndex);
                final int _tmpPageSize;
                _tmpPageSize = _cursor.getInt(_cursorIndexOfDoGoodHighscore);
                _tmpDetail.setPageSize(_tmpPageSize);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfLastSessionTs);
                _tmpDetail.setTimestamp(_tmpTimestamp);
              }
              // The avatar for the main row comes from this method's own username map, not from
              // the one loadLeaderboardUsers built.
              final AvatarBitmapPaths _tmpAvatar;
              if (!_cursor.isNull(_cursorIndexOfUsername)) {
                final String _tmpKey_2;
                _tmpKey_2 = _cursor.getString(_cursorIndexOfUsername);
                _tmpAvatar = _collectionAvatarBitmapPaths.get(_tmpKey_2);
              } else {
                _tmpAvatar = null;
              }
              _tmpAvatarInfo = new LeaderboardAvatar();
              _tmpAvatarInfo.setDetail(_tmpDetail);
              _tmpAvatarInfo.setAvatar(_tmpAvatar);
            }
            // Snapshot fields are set as follows: leaderboards_row_id through setRank, type
            // converted back to a LeaderboardScope, version through setPosition, product through
            // setNickname, product image url through setCountry and product image etag through
            // setRegion.
            _tmpSnapshot = new LeaderboardSnapshot();
            final long _tmpRank_1;
            _tmpRank_1 = _cursor.getLong(_cursorIndexOfRowId);
            _tmpSnapshot.setRank(_tmpRank_1);
            final LeaderboardScope _tmpScope;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfType);
            _tmpScope = LeaderboardScopeConverter.fromDbValue(_tmp_3);
            _tmpSnapshot.setScope(_tmpScope);
            final long _tmpPosition;
            _tmpPosition = _cursor.getLong(_cursorIndexOfVersion);
            _tmpSnapshot.setPosition(_tmpPosition);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfProduct);
            _tmpSnapshot.setNickname(_tmpNickname);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfProductImageUrl);
            _tmpSnapshot.setCountry(_tmpCountry);
            final String _tmpRegion;
            _tmpRegion = _cursor.getString(_cursorIndexOfProductImageEtag);
            _tmpSnapshot.setRegion(_tmpRegion);
            // Location type is converted with LeaderboardPeriodConverter into setAreaType, and
            // earnings source is stored through setLabel.
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfLocationType);
            _tmpSnapshot.setAreaType(LeaderboardPeriodConverter.fromDbValue(_tmp_4));
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfEarningsSource);
            _tmpSnapshot.setLabel(_tmpLabel);
            // was_shown is stored as an integer. Any non-zero value becomes true, so 1 or 2 give
            // true, while 0, or NULL read as 0, gives false.
            final boolean _tmpActive;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfWasShown);
            _tmpActive = _tmp_5 != 0;
            _tmpSnapshot.setActive(_tmpActive);
            final long _tmpUpdatedAt;
            // The reset timestamp is read as a long and stored through setUpdatedAt.
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfResetTs);
            _tmpSnapshot.setUpdatedAt(_tmpUpdatedAt);
            _tmpSnapshot.setAvatarInfo(_tmpAvatarInfo);
          }
          // The avatars list is never null. A NULL leaderboard row id, or an id without a list,
          // falls back to a new empty list. For a non-null id it is the list loadLeaderboardUsers
          // appended to, holding each user row whose leaderboard row id equals that id.
          ArrayList<LeaderboardAvatar> _tmpUsersCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfRowId)) {
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfRowId);
            _tmpUsersCollection_1 = _collectionLeaderboardUsers.get(_tmpKey_3);
          }
          if (_tmpUsersCollection_1 == null) {
            _tmpUsersCollection_1 = new ArrayList<LeaderboardAvatar>();
          }
          final LeaderboardSnapshotList _item_1 = new LeaderboardSnapshotList();
          _item_1.setSnapshot(_tmpSnapshot);
          _item_1.setAvatars(_tmpUsersCollection_1);
          _result.add(_item_1);
        }
        // Marks the transaction successful just before returning. The finally blocks then close
        // the cursor, release the statement and end the transaction. If any earlier step throws,
        // endTransaction runs without the success mark.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Builds results the same way as findByType but compares against a different version. As a
   * scalar subquery, the version query yields only its first row, so skipping one distinct version
   * selects the second-highest. Example: with versions 7, 4 and 3, LIMIT 2 OFFSET 1 gives 4 then
   * 3, and rows at version 4 match. With a single version in the table the subquery is empty,
   * compares as NULL, and the result is empty.
   */
  @Override
  public List<LeaderboardSnapshotList> findAllByType(LeaderboardScope type) {
    final String _sql = "SELECT * FROM lb_leaderboards_table WHERE leaderboards_type = ? AND leaderboards_version = (SELECT DISTINCT leaderboards_version FROM lb_leaderboards_table ORDER BY leaderboards_version DESC LIMIT 2 OFFSET 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in findByType, a null converter result binds SQL NULL and yields an empty list.
    final String _tmp = LeaderboardScopeConverter.toDbValue(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Rejects a call while a suspending transaction is active, then runs the main query and both
    // relation loaders in one transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Every index is resolved with getColumnIndexOrThrow, so the cursor must carry the same
        // thirty columns that findByType needs.
        final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_row_id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_type");
        final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_version");
        final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_product");
        final int _cursorIndexOfProductImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_product_image_url");
        final int _cursorIndexOfProductImageEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_product_image_etag");
        final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_location_type");
        final int _cursorIndexOfEarningsSource = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_earnings_source");
        final int _cursorIndexOfWasShown = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_was_shown");
        final int _cursorIndexOfResetTs = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_reset_ts");
        final int _cursorIndexOfRowId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_row_id");
        final int _cursorIndexOfLeaderboardRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_leaderboard_row_id");
        final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_account_id");
        final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_username");
        final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_region");
        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_country");
        final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_rank");
        final int _cursorIndexOfRankDelta = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_rank_delta");
        final int _cursorIndexOfRankBest = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_rank_best");
        final int _cursorIndexOfRankAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_rank_average");
        final int _cursorIndexOfEarnings = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_earnings");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_first_name");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_last_name");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_gender");
        final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_avatar_url");
        final int _cursorIndexOfAvatarEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_avatar_etag");
        final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_badge");
        final int _cursorIndexOfDoGoodCurrentStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_do_good_current_streak");
        final int _cursorIndexOfDoGoodHighscore = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_do_good_highscore");
        final int _cursorIndexOfLastSessionTs = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboards_users_last_session_ts");
        // First pass: creates one user list per distinct leaderboard row id and collects the
        // usernames of the main rows.
        final LongSparseArray<ArrayList<LeaderboardAvatar>> _collectionLeaderboardUsers = new LongSparseArray<ArrayList<LeaderboardAvatar>>();
        final ArrayMap<String, AvatarBitmapPaths> _collectionAvatarBitmapPaths = new ArrayMap<String, AvatarBitmapPaths>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfRowId)) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfRowId);
            ArrayList<LeaderboardAvatar> _tmpUsersCollection = _collectionLeaderboardUsers.get(_tmpKey);
            if (_tmpUsersCollection == null) {
              _tmpUsersCollection = new ArrayList<LeaderboardAvatar>();
              _collectionLeaderboardUsers.put(_tmpKey, _tmpUsersCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUsername)) {
            final String _tmpKey_1;
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUsername);
            _collectionAvatarBitmapPaths.put(_tmpKey_1, null);
          }
        }
        // Rewinds the cursor, then fills the user lists and the avatar map before the assembly
        // pass reads from them.
        _cursor.moveToPosition(-1);
        loadLeaderboardUsers(_collectionLeaderboardUsers);
        loadAvatarMetadata(_collectionAvatarBitmapPaths);
        // Holds exactly one element per cursor row.
        final List<LeaderboardSnapshotList> _result = new ArrayList<LeaderboardSnapshotList>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final LeaderboardSnapshot _tmpSnapshot;
          // A row with every one of its thirty columns NULL yields a null snapshot, but it still
          // adds an element to the result.
          if (_cursor.isNull(_cursorIndexOfRowId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfProduct) && _cursor.isNull(_cursorIndexOfProductImageUrl) && _cursor.isNull(_cursorIndexOfProductImageEtag) && _cursor.isNull(_cursorIndexOfLocationType) && _cursor.isNull(_cursorIndexOfEarningsSource) && _cursor.isNull(_cursorIndexOfWasShown) && _cursor.isNull(_cursorIndexOfResetTs) && _cursor.isNull(_cursorIndexOfRowId_1) && _cursor.isNull(_cursorIndexOfLeaderboardRowId) && _cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfRank) && _cursor.isNull(_cursorIndexOfRankDelta) && _cursor.isNull(_cursorIndexOfRankBest) && _cursor.isNull(_cursorIndexOfRankAverage) && _cursor.isNull(_cursorIndexOfEarnings) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfAvatarEtag) && _cursor.isNull(_cursorIndexOfBadge) && _cursor.isNull(_cursorIndexOfDoGoodCurrentStreak) && _cursor.isNull(_cursorIndexOfDoGoodHighscore) && _cursor.isNull(_cursorIndexOfLastSessionTs)) {
            _tmpSnapshot = null;
          } else {
            final LeaderboardAvatar _tmpAvatarInfo;
            // No LeaderboardAvatar is built when all users columns of the row are NULL.
            if (_cursor.isNull(_cursorIndexOfRowId_1) && _cursor.isNull(_cursorIndexOfLeaderboardRowId) && _cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfRank) && _cursor.isNull(_cursorIndexOfRankDelta) && _cursor.isNull(_cursorIndexOfRankBest) && _cursor.isNull(_cursorIndexOfRankAverage) && _cursor.isNull(_cursorIndexOfEarnings) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfAvatarEtag) && _cursor.isNull(_cursorIndexOfBadge) && _cursor.isNull(_cursorIndexOfDoGoodCurrentStreak) && _cursor.isNull(_cursorIndexOfDoGoodHighscore) && _cursor.isNull(_cursorIndexOfLastSessionTs)) {
              _tmpAvatarInfo = null;
            } else {
              final LeaderboardDetail _tmpDetail;
              if (_cursor.isNull(_cursorIndexOfRowId_1) && _cursor.isNull(_cursorIndexOfLeaderboardRowId) && _cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfRank) && _cursor.isNull(_cursorIndexOfRankDelta) && _cursor.isNull(_cursorIndexOfRankBest) && _cursor.isNull(_cursorIndexOfRankAverage) && _cursor.isNull(_cursorIndexOfEarnings) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfAvatarEtag) && _cursor.isNull(_cursorIndexOfBadge) && _cursor.isNull(_cursorIndexOfDoGoodCurrentStreak) && _cursor.isNull(_cursorIndexOfDoGoodHighscore) && _cursor.isNull(_cursorIndexOfLastSessionTs)) {
                _tmpDetail = null;
              } else {
                _tmpDetail = new LeaderboardDetail();
                final long _tmpTotalScore;
                _tmpTotalScore = _cursor.getLong(_cursorIndexOfRowId_1);
                _tmpDetail.setTotalScore(_tmpTotalScore);
                final long _tmpRank;
                _tmpRank = _cursor.getLong(_cursorIndexOfLeaderboardRowId);
                _tmpDetail.setRank(_tmpRank);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfAccountId);
                _tmpDetail.setTitle(_tmpTitle);
                final String _tmpAuthor;
                _tmpAuthor = _cursor.getString(_cursorIndexOfUsername);
                _tmpDetail.setAuthor(_tmpAuthor);
                final String _tmpSubtitle;
                _tmpSubtitle = _cursor.getString(_cursorIndexOfRegion);
                _tmpDetail.setSubtitle(_tmpSubtitle);
                final String _tmpSummary;
                _tmpSummary = _cursor.getString(_cursorIndexOfCountry);
                _tmpDetail.setSummary(_tmpSummary);
                final int _tmpViews;
                _tmpViews = _cursor.getInt(_cursorIndexOfRank);
                _tmpDetail.setViews(_tmpViews);
                final int _tmpLikes;
                _tmpLikes = _cursor.getInt(_cursorIndexOfRankDelta);
                _tmpDetail.setLikes(_tmpLikes);
                final int _tmpShares;
                _tmpShares = _cursor.getInt(_cursorIndexOfRankBest);
                _tmpDetail.setShares(_tmpShares);
                final int _tmpComments;
                _tmpComments = _cursor.getInt(_cursorIndexOfRankAverage);
                _tmpDetail.setComments(_tmpComments);
                final float _tmpRating;
                _tmpRating = _cursor.getFloat(_cursorIndexOfEarnings);
                _tmpDetail.setRating(_tmpRating);
                final String _tmpTagline;
                _tmpTagline = _cursor.getString(_cursorIndexOfFirstName);
                _tmpDetail.setTagline(_tmpTagline);
                final String _tmpImageUrl;
                _tmpImageUrl = _cursor.getString(_cursorIndexOfLastName);
                _tmpDetail.setImageUrl(_tmpImageUrl);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfGender);
                _tmpDetail.setBadge(StatusConverter.fromDbValue(_tmp_1));
                final String _tmpFooter;
                _tmpFooter = _cursor.getString(_cursorIndexOfAvatarUrl);
                _tmpDetail.setFooter(_tmpFooter);
                final String _tmpCaption;
                _tmpCaption = _cursor.getString(_cursorIndexOfAvatarEtag);
                _tmpDetail.setCaption(_tmpCaption);
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfBadge);
                _tmpDetail.setLevel(SortOrderConverter.fromDbValue(_tmp_2));
                final int _tmpPageIndex;
                _tmpPageIndex = _cursor.getInt(_cursorIndexOfDoGoodCurrentStreak);
                _tmpDetail.setPageIndex(_tmpPageIndex);
                final int _tmpPageSize;
                _tmpPageSize = _cursor.getInt(_cursorIndexOfDoGoodHighscore);
                _tmpDetail.setPageSize(_tmpPageSize);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfLastSessionTs);
                _tmpDetail.setTimestamp(_tmpTimestamp);
              }
              // Username lookup in this method's own avatar map; a NULL username or an unmatched
              // name gives a null avatar.
              final AvatarBitmapPaths _tmpAvatar;
              if (!_cursor.isNull(_cursorIndexOfUsername)) {
                final String _tmpKey_2;
                _tmpKey_2 = _cursor.getString(_cursorIndexOfUsername);
                _tmpAvatar = _collectionAvatarBitmapPaths.get(_tmpKey_2);
              } else {
                _tmpAvatar = null;
              }
              _tmpAvatarInfo = new LeaderboardAvatar();
              _tmpAvatarInfo.setDetail(_tmpDetail);
              _tmpAvatarInfo.setAvatar(_tmpAvatar);
            }
            // The snapshot mapping matches findByType: row id through setRank, version through
            // setPosition, and the product columns through setNickname, setCountry and setRegion.
            _tmpSnapshot = new LeaderboardSnapshot();
            final long _tmpRank_1;
            _tmpRank_1 = _cursor.getLong(_cursorIndexOfRowId);
            _tmpSnapshot.setRank(_tmpRank_1);
            final LeaderboardScope _tmpScope;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfType);
            _tmpScope = LeaderboardScopeConverter.fromDbValue(_tmp_3);
            _tmpSnapshot.setScope(_tmpScope);
            final long _tmpPosition;
            _tmpPosition = _cursor.getLong(_cursorIndexOfVersion);
            _tmpSnapshot.setPosition(_tmpPosition);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfProduct);
            _tmpSnapshot.setNickname(_tmpNickname);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfProductImageUrl);
            _tmpSnapshot.setCountry(_tmpCountry);
            final String _tmpRegion;
            _tmpRegion = _cursor.getString(_cursorIndexOfProductImageEtag);
            _tmpSnapshot.setRegion(_tmpRegion);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfLocationType);
            _tmpSnapshot.setAreaType(LeaderboardPeriodConverter.fromDbValue(_tmp_4));
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfEarningsSource);
            _tmpSnapshot.setLabel(_tmpLabel);
            final boolean _tmpActive;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfWasShown);
            // A non-zero was_shown becomes true; zero, or NULL read as 0, becomes false.
            _tmpActive = _tmp_5 != 0;
            _tmpSnapshot.setActive(_tmpActive);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfResetTs);
            _tmpSnapshot.setUpdatedAt(_tmpUpdatedAt);
            _tmpSnapshot.setAvatarInfo(_tmpAvatarInfo);
          }
          // Falls back to an empty list when the row id is NULL, so callers never receive a null
          // avatars list.
          ArrayList<LeaderboardAvatar> _tmpUsersCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfRowId)) {
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfRowId);
            _tmpUsersCollection_1 = _collectionLeaderboardUsers.get(_tmpKey_3);
          }
          if (_tmpUsersCollection_1 == null) {
            _tmpUsersCollection_1 = new ArrayList<LeaderboardAvatar>();
          }
          final LeaderboardSnapshotList _item_1 = new LeaderboardSnapshotList();
          _item_1.setSnapshot(_tmpSnapshot);
          _item_1.setAvatars(_tmpUsersCollection_1);
          _result.add(_item_1);
        }
        // Marks success before returning. Cleanup in the finally blocks closes the cursor,
        // releases the statement and ends the transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
