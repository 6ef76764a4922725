/*
 * Supplies the Room machinery behind OfflineWebsitesDB. A delegate declared as schema version 2
 * creates, drops and validates one table keyed by website id, and createOpenHelper installs it as
 * the platform helper's callback. Because the OfflineWebsitesDB builder enables destructive
 * fallback, opening an older file with no migration path runs dropAllTables and then
 * createAllTables, which loses saved sites. onOpen publishes the database handle and starts the
 * invalidation tracker. The DAO getter and clearAllTables both work on that opened database.
 */
package com.torlarex.storagelib.db.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import com.torlarex.storagelib.db.dao.offlinewebsitesdb.OfflineWebsiteDao;
import com.torlarex.storagelib.db.dao.offlinewebsitesdb.OfflineWebsiteDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineWebsitesDB_Impl extends OfflineWebsitesDB {
  // Set once by getOfflineWebsitesDao; volatile so the unlocked read in that getter never sees a
  // half-built DAO.
  private volatile OfflineWebsiteDao offlineWebsitesDao;

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
    // Version 2 is the number Room compares with the file's stored version to decide whether a
    // migration, or here the destructive fallback, is needed.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // website_id is a TEXT primary key declared NOT NULL, so inserting a second row with an
        // existing id hits the key constraint; website_timestamp is the only other required
        // column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offline_websites_table` (`website_id` TEXT NOT NULL, `website_name` TEXT, `website_language` TEXT, `website_url` TEXT, `website_version` TEXT, `website_timestamp` INTEGER NOT NULL, `website_title` TEXT, `website_subtitle` TEXT, `website_icon_url` TEXT, PRIMARY KEY(`website_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed-id INSERT OR REPLACE keeps one identity row holding the hash Room checks on
        // each open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '86ba034e7036a931f8406c241da1fba9')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Dropping only the data table lets createAllTables rebuild it afterwards; callbacks are
        // then notified of the destructive step.
        _db.execSQL("DROP TABLE IF EXISTS `offline_websites_table`");
        if (OfflineWebsitesDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = OfflineWebsitesDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            OfflineWebsitesDB_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (OfflineWebsitesDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = OfflineWebsitesDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            OfflineWebsitesDB_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The handle is stored before tracker setup and the callbacks, since both read it.
        OfflineWebsitesDB_Impl.this.mDatabase = _db;
        OfflineWebsitesDB_Impl.this.internalInitInvalidationTracker(_db);
        if (OfflineWebsitesDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = OfflineWebsitesDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            OfflineWebsitesDB_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Clears Room's FTS sync triggers before migration steps run.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The expected layout has 9 columns, with website_id at primary-key position 1 and NOT
        // NULL; no foreign keys or indices are expected.
        final HashMap<String, TableInfo.Column> _columnsOfflineWebsitesTable = new HashMap<String, TableInfo.Column>(9);
        _columnsOfflineWebsitesTable.put("website_id", new TableInfo.Column("website_id", "TEXT", true, 1, null, 1));
        _columnsOfflineWebsitesTable.put("website_name", new TableInfo.Column("website_name", "TEXT", false, 0, null, 1));
        _columnsOfflineWebsitesTable.put("website_language", new TableInfo.Column("website_language", "TEXT", false, 0, null, 1));
        _columnsOfflineWebsitesTable.put("website_url", new TableInfo.Column("website_url", "TEXT", false, 0, null, 1));
        _columnsOfflineWebsitesTable.put("website_version", new TableInfo.Column("website_version", "TEXT", false, 0, null, 1));
        _columnsOfflineWebsitesTable.put("website_timestamp", new TableInfo.Column("website_timestamp", "INTEGER", true, 0, null, 1));
        _columnsOfflineWebsitesTable.put("website_title", new TableInfo.Column("website_title", "TEXT", false, 0, null, 1));
        _columnsOfflineWebsitesTable.put("website_subtitle", new TableInfo.Column("website_subtitle", "TEXT", false, 0, null, 1));
        _columnsOfflineWebsitesTable.put("website_icon_url", new TableInfo.Column("website_icon_url", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineWebsitesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineWebsitesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineWebsitesTable = new TableInfo("offline_websites_table", _columnsOfflineWebsitesTable, _foreignKeysOfflineWebsitesTable, _indicesOfflineWebsitesTable);
        // A mismatch between the file and this layout, such as an extra index or a nullable
        // website_timestamp, returns a failed result whose message shows both shapes.
        final TableInfo _existingOfflineWebsitesTable = TableInfo.read(_db, "offline_websites_table");
        if (! _infoOfflineWebsitesTable.equals(_existingOfflineWebsitesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "offline_websites_table(com.torlarex.storagelib.db.entities.offlinewebsitesdb.OfflineWebsiteDSO).\n"
                  + " Expected:\n" + _infoOfflineWebsitesTable + "\n"
                  + " Found:\n" + _existingOfflineWebsitesTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "86ba034e7036a931f8406c241da1fba9", "1ecb1e29ccf30ea41d96b790528e736b");
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The concrete helper comes from the configured factory; this method only passes the name and
    // the callback.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only offline_websites_table is watched; empty maps mean no FTS shadow tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "offline_websites_table");
  }

  @Override
  public void clearAllTables() {
    // Room skips this check when main-thread queries are allowed, which the OfflineWebsitesDB
    // builder enables, so this can run on the main thread.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `offline_websites_table`");
      super.setTransactionSuccessful();
    } finally {
      // SQLite refuses VACUUM inside an open transaction, so it runs in the finally block after
      // endTransaction(). The checkpoint and VACUUM run even when the DELETE throws.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file, so VACUUM can then
      // reclaim the pages the delete freed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // An outer transaction left open by a caller would make VACUUM fail, so it is skipped in
      // that case.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public OfflineWebsiteDao getOfflineWebsitesDao() {
    // Fast path without locking; the locked recheck below ensures only one DAO is built per
    // database object.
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
