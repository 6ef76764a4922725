/*
 * Persists tournament participants in tournaments_participants_table through Room. Each
 * TournamentDetails property maps onto a participant column, for example title to account id,
 * subtitle to tournament id and teamSize to rank. Adapters built once in the constructor serve
 * three writes: an INSERT OR IGNORE, an UPDATE keyed on tournament id plus account id, and a
 * DELETE of one tournament's rows. The inherited replace and upsert logic is wrapped here in outer
 * transactions, so the delete, insert and update calls it makes nest inside one transaction and
 * commit or roll back together. observeParticipants returns a Flow that re-reads the ordered rows
 * whenever the table changes.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.tournaments.TournamentDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class TournamentParticipantDaoImpl extends TournamentParticipantDao {
  private final RoomDatabase __db;

  /**
   * With OR IGNORE, a row that conflicts with an existing one is skipped and its slot in the
   * returned id array is -1. upsertParticipants relies on that -1 to pick the items to update.
   */
  private final EntityInsertionAdapter<TournamentDetails> __insertionAdapterOfTournamentDetails;

  /**
   * The WHERE clause finds the row by tournament id and account id, the same two values it also
   * writes back in the SET clause.
   */
  private final EntityDeletionOrUpdateAdapter<TournamentDetails> __updateAdapterOfTournamentDetails;

  /**
   * Holds the shared DELETE that removes every participant of one tournament. Each call acquires
   * and releases it, so the compiled statement is reused.
   */
  private final SharedSQLiteStatement __deletionAdapterOfTournamentDetails;

  public TournamentParticipantDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTournamentDetails = new EntityInsertionAdapter<TournamentDetails>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions below, from 1 (account id) through 14
        // (earnings). Each bind index must keep matching this list.
        return "INSERT OR IGNORE INTO `tournaments_participants_table` (`tournaments_participants_account_id`,`tournaments_participants_tournament_id`,`tournaments_participants_username`,`tournaments_participants_first_name`,`tournaments_participants_last_name`,`tournaments_participants_best_score`,`tournaments_participants_rank`,`tournaments_participants_joined_time`,`tournaments_participants_updated_time`,`tournaments_participants_me`,`tournaments_participants_avatar_url`,`tournaments_participants_avatar_etag`,`tournaments_participants_country`,`tournaments_participants_earnings`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TournamentDetails entity) {
        // Text properties bind NULL when their getter returns null. The numeric properties at
        // positions 6 to 9 and 14 bind their values directly.
        if (entity.getTitle() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSubtitle());
        }
        if (entity.getSlug() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSlug());
        }
        if (entity.getOrganizer() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOrganizer());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLocation());
        }
        statement.bindLong(6, entity.getRounds());
        statement.bindLong(7, entity.getTeamSize());
        statement.bindLong(8, entity.getStartDate());
        statement.bindLong(9, entity.getEndDate());
        // The published flag is stored as an integer, 1 for true and 0 for false.
        final int _tmp;
        _tmp = entity.isPublished() ? 1 : 0;
        statement.bindLong(10, _tmp);
        if (entity.getCategory() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCategory());
        }
        if (entity.getTag() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTag());
        }
        if (entity.getWebsite() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getWebsite());
        }
        statement.bindDouble(14, entity.getPrize());
      }
    };
    this.__updateAdapterOfTournamentDetails = new EntityDeletionOrUpdateAdapter<TournamentDetails>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 14 follow the insert's column order. Positions 15 and 16 are the WHERE
        // keys: the tournament id and then the account id.
        return "UPDATE OR ABORT `tournaments_participants_table` SET `tournaments_participants_account_id` = ?,`tournaments_participants_tournament_id` = ?,`tournaments_participants_username` = ?,`tournaments_participants_first_name` = ?,`tournaments_participants_last_name` = ?,`tournaments_participants_best_score` = ?,`tournaments_participants_rank` = ?,`tournaments_participants_joined_time` = ?,`tournaments_participants_updated_time` = ?,`tournaments_participants_me` = ?,`tournaments_participants_avatar_url` = ?,`tournaments_participants_avatar_etag` = ?,`tournaments_participants_country` = ?,`tournaments_participants_earnings` = ? WHERE `tournaments_participants_tournament_id` = ? AND `tournaments_participants_account_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TournamentDetails entity) {
        if (entity.getTitle() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSubtitle());
        }
        if (entity.getSlug() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSlug());
        }
        if (entity.getOrganizer() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOrganizer());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLocation());
        }
        statement.bindLong(6, entity.getRounds());
        statement.bindLong(7, entity.getTeamSize());
        statement.bindLong(8, entity.getStartDate());
        statement.bindLong(9, entity.getEndDate());
        final int _tmp;
        _tmp = entity.isPublished() ? 1 : 0;
        statement.bindLong(10, _tmp);
        if (entity.getCategory() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCategory());
        }
        if (entity.getTag() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTag());
        }
        if (entity.getWebsite() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getWebsite());
        }
        statement.bindDouble(14, entity.getPrize());
        // The keys come from the entity's own subtitle and title. An update can therefore only
        // rewrite the row that already carries this tournament id and account id, and an entity
        // with no such row changes nothing.
        if (entity.getSubtitle() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getSubtitle());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getTitle());
        }
      }
    };
    this.__deletionAdapterOfTournamentDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM tournaments_participants_table WHERE tournaments_participants_tournament_id =?";
      }
    };
  }

  @Override
  public void replaceParticipants(final List<TournamentDetails> participants) {
    // The inherited delete-then-upsert runs inside this transaction. The transactions opened by
    // deleteParticipants and upsertParticipants nest within it, so if the upsert throws, the
    // delete is rolled back as well.
    __db.beginTransaction();
    try {
      // The base method calls deleteParticipants and upsertParticipants on this object, so both go
      // through the overrides in this class.
      super.replaceParticipants(participants);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteParticipants(final String parentTaskRowId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and given back in finally after
    // endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __deletionAdapterOfTournamentDetails.acquire();
    // A null tournament id binds NULL. Equality with NULL never matches, so nothing is deleted.
    if (parentTaskRowId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, parentTaskRowId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deletionAdapterOfTournamentDetails.release(_stmt);
    }
  }

  @Override
  public Flow<List<TournamentDetails>> observeParticipants(final String tournamentId) {
    // Rows come back ordered by rank, with update time breaking ties, both ascending.
    final String _sql = "SELECT * FROM tournaments_participants_table WHERE tournaments_participants_tournament_id =? ORDER BY tournaments_participants_rank ASC, tournaments_participants_updated_time ASC";
    // The query is built and bound once here, and the same bound statement serves every re-query
    // of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tournamentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tournamentId);
    }
    // The Callable runs when the Flow is first collected and again whenever Room reports a change
    // to tournaments_participants_table. The false argument means each read runs outside a
    // transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"tournaments_participants_table"}, new Callable<List<TournamentDetails>>() {
      @Override
      public List<TournamentDetails> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name on every run, so a missing column throws instead
          // of filling the wrong property. Each column feeds the same property that the insert
          // binds it from.
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_participants_account_id");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_participants_tournament_id");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_participants_username");
          final int _cursorIndexOfOrganizer = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_participants_first_name");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_participants_last_name");
          final int _cursorIndexOfRounds = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_participants_best_score");
          final int _cursorIndexOfTeamSize = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_participants_rank");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_participants_joined_time");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_participants_updated_time");
          final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_participants_me");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_participants_avatar_url");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_participants_avatar_etag");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_participants_country");
          final int _cursorIndexOfPrize = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_participants_earnings");
          // The list is sized to the row count. An unknown tournament id gives an empty list, not
          // null.
          final List<TournamentDetails> _result = new ArrayList<TournamentDetails>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TournamentDetails _item = new TournamentDetails();
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpSubtitle;
            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            _item.setSubtitle(_tmpSubtitle);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            _item.setSlug(_tmpSlug);
            final String _tmpOrganizer;
            _tmpOrganizer = _cursor.getString(_cursorIndexOfOrganizer);
            _item.setOrganizer(_tmpOrganizer);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _item.setLocation(_tmpLocation);
            final int _tmpRounds;
            _tmpRounds = _cursor.getInt(_cursorIndexOfRounds);
            _item.setRounds(_tmpRounds);
            final int _tmpTeamSize;
            _tmpTeamSize = _cursor.getInt(_cursorIndexOfTeamSize);
            _item.setTeamSize(_tmpTeamSize);
            final long _tmpStartDate;
            _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
            _item.setStartDate(_tmpStartDate);
            final long _tmpEndDate;
            _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
            _item.setEndDate(_tmpEndDate);
            final boolean _tmpPublished;
            final int _tmp;
            // Any nonzero integer reads back as true, matching the 1-or-0 encoding used on write.
            _tmp = _cursor.getInt(_cursorIndexOfPublished);
            _tmpPublished = _tmp != 0;
            _item.setPublished(_tmpPublished);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _item.setCategory(_tmpCategory);
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            _item.setTag(_tmpTag);
            final String _tmpWebsite;
            _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            _item.setWebsite(_tmpWebsite);
            final double _tmpPrize;
            _tmpPrize = _cursor.getDouble(_cursorIndexOfPrize);
            _item.setPrize(_tmpPrize);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this Callable is finalized, because every re-run of
      // the Flow reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long[] insertParticipants(final List<TournamentDetails> mData) {
    // Rejects calls from a suspending transaction. The returned array holds each entity's row id
    // at that entity's index, or -1 where OR IGNORE skipped it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfTournamentDetails.insertAndReturnIdsArray(mData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertParticipants(final List<TournamentDetails> participants) {
    __db.beginTransaction();
    try {
      super.upsertParticipants(participants);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateParticipants(final List<TournamentDetails> mData) {
    // handleMultiple runs the update once per entity, and entities with no matching row are not
    // inserted. Under OR ABORT a constraint failure throws, and endTransaction then rolls back
    // every update from this call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTournamentDetails.handleMultiple(mData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
