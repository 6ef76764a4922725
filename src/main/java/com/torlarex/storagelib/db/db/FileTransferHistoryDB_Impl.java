/*
 * Builds and opens the SQLite store behind FileTransferHistoryDB through Room. createOpenHelper
 * wraps an anonymous delegate in a RoomOpenHelper, and that helper becomes the callback the
 * platform open-helper calls on create, upgrade and open. The delegate creates one table plus a
 * unique index, drops that table on destructive migration, and checks the live schema against an
 * expected column-by-column description. When the database opens, onOpen stores it in mDatabase
 * and starts the invalidation tracker from createInvalidationTracker, which watches the same
 * table. The DAO is built lazily once per database object, and clearAllTables empties the table
 * and then compacts the file.
 */
package com.torlarex.storagelib.db.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import com.torlarex.storagelib.db.dao.filetransferhistorydb.FileTransferHistoryDao;
import com.torlarex.storagelib.db.dao.filetransferhistorydb.FileTransferHistoryDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FileTransferHistoryDB_Impl extends FileTransferHistoryDB {
  // Filled lazily by getFileTransferHistoryDao; volatile, so a thread that reads it as non-null
  // also sees a fully built DAO without taking the lock.
  private volatile FileTransferHistoryDao fileTransferHistoryDao;

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
    // Schema version 1 goes to the delegate. The first hash after the delegate is the one
    // createAllTables writes into room_master_table, and Room compares the stored value on open to
    // catch a file whose schema differs from this class.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Event type, timestamp, conversation, author, size, height and width are NOT NULL, so
        // every insert must supply them; receipt, URLs, file type, MIME type, name and path may be
        // null. AUTOINCREMENT stops SQLite from reusing row ids of deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `file_transfer_history_table` (`fth_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fth_receipt_id` TEXT, `fth_event_type` INTEGER NOT NULL, `fth_event_ts` INTEGER NOT NULL, `fth_conversation_jid` TEXT NOT NULL, `fth_author_id` TEXT NOT NULL, `fth_file_url` TEXT, `fth_file_thumbnail_url` TEXT, `fth_file_type` INTEGER, `fth_file_mime_type` TEXT, `fth_file_size` INTEGER NOT NULL, `fth_file_image_height` INTEGER NOT NULL, `fth_file_image_width` INTEGER NOT NULL, `fth_file_name` TEXT, `fth_file_path` TEXT)");
        // A unique index in SQLite admits many NULLs, so rows without a receipt id all insert,
        // while a second row with receipt "r1" fails the constraint once one already holds it.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `idx_file_transfer_history_receipt_id` ON `file_transfer_history_table` (`fth_receipt_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single identity row, so running table creation
        // again overwrites it instead of adding another.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '819e53cb9a25ed18de5c22fb81dcdab3')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Only the data table is dropped here; every registered callback is then told of the
        // destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `file_transfer_history_table`");
        if (FileTransferHistoryDB_Impl.this.mCallbacks != null) {
          // The list size is read once before looping, and callbacks run in list order.
          for (int _i = 0, _size = FileTransferHistoryDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            FileTransferHistoryDB_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (FileTransferHistoryDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = FileTransferHistoryDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            FileTransferHistoryDB_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the tracker starts and the callbacks run, so both work on
        // the handle that was just opened.
        FileTransferHistoryDB_Impl.this.mDatabase = _db;
        FileTransferHistoryDB_Impl.this.internalInitInvalidationTracker(_db);
        if (FileTransferHistoryDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = FileTransferHistoryDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            FileTransferHistoryDB_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before any migration step changes the tables.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Each expected Column records name, type, not-null flag, primary-key position (1 for
        // fth_row_id, 0 for the rest) and no default value; the map is sized for the 15 columns.
        final HashMap<String, TableInfo.Column> _columnsFileTransferHistoryTable = new HashMap<String, TableInfo.Column>(15);
        _columnsFileTransferHistoryTable.put("fth_row_id", new TableInfo.Column("fth_row_id", "INTEGER", true, 1, null, 1));
        _columnsFileTransferHistoryTable.put("fth_receipt_id", new TableInfo.Column("fth_receipt_id", "TEXT", false, 0, null, 1));
        _columnsFileTransferHistoryTable.put("fth_event_type", new TableInfo.Column("fth_event_type", "INTEGER", true, 0, null, 1));
        _columnsFileTransferHistoryTable.put("fth_event_ts", new TableInfo.Column("fth_event_ts", "INTEGER", true, 0, null, 1));
        _columnsFileTransferHistoryTable.put("fth_conversation_jid", new TableInfo.Column("fth_conversation_jid", "TEXT", true, 0, null, 1));
        _columnsFileTransferHistoryTable.put("fth_author_id", new TableInfo.Column("fth_author_id", "TEXT", true, 0, null, 1));
        _columnsFileTransferHistoryTable.put("fth_file_url", new TableInfo.Column("fth_file_url", "TEXT", false, 0, null, 1));
        _columnsFileTransferHistoryTable.put("fth_file_thumbnail_url", new TableInfo.Column("fth_file_thumbnail_url", "TEXT", false, 0, null, 1));
        _columnsFileTransferHistoryTable.put("fth_file_type", new TableInfo.Column("fth_file_type", "INTEGER", false, 0, null, 1));
        _columnsFileTransferHistoryTable.put("fth_file_mime_type", new TableInfo.Column("fth_file_mime_type", "TEXT", false, 0, null, 1));
        _columnsFileTransferHistoryTable.put("fth_file_size", new TableInfo.Column("fth_file_size", "INTEGER", true, 0, null, 1));
        _columnsFileTransferHistoryTable.put("fth_file_image_height", new TableInfo.Column("fth_file_image_height", "INTEGER", true, 0, null, 1));
        _columnsFileTransferHistoryTable.put("fth_file_image_width", new TableInfo.Column("fth_file_image_width", "INTEGER", true, 0, null, 1));
        _columnsFileTransferHistoryTable.put("fth_file_name", new TableInfo.Column("fth_file_name", "TEXT", false, 0, null, 1));
        _columnsFileTransferHistoryTable.put("fth_file_path", new TableInfo.Column("fth_file_path", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileTransferHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileTransferHistoryTable = new HashSet<TableInfo.Index>(1);
        _indicesFileTransferHistoryTable.add(new TableInfo.Index("idx_file_transfer_history_receipt_id", true, Arrays.asList("fth_receipt_id")));
        final TableInfo _infoFileTransferHistoryTable = new TableInfo("file_transfer_history_table", _columnsFileTransferHistoryTable, _foreignKeysFileTransferHistoryTable, _indicesFileTransferHistoryTable);
        // TableInfo.read inspects the table on disk, and equals compares columns, foreign keys and
        // indices. For example, a file lacking fth_file_path, or with a non-unique receipt index,
        // fails validation, and the message prints both shapes.
        final TableInfo _existingFileTransferHistoryTable = TableInfo.read(_db, "file_transfer_history_table");
        if (! _infoFileTransferHistoryTable.equals(_existingFileTransferHistoryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "file_transfer_history_table(com.torlarex.storagelib.db.entities.filetransferhistorydb.FileTransferHistoryDSO).\n"
                  + " Expected:\n" + _infoFileTransferHistoryTable + "\n"
                  + " Found:\n" + _existingFileTransferHistoryTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "819e53cb9a25ed18de5c22fb81dcdab3", "7ecf8fa83ddef2550a6115fc1c7f0595");
    // The RoomOpenHelper is set as the platform helper's callback, so create, upgrade and open
    // events reach the delegate above.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The factory from the configuration picks the concrete helper; this method only supplies the
    // name and the callback.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty and only
    // file_transfer_history_table is watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "file_transfer_history_table");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Asking for the writable database opens the file if needed, which runs onOpen before the
    // delete.
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `file_transfer_history_table`");
      super.setTransactionSuccessful();
    } finally {
      // SQLite refuses VACUUM inside an open transaction, so it runs in the finally block after
      // endTransaction(). The checkpoint and VACUUM run even when the DELETE throws.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // If a caller's outer transaction is still open, endTransaction closed only the nested one,
      // so VACUUM is skipped instead of failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FileTransferHistoryDao getFileTransferHistoryDao() {
    // Double-checked locking: the unlocked read serves the usual case, and the recheck under the
    // lock keeps two threads from each building a DAO.
    if (fileTransferHistoryDao != null) {
      return fileTransferHistoryDao;
    } else {
      synchronized(this) {
        if(fileTransferHistoryDao == null) {
          fileTransferHistoryDao = new FileTransferHistoryDaoImpl(this);
        }
        return fileTransferHistoryDao;
      }
    }
  }
}
