package com.torlarex.storagelib.db.db;

import androidx.room.i;
import androidx.room.n;
import androidx.room.util.g;

import com.torlarex.storagelib.db.dao.offlinewebsitesdb.OfflineWebsiteDao;
import com.torlarex.storagelib.db.dao.offlinewebsitesdb.OfflineWebsiteDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineWebsitesDB_Impl extends OfflineWebsitesDB {
  private volatile OfflineWebsiteDao offlineWebsitesDao;

  @Override
  protected androidx.sqlite.db.c g(androidx.room.c configuration) {
    final n _openHelper = new n(configuration, new n.a(2) {
      @Override
      public void a(androidx.sqlite.db.b _db) {
        // website_id is the TEXT primary key and is declared NOT NULL, which the column map below
        // records as true with position 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offline_websites_table` (`website_id` TEXT NOT NULL, `website_name` TEXT, `website_language` TEXT, `website_url` TEXT, `website_version` TEXT, `website_timestamp` INTEGER NOT NULL, `website_title` TEXT, `website_subtitle` TEXT, `website_icon_url` TEXT, PRIMARY KEY(`website_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Keep this hash literal identical to the first string passed after the callbacks.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '86ba034e7036a931f8406c241da1fba9')");
      }

      @Override
      public void b(androidx.sqlite.db.b _db) {
        _db.execSQL("DROP TABLE IF EXISTS `offline_websites_table`");
        if (OfflineWebsitesDB_Impl.this.h != null) {
          for (int _i = 0, _size = OfflineWebsitesDB_Impl.this.h.size(); _i < _size; _i++) {
            OfflineWebsitesDB_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(androidx.sqlite.db.b _db) {
        if (OfflineWebsitesDB_Impl.this.h != null) {
          for (int _i = 0, _size = OfflineWebsitesDB_Impl.this.h.size(); _i < _size; _i++) {
            OfflineWebsitesDB_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(androidx.sqlite.db.b _db) {
        // Stored before q and the callbacks run, so they see the opened database through this
        // instance.
        OfflineWebsitesDB_Impl.this.a = _db;
        OfflineWebsitesDB_Impl.this.q(_db);
        if (OfflineWebsitesDB_Impl.this.h != null) {
          for (int _i = 0, _size = OfflineWebsitesDB_Impl.this.h.size(); _i < _size; _i++) {
            OfflineWebsitesDB_Impl.this.h.get(_i).c(_db);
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
        // Capacity 9 matches the nine table columns. Each not-null flag follows the CREATE TABLE,
        // so change both together.
        final HashMap<String, g.a> _columnsOfflineWebsitesTable = new HashMap<String, g.a>(9);
        _columnsOfflineWebsitesTable.put("website_id", new g.a("website_id", "TEXT", true, 1, null, 1));
        _columnsOfflineWebsitesTable.put("website_name", new g.a("website_name", "TEXT", false, 0, null, 1));
        _columnsOfflineWebsitesTable.put("website_language", new g.a("website_language", "TEXT", false, 0, null, 1));
        _columnsOfflineWebsitesTable.put("website_url", new g.a("website_url", "TEXT", false, 0, null, 1));
        _columnsOfflineWebsitesTable.put("website_version", new g.a("website_version", "TEXT", false, 0, null, 1));
        _columnsOfflineWebsitesTable.put("website_timestamp", new g.a("website_timestamp", "INTEGER", true, 0, null, 1));
        _columnsOfflineWebsitesTable.put("website_title", new g.a("website_title", "TEXT", false, 0, null, 1));
        _columnsOfflineWebsitesTable.put("website_subtitle", new g.a("website_subtitle", "TEXT", false, 0, null, 1));
        _columnsOfflineWebsitesTable.put("website_icon_url", new g.a("website_icon_url", "TEXT", false, 0, null, 1));
        final HashSet<g.b> _foreignKeysOfflineWebsitesTable = new HashSet<g.b>(0);
        // The table declares no indices, so the expected set is empty. An index added to the file
        // alone would make the check fail.
        final HashSet<g.d> _indicesOfflineWebsitesTable = new HashSet<g.d>(0);
        final g _infoOfflineWebsitesTable = new g("offline_websites_table", _columnsOfflineWebsitesTable, _foreignKeysOfflineWebsitesTable, _indicesOfflineWebsitesTable);
        final g _existingOfflineWebsitesTable = g.a(_db, "offline_websites_table");
        if (! _infoOfflineWebsitesTable.equals(_existingOfflineWebsitesTable)) {
          return new n.b(false, "offline_websites_table(com.torlarex.storagelib.db.entities.offlinewebsitesdb.OfflineWebsiteDSO).\n"
                  + " Expected:\n" + _infoOfflineWebsitesTable + "\n"
                  + " Found:\n" + _existingOfflineWebsitesTable);
        }
        return new n.b(true, null);
      }
    }, "86ba034e7036a931f8406c241da1fba9", "1ecb1e29ccf30ea41d96b790528e736b");
    final androidx.sqlite.db.c.b _sqliteConfig = androidx.sqlite.db.c.b.a(configuration.b)
        .c(configuration.c)
        .b(_openHelper)
        .a();
    final androidx.sqlite.db.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected i f() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new i(this, _shadowTablesMap, _viewTables, "offline_websites_table");
  }

  @Override
  public void d() {
    super.a();
    final androidx.sqlite.db.b _db = super.l().m0();
    try {
      super.c();
      _db.execSQL("DELETE FROM `offline_websites_table`");
      super.x();
    } finally {
      // SQLite refuses VACUUM inside an open transaction, so it runs in the finally block after
      // h(). The checkpoint and VACUUM run even when the DELETE throws.
      super.h();
      _db.o0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.u0()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public OfflineWebsiteDao getOfflineWebsitesDao() {
    // Double-checked locking on a volatile field: at most one DAO is created per database
    // instance, and later reads skip the lock.
    if (offlineWebsitesDao != null) {
      return offlineWebsitesDao;
    } else {
      synchronized(this) {
        if(offlineWebsitesDao == null) {
          offlineWebsitesDao = new OfflineWebsiteDaoImpl(this);
        }
        return offlineWebsitesDao;
      }
    }
  }
}
