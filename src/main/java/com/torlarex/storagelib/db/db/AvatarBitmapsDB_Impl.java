/*
 * Concrete AvatarBitmapsDB that Room instantiates. It creates and checks the schema of its one
 * table, avatar_bitmaps_table, tracks that table for change notifications, and lazily builds one
 * AvatarBitmapDaoImpl. createOpenHelper wires a RoomOpenHelper delegate whose callbacks create,
 * drop, open and validate the schema. Listeners in mCallbacks are notified on create, open and
 * destructive migration.
 */
package com.torlarex.storagelib.db.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import com.torlarex.storagelib.db.dao.avatarbitmapsdb.AvatarBitmapDao;
import com.torlarex.storagelib.db.dao.avatarbitmapsdb.AvatarBitmapDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AvatarBitmapsDB_Impl extends AvatarBitmapsDB {

    /**
     * Marked volatile so the lock-free read in avatarBitmapsDao sees a fully constructed DAO.
     */
    private volatile AvatarBitmapDao avatarBitmapsDao;

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed, which
        // AvatarBitmapsDB.getInstance does not do.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Only the rows are removed; the table stays, so the schema and room_master_table need
            // no rebuild.
            _db.execSQL("DELETE FROM `avatar_bitmaps_table`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block ends the transaction even if the delete throws. The FULL
            // checkpoint then copies the write-ahead log back into the main file, and its cursor
            // is closed at once.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so when the caller already holds one the
            // file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The maps are empty because there are no FTS shadow tables and no views, so only
        // avatar_bitmaps_table is watched for invalidation.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "avatar_bitmaps_table");
    }

    @Override
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // Schema version 1 goes to the delegate. The identity hash passed after the delegate is
        // the one createAllTables records in room_master_table, and RoomOpenHelper compares the
        // stored hash on open.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // The primary key is the pair of id and type, so one id can have one row per type;
                // only file path, gender and initials may be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `avatar_bitmaps_table` (`avatar_bitmaps_id` TEXT NOT NULL, `avatar_bitmaps_type` TEXT NOT NULL, `avatar_bitmaps_file_path` TEXT, `avatar_bitmaps_gender` TEXT, `avatar_bitmaps_initials` TEXT, `avatar_bitmaps_db_write_ts` INTEGER NOT NULL, PRIMARY KEY(`avatar_bitmaps_id`, `avatar_bitmaps_type`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row in room_master_table however often the
                // tables are created.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '78a0f3827653c78082fc1965c76495ba')");
            }

            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `avatar_bitmaps_table`");
                // mCallbacks is null when the builder registered no callbacks, so each loop is
                // guarded.
                if (AvatarBitmapsDB_Impl.this.mCallbacks != null) {
                    int _size = AvatarBitmapsDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AvatarBitmapsDB_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                if (AvatarBitmapsDB_Impl.this.mCallbacks != null) {
                    int _size = AvatarBitmapsDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AvatarBitmapsDB_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // The database reference and the invalidation tracker are set before listeners
                // run, so an onOpen listener can already query and observe.
                AvatarBitmapsDB_Impl.this.mDatabase = _db;
                AvatarBitmapsDB_Impl.this.internalInitInvalidationTracker(_db);
                if (AvatarBitmapsDB_Impl.this.mCallbacks != null) {
                    int _size = AvatarBitmapsDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AvatarBitmapsDB_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Column arguments are name, SQL type, not-null flag, position in the primary key
                // (0 when not part of it), default value and a trailing origin flag; id and type
                // hold positions 1 and 2.
                final HashMap<String, TableInfo.Column> _columnsAvatarBitmapsTable = new HashMap<String, TableInfo.Column>(6);
                _columnsAvatarBitmapsTable.put("avatar_bitmaps_id", new TableInfo.Column("avatar_bitmaps_id", "TEXT", true, 1, null, 1));
                _columnsAvatarBitmapsTable.put("avatar_bitmaps_type", new TableInfo.Column("avatar_bitmaps_type", "TEXT", true, 2, null, 1));
                _columnsAvatarBitmapsTable.put("avatar_bitmaps_file_path", new TableInfo.Column("avatar_bitmaps_file_path", "TEXT", false, 0, null, 1));
                _columnsAvatarBitmapsTable.put("avatar_bitmaps_gender", new TableInfo.Column("avatar_bitmaps_gender", "TEXT", false, 0, null, 1));
                _columnsAvatarBitmapsTable.put("avatar_bitmaps_initials", new TableInfo.Column("avatar_bitmaps_initials", "TEXT", false, 0, null, 1));
                _columnsAvatarBitmapsTable.put("avatar_bitmaps_db_write_ts", new TableInfo.Column("avatar_bitmaps_db_write_ts", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAvatarBitmapsTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAvatarBitmapsTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAvatarBitmapsTable = new TableInfo("avatar_bitmaps_table", _columnsAvatarBitmapsTable, _foreignKeysAvatarBitmapsTable, _indicesAvatarBitmapsTable);
                final TableInfo _existingAvatarBitmapsTable = TableInfo.read(_db, "avatar_bitmaps_table");
                // Any difference from the table read from the file, in columns, keys or indices,
                // fails validation; Room then refuses to open the database and reports the
                // expected and found layouts from this message.
                if (!_infoAvatarBitmapsTable.equals(_existingAvatarBitmapsTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "avatar_bitmaps_table(com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapDSO).\n" + " Expected:\n" + _infoAvatarBitmapsTable + "\n" + " Found:\n" + _existingAvatarBitmapsTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "78a0f3827653c78082fc1965c76495ba", "2f7d90db95873e1ba7da9ecc04442714");
        // The open helper receives the configured file name and this callback; the factory from
        // the builder configuration decides which SQLite implementation backs it.
        final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public AvatarBitmapDao avatarBitmapsDao() {
        // Returns the cached DAO without locking once it exists; the synchronized block builds it
        // at most once per database instance.
        if (avatarBitmapsDao != null) {
            return avatarBitmapsDao;
        } else {
            synchronized (this) {
                if (avatarBitmapsDao == null) {
                    avatarBitmapsDao = new AvatarBitmapDaoImpl(this);
                }
                return avatarBitmapsDao;
            }
        }
    }
}
