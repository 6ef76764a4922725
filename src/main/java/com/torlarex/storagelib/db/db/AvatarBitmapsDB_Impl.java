package com.torlarex.storagelib.db.db;

import androidx.room.i;
import androidx.room.l;
import androidx.room.n;
import androidx.room.util.g;

import com.torlarex.storagelib.db.dao.avatarbitmapsdb.AvatarBitmapDao;
import com.torlarex.storagelib.db.dao.avatarbitmapsdb.AvatarBitmapDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Generated implementation of AvatarBitmapsDB. The schema, the identity hash and the validation
 * below must all describe the same single table.
 */
public final class AvatarBitmapsDB_Impl extends AvatarBitmapsDB {

    /**
     * Volatile, so a DAO published inside the synchronized block is seen by threads that read it
     * without the lock.
     */
    private volatile AvatarBitmapDao avatarBitmapsDao;

    /**
     * Empties avatar_bitmaps_table and then compacts the file; the checkpoint and the vacuum run
     * in finally, even if the delete throws.
     */
    @Override
    public void d() {
        super.a();
        final androidx.sqlite.db.b _db = super.l().m0();
        try {
            super.c();
            // Removes every row but keeps the table and its schema.
            _db.execSQL("DELETE FROM `avatar_bitmaps_table`");
            super.x();
        } finally {
            super.h();
            // A FULL checkpoint copies the write-ahead log into the main file; the returned cursor
            // is closed at once and its row is ignored.
            _db.o0("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside an open transaction, so it is tried only after the
            // block above has ended and only when this check passes.
            if (!_db.u0()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected i f() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The one table named here must match the table created in the open callback.
        return new i(this, _shadowTablesMap, _viewTables, "avatar_bitmaps_table");
    }

    @Override
    protected androidx.sqlite.db.c g(androidx.room.c configuration) {
        final n _openCallback = new n(configuration, new n.a(1) {
            @Override
            public void a(androidx.sqlite.db.b _db) {
                // id and type together form the primary key, so each id can hold one row per type.
                // File path, gender and initials may be null, and the write timestamp may not.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `avatar_bitmaps_table` (`avatar_bitmaps_id` TEXT NOT NULL, `avatar_bitmaps_type` TEXT NOT NULL, `avatar_bitmaps_file_path` TEXT, `avatar_bitmaps_gender` TEXT, `avatar_bitmaps_initials` TEXT, `avatar_bitmaps_db_write_ts` INTEGER NOT NULL, PRIMARY KEY(`avatar_bitmaps_id`, `avatar_bitmaps_type`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash string must stay equal to the first hash string passed to the callback
                // below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '78a0f3827653c78082fc1965c76495ba')");
            }

            @Override
            public void b(androidx.sqlite.db.b _db) {
                // The drop comes before the registered callbacks are told, and a null callback
                // list is skipped.
                _db.execSQL("DROP TABLE IF EXISTS `avatar_bitmaps_table`");
                if (AvatarBitmapsDB_Impl.this.h_3 != null) {
                    int _size = AvatarBitmapsDB_Impl.this.h_3.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((l.b) AvatarBitmapsDB_Impl.this.h_3.get(_i)).b(_db);
                    }
                }
            }

            @Override
            protected void c(androidx.sqlite.db.b _db) {
                if (AvatarBitmapsDB_Impl.this.h_3 != null) {
                    int _size = AvatarBitmapsDB_Impl.this.h_3.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((l.b) AvatarBitmapsDB_Impl.this.h_3.get(_i)).a(_db);
                    }
                }
            }

            @Override
            public void d(androidx.sqlite.db.b _db) {
                AvatarBitmapsDB_Impl.this.a_4 = _db;
                AvatarBitmapsDB_Impl.this.q(_db);
                if (AvatarBitmapsDB_Impl.this.h_3 != null) {
                    int _size = AvatarBitmapsDB_Impl.this.h_3.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((l.b) AvatarBitmapsDB_Impl.this.h_3.get(_i)).c(_db);
                    }
                }
            }

            @Override
            public void e(androidx.sqlite.db.b _db) {
            }

            @Override
            public void f(androidx.sqlite.db.b _db) {
                androidx.room.util.c.a(_db);
            }

            @Override
            protected n.b g(androidx.sqlite.db.b _db) {
                // These entries must mirror the CREATE TABLE above, since any difference from the
                // table on disk fails the check below.
                final HashMap<String, g.a> _columnsAvatarBitmapsTable = new HashMap<String, g.a>(6);
                _columnsAvatarBitmapsTable.put("avatar_bitmaps_id", new g.a("avatar_bitmaps_id", "TEXT", true, 1, null, 1));
                _columnsAvatarBitmapsTable.put("avatar_bitmaps_type", new g.a("avatar_bitmaps_type", "TEXT", true, 2, null, 1));
                _columnsAvatarBitmapsTable.put("avatar_bitmaps_file_path", new g.a("avatar_bitmaps_file_path", "TEXT", false, 0, null, 1));
                _columnsAvatarBitmapsTable.put("avatar_bitmaps_gender", new g.a("avatar_bitmaps_gender", "TEXT", false, 0, null, 1));
                _columnsAvatarBitmapsTable.put("avatar_bitmaps_initials", new g.a("avatar_bitmaps_initials", "TEXT", false, 0, null, 1));
                _columnsAvatarBitmapsTable.put("avatar_bitmaps_db_write_ts", new g.a("avatar_bitmaps_db_write_ts", "INTEGER", true, 0, null, 1));
                final HashSet<g.b> _foreignKeysAvatarBitmapsTable = new HashSet<g.b>(0);
                final HashSet<g.d> _indicesAvatarBitmapsTable = new HashSet<g.d>(0);
                final g _infoAvatarBitmapsTable = new g("avatar_bitmaps_table", _columnsAvatarBitmapsTable, _foreignKeysAvatarBitmapsTable, _indicesAvatarBitmapsTable);
                final g _existingAvatarBitmapsTable = g.a(_db, "avatar_bitmaps_table");
                // A mismatch returns false with the expected and found descriptions instead of
                // throwing here.
                if (!_infoAvatarBitmapsTable.equals(_existingAvatarBitmapsTable)) {
                    return new n.b(false, "avatar_bitmaps_table(com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapDSO).\n" + " Expected:\n" + _infoAvatarBitmapsTable + "\n" + " Found:\n" + _existingAvatarBitmapsTable);
                }
                return new n.b(true, null);
            }
        }, "78a0f3827653c78082fc1965c76495ba", "2f7d90db95873e1ba7da9ecc04442714");
        final androidx.sqlite.db.c.b _sqliteConfig = androidx.sqlite.db.c.b.a(configuration.b).c(configuration.c).b(_openCallback).a();
        final androidx.sqlite.db.c _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    /**
     * Double-checked creation on this instance, so only one AvatarBitmapDaoImpl is ever built per
     * database.
     */
    @Override
    public AvatarBitmapDao avatarBitmapsDao() {
        // The fast path skips the lock once the DAO exists.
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
