/*
 * Stores Tournament2 objects in tournaments_table and reads them back through Room's SQLite layer.
 * The constructor builds one insert adapter, one update adapter and three reusable statements, all
 * on the same RoomDatabase. Each write method borrows one of these, binds its arguments by
 * position, runs it inside a transaction and then gives it back. The three observe methods return
 * Flows from CoroutinesRoom.createFlow, which re-run their query after changes to
 * tournaments_table and map each row into a new Tournament2. Bind and read blocks share one
 * column-to-accessor mapping, so a change to a column or accessor must be repeated in every block.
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

import com.torlarex.storagelib.db.entities.assorteddatadb.tournaments.Tournament2;
import com.torlarex.storagelib.db.enums.ConferenceStatus;
import com.torlarex.storagelib.db.typeconverters.MoodConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes Tournament2 rows to tournaments_table and reads them back. Every write below runs between
 * database.beginTransaction() and database.endTransaction(); database.setTransactionSuccessful() is reached only when the statement returns without
 * throwing, and endTransaction() runs either way.
 */
public final class TournamentDaoImpl extends TournamentDao {
    /**
     * Every adapter, statement and query below runs against this database, as do all transactions.
     */
    private final RoomDatabase database;

    /**
     * Writes whole entities with INSERT OR IGNORE; within this class only insertTournaments uses
     * it.
     */
    private final EntityInsertionAdapter<Tournament2> insertAdapter;

    /**
     * Rewrites all sixteen columns of the row whose id equals the entity's id; used by
     * updateTournaments.
     */
    private final EntityDeletionOrUpdateAdapter<Tournament2> updateAdapter;

    /**
     * Sets tournaments_seen on one row; acquired and released by updateTournamentFlag.
     */
    private final SharedSQLiteStatement markSeenStatement;

    /**
     * Deletes rows of one stage whose finish time is strictly later than a given instant; used by
     * resetTournamentStatus.
     */
    private final SharedSQLiteStatement deleteAfterStatement;

    /**
     * Deletes rows of one stage whose finish time is strictly earlier than a given instant; used
     * by setTournamentStatus.
     */
    private final SharedSQLiteStatement deleteBeforeStatement;

    /**
     * No query runs here; the SQL returned by each createQuery is only used once the adapter or
     * statement is first acquired.
     */
    public TournamentDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Tournament2>(database) {
            @Override
            public String createQuery() {
                // With OR IGNORE, a row that breaks a uniqueness constraint is skipped instead of
                // failing the whole batch. The sixteen placeholders follow the column list in
                // order, and bind() below must bind them in that same order.
                return "INSERT OR IGNORE INTO `tournaments_table` (`tournaments_tournament_id`,`tournaments_game_id`,`tournaments_game_name`,`tournaments_start_time`,`tournaments_finish_time`,`tournaments_joined_time`,`tournaments_user_tournament_stage`,`tournaments_max_participants`,`tournaments_participants`,`tournaments_tank`,`tournaments_earnings`,`tournaments_seen`,`tournaments_game_image_url`,`tournaments_game_image_etag`,`is_super_tournament`,`super_tournament_spot_amount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds positions 1 to 16 in column-list order. A missing string binds NULL. Both
            // booleans are stored as 1 or 0. The stage goes through MoodConverter.toDbValue and binds NULL
            // if that returns null.
            @Override
            public void bind(SupportSQLiteStatement statement,
                          Tournament2 entity) {
                if (entity.getTournamentId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTournamentId());
                }
                // getRegion is written to tournaments_game_id and getName to
                // tournaments_game_name; the read blocks map them back the same way.
                if (entity.getRegion() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getRegion());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                // getStartTime and getEndTime go to tournaments_start_time and
                // tournaments_finish_time, and getRegistrationDeadline to tournaments_joined_time;
                // these are primitive longs, so they never bind NULL.
                statement.bindLong(4, entity.getStartTime());
                statement.bindLong(5, entity.getEndTime());
                statement.bindLong(6, entity.getRegistrationDeadline());
                String _tmp;
                // The stage column holds this converter string. The delete statements and
                // observeTournamentsByStatus compare it with strings from the same converter, so a
                // stored stage only matches when both sides convert alike.
                _tmp = MoodConverter.toDbValue(entity.getStatus());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                // getMaxPlayers goes to tournaments_max_participants, getCurrentPlayers to
                // tournaments_participants and getMinLevel to tournaments_tank.
                statement.bindLong(8, entity.getMaxPlayers());
                statement.bindLong(9, entity.getCurrentPlayers());
                statement.bindLong(10, entity.getMinLevel());
                // getRating is stored in tournaments_earnings, the column that
                // observeTournamentCount and observeTournamentsByStatus filter on.
                statement.bindDouble(11, entity.getRating());
                final int _tmp_1;
                // isOpen is stored in tournaments_seen, the same column markSeenStatement writes;
                // for example isOpen() true binds 1.
                _tmp_1 = entity.isOpen() ? 1 : 0;
                statement.bindLong(12, _tmp_1);
                if (entity.getImageUrl() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getImageUrl());
                }
                // getDescription is stored in tournaments_game_image_etag.
                if (entity.getDescription() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getDescription());
                }
                final int _tmp_2;
                // isFeatured is stored in is_super_tournament.
                _tmp_2 = entity.isFeatured() ? 1 : 0;
                statement.bindLong(15, _tmp_2);
                // getMaxEntries is a nullable Integer, so a missing value is stored as NULL rather
                // than as 0.
                if (entity.getMaxEntries() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, entity.getMaxEntries());
                }
            }
        };
        // Uses the same sixteen-column order as the insert adapter, plus a seventeenth placeholder
        // for the WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Tournament2>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw. In updateTournaments that skips
                // setTransactionSuccessful, so the whole batch rolls back.
                return "UPDATE OR ABORT `tournaments_table` SET `tournaments_tournament_id` = ?,`tournaments_game_id` = ?,`tournaments_game_name` = ?,`tournaments_start_time` = ?,`tournaments_finish_time` = ?,`tournaments_joined_time` = ?,`tournaments_user_tournament_stage` = ?,`tournaments_max_participants` = ?,`tournaments_participants` = ?,`tournaments_tank` = ?,`tournaments_earnings` = ?,`tournaments_seen` = ?,`tournaments_game_image_url` = ?,`tournaments_game_image_etag` = ?,`is_super_tournament` = ?,`super_tournament_spot_amount` = ? WHERE `tournaments_tournament_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                          Tournament2 entity) {
                // Positions 1 to 16 bind exactly as in the insert adapter; a change there must be
                // mirrored here, or values land in the wrong columns.
                if (entity.getTournamentId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTournamentId());
                }
                if (entity.getRegion() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getRegion());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                statement.bindLong(4, entity.getStartTime());
                statement.bindLong(5, entity.getEndTime());
                statement.bindLong(6, entity.getRegistrationDeadline());
                String _tmp;
                _tmp = MoodConverter.toDbValue(entity.getStatus());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                statement.bindLong(8, entity.getMaxPlayers());
                statement.bindLong(9, entity.getCurrentPlayers());
                statement.bindLong(10, entity.getMinLevel());
                statement.bindDouble(11, entity.getRating());
                final int _tmp_1;
                _tmp_1 = entity.isOpen() ? 1 : 0;
                statement.bindLong(12, _tmp_1);
                if (entity.getImageUrl() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getImageUrl());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getDescription());
                }
                final int _tmp_2;
                _tmp_2 = entity.isFeatured() ? 1 : 0;
                statement.bindLong(15, _tmp_2);
                if (entity.getMaxEntries() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, entity.getMaxEntries());
                }
                // Position 17 binds the id from getTournamentId() again, the same value as position 1. The row
                // is therefore matched by the entity's own id, and the id column is rewritten with
                // the value it already holds.
                if (entity.getTournamentId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getTournamentId());
                }
            }
        };
        // Placeholder 1 is the seen value and placeholder 2 the tournament id;
        // updateTournamentFlag binds them in that order.
        this.markSeenStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE tournaments_table set tournaments_seen=? WHERE tournaments_tournament_id = ?";
                return _query;
            }
        };
        // The comparison is strict: with a bound instant of 1000, a row finishing at 1001 is
        // deleted and one finishing at 1000 is kept.
        this.deleteAfterStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE from tournaments_table WHERE tournaments_user_tournament_stage=? AND tournaments_finish_time > ?";
                return _query;
            }
        };
        // The comparison is strict: with a bound instant of 1000, a row finishing at 999 is
        // deleted and one at 1000 is kept. Together with the other delete, a row ending exactly at
        // the instant is never removed.
        this.deleteBeforeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE from tournaments_table WHERE tournaments_user_tournament_stage=? AND tournaments_finish_time < ?";
                return _query;
            }
        };
    }

    /**
     * Deletes, rather than updates, every row whose stage equals the given stage and whose finish
     * time is before nowMillis; the count of deleted rows is discarded.
     */
    @Override
    public void setTournamentStatus(ConferenceStatus stage, long nowMillis) {
        // Lets Room reject this blocking write when it is called from inside a suspending
        // transaction; the check runs before any statement is borrowed.
        this.database.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement. It must be handed back with release, which the
        // finally block does even when the delete throws.
        final SupportSQLiteStatement _stmt = this.deleteBeforeStatement.acquire();
        int _argIndex = 1;
        String _tmp;
        // A stage that converts to null binds NULL, and stage = NULL is never true in SQL, so
        // nothing is deleted.
        _tmp = MoodConverter.toDbValue(stage);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // nowMillis is compared with tournaments_finish_time as a plain integer, so both must use
        // the same time unit.
        _stmt.bindLong(_argIndex, nowMillis);
        // Binding finishes before the transaction opens, and the try starts right after
        // beginTransaction, so every begin is paired with an endTransaction.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction commits if setTransactionSuccessful ran and rolls back otherwise; the
            // statement is released only after that.
            this.database.endTransaction();
            this.deleteBeforeStatement.release(_stmt);
        }
    }

    /**
     * Counterpart of setTournamentStatus that uses deleteAfterStatement. It removes rows of the
     * given stage whose finish time is after nowMillis.
     */
    @Override
    public void resetTournamentStatus(ConferenceStatus stage, long nowMillis) {
        this.database.assertNotSuspendingTransaction();
        // Binding order matches setTournamentStatus: the stage at 1 and nowMillis at 2.
        final SupportSQLiteStatement _stmt = this.deleteAfterStatement.acquire();
        int _argIndex = 1;
        String _tmp;
        _tmp = MoodConverter.toDbValue(stage);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, nowMillis);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // Same commit-or-rollback step and the same release order as setTournamentStatus.
            this.database.endTransaction();
            this.deleteAfterStatement.release(_stmt);
        }
    }

    /**
     * Yields the row with this id, or null when there is none, and re-runs the query after each
     * change to tournaments_table.
     */
    @Override
    public kotlinx.coroutines.flow.Flow<Tournament2> observeTournament(String tournamentId) {
        final String _sql = "SELECT * FROM tournaments_table WHERE tournaments_tournament_id=?";
        // Room pools the query object. It is bound once here and then reused by every run of the
        // Callable below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, which matches no row, so the Flow yields null.
        if (tournamentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tournamentId);
        }
        // false means each run is not wrapped in a transaction; the table array names the table
        // whose changes trigger a re-run.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"tournaments_table"}, new Callable<Tournament2>() {
            @Override
            public Tournament2 call() throws Exception {
                // Runs the bound statement without copying the cursor and without a cancellation
                // signal.
                final Cursor _cursor = DBUtil.query(TournamentDaoImpl.this.database, _statement, false, null);
                try {
                    // Columns are looked up by name, so their order in SELECT * does not matter; a
                    // missing column throws instead of reading the wrong one.
                    final int _cursorIndexOfTournamentsTournamentId = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_tournament_id");
                    final int _cursorIndexOfTournamentsGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_game_id");
                    final int _cursorIndexOfTournamentsGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_game_name");
                    final int _cursorIndexOfTournamentsStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_start_time");
                    final int _cursorIndexOfTournamentsFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_finish_time");
                    final int _cursorIndexOfTournamentsJoinedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_joined_time");
                    final int _cursorIndexOfTournamentsUserTournamentStage = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_user_tournament_stage");
                    final int _cursorIndexOfTournamentsMaxParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_max_participants");
                    final int _cursorIndexOfTournamentsParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_participants");
                    final int _cursorIndexOfTournamentsTank = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_tank");
                    final int _cursorIndexOfTournamentsEarnings = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_earnings");
                    final int _cursorIndexOfTournamentsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_seen");
                    final int _cursorIndexOfTournamentsGameImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_game_image_url");
                    final int _cursorIndexOfTournamentsGameImageEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_game_image_etag");
                    final int _cursorIndexOfIsSuperTournament = CursorUtil.getColumnIndexOrThrow(_cursor, "is_super_tournament");
                    final int _cursorIndexOfSuperTournamentSpotAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "super_tournament_spot_amount");
                    final Tournament2 _result;
                    // Only the first row is mapped; an empty result gives null.
                    if(_cursor.moveToFirst()) {
                        _result = new Tournament2();
                        final String _tmpTournamentsTournamentId;
                        _tmpTournamentsTournamentId = _cursor.getString(_cursorIndexOfTournamentsTournamentId);
                        _result.setTournamentId(_tmpTournamentsTournamentId);
                        final String _tmpTournamentsGameId;
                        _tmpTournamentsGameId = _cursor.getString(_cursorIndexOfTournamentsGameId);
                        // tournaments_game_id feeds setRegion and tournaments_game_name feeds
                        // setName, matching the bind mapping.
                        _result.setRegion(_tmpTournamentsGameId);
                        final String _tmpTournamentsGameName;
                        _tmpTournamentsGameName = _cursor.getString(_cursorIndexOfTournamentsGameName);
                        _result.setName(_tmpTournamentsGameName);
                        final long _tmpTournamentsStartTime;
                        _tmpTournamentsStartTime = _cursor.getLong(_cursorIndexOfTournamentsStartTime);
                        _result.setStartTime(_tmpTournamentsStartTime);
                        final long _tmpTournamentsFinishTime;
                        _tmpTournamentsFinishTime = _cursor.getLong(_cursorIndexOfTournamentsFinishTime);
                        _result.setEndTime(_tmpTournamentsFinishTime);
                        final long _tmpTournamentsJoinedTime;
                        _tmpTournamentsJoinedTime = _cursor.getLong(_cursorIndexOfTournamentsJoinedTime);
                        // tournaments_joined_time feeds setRegistrationDeadline.
                        _result.setRegistrationDeadline(_tmpTournamentsJoinedTime);
                        final String _tmpTournamentsUserTournamentStage;
                        _tmpTournamentsUserTournamentStage = _cursor.getString(_cursorIndexOfTournamentsUserTournamentStage);
                        ConferenceStatus _tmpConferenceStatus;
                        // Turns the stored stage string back into a ConferenceStatus with
                        // MoodConverter, the counterpart of the toDbValue call used when binding.
                        _tmpConferenceStatus = MoodConverter.fromDbValue(_tmpTournamentsUserTournamentStage);
                        _result.setStatus(_tmpConferenceStatus);
                        final int _tmpTournamentsMaxParticipants;
                        _tmpTournamentsMaxParticipants = _cursor.getInt(_cursorIndexOfTournamentsMaxParticipants);
                        _result.setMaxPlayers(_tmpTournamentsMaxParticipants);
                        final int _tmpTournamentsParticipants;
                        _tmpTournamentsParticipants = _cursor.getInt(_cursorIndexOfTournamentsParticipants);
                        _result.setCurrentPlayers(_tmpTournamentsParticipants);
                        final int _tmpTournamentsTank;
                        _tmpTournamentsTank = _cursor.getInt(_cursorIndexOfTournamentsTank);
                        // tournaments_tank feeds setMinLevel.
                        _result.setMinLevel(_tmpTournamentsTank);
                        final float _tmpTournamentsEarnings;
                        _tmpTournamentsEarnings = _cursor.getFloat(_cursorIndexOfTournamentsEarnings);
                        // Earnings are bound with bindDouble but read back here with getFloat.
                        _result.setRating(_tmpTournamentsEarnings);
                        final boolean _tmpTournamentsSeen;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfTournamentsSeen);
                        // Any nonzero value reads as true; with the 1 or 0 written by the
                        // adapters, 1 gives setOpen(true).
                        _tmpTournamentsSeen = _tmp != 0;
                        _result.setOpen(_tmpTournamentsSeen);
                        final String _tmpTournamentsGameImageUrl;
                        _tmpTournamentsGameImageUrl = _cursor.getString(_cursorIndexOfTournamentsGameImageUrl);
                        _result.setImageUrl(_tmpTournamentsGameImageUrl);
                        final String _tmpTournamentsGameImageEtag;
                        _tmpTournamentsGameImageEtag = _cursor.getString(_cursorIndexOfTournamentsGameImageEtag);
                        _result.setDescription(_tmpTournamentsGameImageEtag);
                        final boolean _tmpIsSuperTournament;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSuperTournament);
                        _tmpIsSuperTournament = _tmp_1 != 0;
                        // is_super_tournament feeds setFeatured under the same nonzero rule.
                        _result.setFeatured(_tmpIsSuperTournament);
                        final Integer _tmpSuperTournamentSpotAmount;
                        // isNull is checked first so that a NULL spot amount stays null instead of
                        // becoming a number.
                        if (_cursor.isNull(_cursorIndexOfSuperTournamentSpotAmount)) {
                            _tmpSuperTournamentSpotAmount = null;
                        } else {
                            _tmpSuperTournamentSpotAmount = _cursor.getInt(_cursorIndexOfSuperTournamentSpotAmount);
                        }
                        _result.setMaxEntries(_tmpSuperTournamentSpotAmount);
                    } else {
                        // When no row matches, the Flow yields null rather than throwing.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every run, including when a column lookup throws.
                    _cursor.close();
                }
            }

            // The pooled query cannot be released after a single run because the Flow reuses it;
            // it goes back to Room's pool only when this Callable is finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Yields tournaments whose stage is in stages and whose earnings are at least minEarnings.
     * They are ordered by registration deadline, newest first, with ties broken by current
     * participant count, highest first.
     */
    @Override
    public kotlinx.coroutines.flow.Flow<List<Tournament2>> observeTournamentsByStatus(List<ConferenceStatus> stages,
                                                           double minEarnings) {
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM tournaments_table WHERE tournaments_user_tournament_stage IN (");
        // stages must not be null, since its size is read. The SQL is rebuilt on every call
        // because the placeholder count depends on that size.
        final int _inputSize = stages.size();
        // Appends one comma-separated ? per stage; with zero stages nothing is appended.
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND tournaments_earnings>= (");
        _stringBuilder.append("?");
        // The sort keys are tournaments_joined_time and then tournaments_participants, both
        // descending.
        _stringBuilder.append(") ORDER BY tournaments_joined_time DESC, tournaments_participants DESC");
        final String _sql = _stringBuilder.toString();
        // Stage placeholders come first and minEarnings last. For example, two stages give an
        // argCount of 3, with the stages at 1 and 2 and minEarnings at 3.
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds stages in list order. A stage that converts to null binds NULL, which matches no
        // row in an IN list.
        for (ConferenceStatus _item : stages) {
            String _tmp;
            _tmp = MoodConverter.toDbValue(_item);
            if (_tmp == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _tmp);
            }
            _argIndex++;
        }
        // Sets the index explicitly after the loop; with n stages the loop already leaves it at n
        // + 1.
        _argIndex = 1 + _inputSize;
        _statement.bindDouble(_argIndex, minEarnings);
        // Re-runs on the same table changes as observeTournament; the bound arguments stay fixed
        // for the life of the Flow.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"tournaments_table"}, new Callable<List<Tournament2>>() {
            @Override
            public List<Tournament2> call() throws Exception {
                final Cursor _cursor = DBUtil.query(TournamentDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfTournamentsTournamentId = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_tournament_id");
                    final int _cursorIndexOfTournamentsGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_game_id");
                    final int _cursorIndexOfTournamentsGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_game_name");
                    final int _cursorIndexOfTournamentsStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_start_time");
                    final int _cursorIndexOfTournamentsFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_finish_time");
                    final int _cursorIndexOfTournamentsJoinedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_joined_time");
                    final int _cursorIndexOfTournamentsUserTournamentStage = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_user_tournament_stage");
                    final int _cursorIndexOfTournamentsMaxParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_max_participants");
                    final int _cursorIndexOfTournamentsParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_participants");
                    final int _cursorIndexOfTournamentsTank = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_tank");
                    final int _cursorIndexOfTournamentsEarnings = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_earnings");
                    final int _cursorIndexOfTournamentsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_seen");
                    final int _cursorIndexOfTournamentsGameImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_game_image_url");
                    final int _cursorIndexOfTournamentsGameImageEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "tournaments_game_image_etag");
                    final int _cursorIndexOfIsSuperTournament = CursorUtil.getColumnIndexOrThrow(_cursor, "is_super_tournament");
                    final int _cursorIndexOfSuperTournamentSpotAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "super_tournament_spot_amount");
                    // The list is sized to the row count up front. Each row becomes a new
                    // Tournament2 with the same column mapping as observeTournament.
                    final List<Tournament2> _result = new ArrayList<Tournament2>(_cursor.getCount());
                    // moveToNext from the starting position visits every row in ORDER BY order.
                    while(_cursor.moveToNext()) {
                        final Tournament2 _item_1;
                        _item_1 = new Tournament2();
                        final String _tmpTournamentsTournamentId;
                        _tmpTournamentsTournamentId = _cursor.getString(_cursorIndexOfTournamentsTournamentId);
                        _item_1.setTournamentId(_tmpTournamentsTournamentId);
                        final String _tmpTournamentsGameId;
                        _tmpTournamentsGameId = _cursor.getString(_cursorIndexOfTournamentsGameId);
                        _item_1.setRegion(_tmpTournamentsGameId);
                        final String _tmpTournamentsGameName;
                        _tmpTournamentsGameName = _cursor.getString(_cursorIndexOfTournamentsGameName);
                        _item_1.setName(_tmpTournamentsGameName);
                        final long _tmpTournamentsStartTime;
                        _tmpTournamentsStartTime = _cursor.getLong(_cursorIndexOfTournamentsStartTime);
                        _item_1.setStartTime(_tmpTournamentsStartTime);
                        final long _tmpTournamentsFinishTime;
                        _tmpTournamentsFinishTime = _cursor.getLong(_cursorIndexOfTournamentsFinishTime);
                        _item_1.setEndTime(_tmpTournamentsFinishTime);
                        final long _tmpTournamentsJoinedTime;
                        _tmpTournamentsJoinedTime = _cursor.getLong(_cursorIndexOfTournamentsJoinedTime);
                        _item_1.setRegistrationDeadline(_tmpTournamentsJoinedTime);
                        final String _tmpTournamentsUserTournamentStage;
                        _tmpTournamentsUserTournamentStage = _cursor.getString(_cursorIndexOfTournamentsUserTournamentStage);
                        ConferenceStatus _tmpConferenceStatus;
                        _tmpConferenceStatus = MoodConverter.fromDbValue(_tmpTournamentsUserTournamentStage);
                        _item_1.setStatus(_tmpConferenceStatus);
                        final int _tmpTournamentsMaxParticipants;
                        _tmpTournamentsMaxParticipants = _cursor.getInt(_cursorIndexOfTournamentsMaxParticipants);
                        _item_1.setMaxPlayers(_tmpTournamentsMaxParticipants);
                        final int _tmpTournamentsParticipants;
                        _tmpTournamentsParticipants = _cursor.getInt(_cursorIndexOfTournamentsParticipants);
                        _item_1.setCurrentPlayers(_tmpTournamentsParticipants);
                        final int _tmpTournamentsTank;
                        _tmpTournamentsTank = _cursor.getInt(_cursorIndexOfTournamentsTank);
                        _item_1.setMinLevel(_tmpTournamentsTank);
                        final float _tmpTournamentsEarnings;
                        _tmpTournamentsEarnings = _cursor.getFloat(_cursorIndexOfTournamentsEarnings);
                        _item_1.setRating(_tmpTournamentsEarnings);
                        final boolean _tmpTournamentsSeen;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfTournamentsSeen);
                        _tmpTournamentsSeen = _tmp != 0;
                        _item_1.setOpen(_tmpTournamentsSeen);
                        final String _tmpTournamentsGameImageUrl;
                        _tmpTournamentsGameImageUrl = _cursor.getString(_cursorIndexOfTournamentsGameImageUrl);
                        _item_1.setImageUrl(_tmpTournamentsGameImageUrl);
                        final String _tmpTournamentsGameImageEtag;
                        _tmpTournamentsGameImageEtag = _cursor.getString(_cursorIndexOfTournamentsGameImageEtag);
                        _item_1.setDescription(_tmpTournamentsGameImageEtag);
                        final boolean _tmpIsSuperTournament;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSuperTournament);
                        _tmpIsSuperTournament = _tmp_1 != 0;
                        _item_1.setFeatured(_tmpIsSuperTournament);
                        final Integer _tmpSuperTournamentSpotAmount;
                        if (_cursor.isNull(_cursorIndexOfSuperTournamentSpotAmount)) {
                            _tmpSuperTournamentSpotAmount = null;
                        } else {
                            _tmpSuperTournamentSpotAmount = _cursor.getInt(_cursorIndexOfSuperTournamentSpotAmount);
                        }
                        _item_1.setMaxEntries(_tmpSuperTournamentSpotAmount);
                        _result.add(_item_1);
                    }
                    // No matching rows give an empty list, never null.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled query once the Callable is finalized, as in observeTournament.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Yields the number of rows with tournaments_seen equal to 0 and tournaments_earnings above 0,
     * counted again after each change to tournaments_table.
     */
    @Override
    public kotlinx.coroutines.flow.Flow<Integer> observeTournamentCount() {
        // In accessor terms these are rows written with isOpen() false and a positive getRating();
        // for example, a row with seen 0 and earnings 0 is not counted.
        final String _sql = "SELECT count(*) FROM tournaments_table WHERE tournaments_seen=0 and tournaments_earnings>0 ";
        // There are no placeholders, so the query takes zero bound arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"tournaments_table"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(TournamentDaoImpl.this.database, _statement, false, null);
                try {
                    final Integer _result;
                    // count(*) returns one row, and its first column holds the count.
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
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

    /**
     * Inserts all entities in one transaction and returns the adapter's row ids, one per list
     * element in list order. Rows skipped by OR IGNORE do not abort the batch.
     */
    @Override
    public long[] insertTournaments(List<Tournament2> tournaments) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Any exception here skips setTransactionSuccessful, so endTransaction rolls back the
            // rows already inserted in this call.
            final long[] _result = this.insertAdapter.insertAndReturnIdsArray(tournaments);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs the base class's upsert between database.beginTransaction() and database.endTransaction(). setTransactionSuccessful() is called only if
     * that logic returns normally.
     */
    @Override
    public void upsertTournaments(List<Tournament2> tournaments) {
        this.database.beginTransaction();
        try {
            super.upsertTournaments(tournaments);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs the base class's version with nowMillis inside one transaction, so all of its writes
     * commit together or, on an exception, roll back together.
     */
    @Override
    public void openAndUpsertTournaments(List<Tournament2> tournaments, long nowMillis) {
        this.database.beginTransaction();
        try {
            super.openAndUpsertTournaments(tournaments, nowMillis);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Stores seen as 1 or 0 on the row with tournamentId and returns the result of executeUpdateDelete(). A null id
     * binds NULL and matches no row.
     */
    @Override
    public int updateTournamentFlag(String tournamentId, boolean seen) {
        // Same suspending-transaction check as the other blocking writes.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.markSeenStatement.acquire();
        int _argIndex = 1;
        final int _tmp;
        // seen is written to tournaments_seen, the column that reads back through setOpen; true
        // stores 1.
        _tmp = seen ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (tournamentId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, tournamentId);
        }
        // As in the delete methods, binding is finished before the transaction opens.
        this.database.beginTransaction();
        try {
            // Returns the number of changed rows, which is 0 when no row has that id.
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.markSeenStatement.release(_stmt);
        }
    }

    /**
     * Updates each entity's row, matched by its id, in one transaction; an entity whose id matches
     * no row changes nothing.
     */
    @Override
    public void updateTournaments(List<Tournament2> tournaments) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Runs the update statement once per entity in list order; the summed row count it
            // returns is discarded.
            this.updateAdapter.handleMultiple(tournaments);
            this.database.setTransactionSuccessful();
        } finally {
            // A failure on any entity, including an OR ABORT constraint error, rolls back the
            // updates already made to earlier entities.
            this.database.endTransaction();
        }
    }
}
