package com.torlarex.storagelib.db.db;

import androidx.room.i;
import androidx.room.n;
import androidx.room.util.g;

import com.torlarex.storagelib.db.dao.filetransferhistorydb.FileTransferHistoryDao;
import com.torlarex.storagelib.db.dao.filetransferhistorydb.FileTransferHistoryDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FileTransferHistoryDB_Impl extends FileTransferHistoryDB {
  private volatile FileTransferHistoryDao fileTransferHistoryDao;

  @Override
  protected androidx.sqlite.db.c g(androidx.room.c configuration) {
    final n _openHelper = new n(configuration, new n.a(1) {
      @Override
      public void a(androidx.sqlite.db.b _db) {
        // The NOT NULL clauses here must agree with the boolean flags in the column map built in
        // the check below, or every open of an existing file fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `file_transfer_history_table` (`fth_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fth_receipt_id` TEXT, `fth_event_type` INTEGER NOT NULL, `fth_event_ts` INTEGER NOT NULL, `fth_conversation_jid` TEXT NOT NULL, `fth_author_id` TEXT NOT NULL, `fth_file_url` TEXT, `fth_file_thumbnail_url` TEXT, `fth_file_type` INTEGER, `fth_file_mime_type` TEXT, `fth_file_size` INTEGER NOT NULL, `fth_file_image_height` INTEGER NOT NULL, `fth_file_image_width` INTEGER NOT NULL, `fth_file_name` TEXT, `fth_file_path` TEXT)");
        // Receipt ids must be unique, but fth_receipt_id is nullable, so SQLite allows any number
        // of rows that leave it NULL.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `idx_file_transfer_history_receipt_id` ON `file_transfer_history_table` (`fth_receipt_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Keep this hash literal identical to the first string passed after the callbacks. The
        // fixed row id means a re-create overwrites the single row instead of adding another.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '819e53cb9a25ed18de5c22fb81dcdab3')");
      }

      @Override
      public void b(androidx.sqlite.db.b _db) {
        _db.execSQL("DROP TABLE IF EXISTS `file_transfer_history_table`");
        if (FileTransferHistoryDB_Impl.this.h != null) {
          for (int _i = 0, _size = FileTransferHistoryDB_Impl.this.h.size(); _i < _size; _i++) {
            FileTransferHistoryDB_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(androidx.sqlite.db.b _db) {
        if (FileTransferHistoryDB_Impl.this.h != null) {
          for (int _i = 0, _size = FileTransferHistoryDB_Impl.this.h.size(); _i < _size; _i++) {
            FileTransferHistoryDB_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(androidx.sqlite.db.b _db) {
        // The handle is stored before q and the registered callbacks run, so anything they reach
        // through this instance already sees the opened database.
        FileTransferHistoryDB_Impl.this.a = _db;
        FileTransferHistoryDB_Impl.this.q(_db);
        if (FileTransferHistoryDB_Impl.this.h != null) {
          for (int _i = 0, _size = FileTransferHistoryDB_Impl.this.h.size(); _i < _size; _i++) {
            FileTransferHistoryDB_Impl.this.h.get(_i).c(_db);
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
        // Capacity 15 matches the fifteen columns of the CREATE TABLE. fth_row_id alone carries 1
        // in the fourth argument, being the only primary key column.
        final HashMap<String, g.a> _columnsFileTransferHistoryTable = new HashMap<String, g.a>(15);
        _columnsFileTransferHistoryTable.put("fth_row_id", new g.a("fth_row_id", "INTEGER", true, 1, null, 1));
        _columnsFileTransferHistoryTable.put("fth_receipt_id", new g.a("fth_receipt_id", "TEXT", false, 0, null, 1));
        _columnsFileTransferHistoryTable.put("fth_event_type", new g.a("fth_event_type", "INTEGER", true, 0, null, 1));
        _columnsFileTransferHistoryTable.put("fth_event_ts", new g.a("fth_event_ts", "INTEGER", true, 0, null, 1));
        _columnsFileTransferHistoryTable.put("fth_conversation_jid", new g.a("fth_conversation_jid", "TEXT", true, 0, null, 1));
        _columnsFileTransferHistoryTable.put("fth_author_id", new g.a("fth_author_id", "TEXT", true, 0, null, 1));
        _columnsFileTransferHistoryTable.put("fth_file_url", new g.a("fth_file_url", "TEXT", false, 0, null, 1));
        _columnsFileTransferHistoryTable.put("fth_file_thumbnail_url", new g.a("fth_file_thumbnail_url", "TEXT", false, 0, null, 1));
        _columnsFileTransferHistoryTable.put("fth_file_type", new g.a("fth_file_type", "INTEGER", false, 0, null, 1));
        _columnsFileTransferHistoryTable.put("fth_file_mime_type", new g.a("fth_file_mime_type", "TEXT", false, 0, null, 1));
        _columnsFileTransferHistoryTable.put("fth_file_size", new g.a("fth_file_size", "INTEGER", true, 0, null, 1));
        _columnsFileTransferHistoryTable.put("fth_file_image_height", new g.a("fth_file_image_height", "INTEGER", true, 0, null, 1));
        _columnsFileTransferHistoryTable.put("fth_file_image_width", new g.a("fth_file_image_width", "INTEGER", true, 0, null, 1));
        _columnsFileTransferHistoryTable.put("fth_file_name", new g.a("fth_file_name", "TEXT", false, 0, null, 1));
        _columnsFileTransferHistoryTable.put("fth_file_path", new g.a("fth_file_path", "TEXT", false, 0, null, 1));
        final HashSet<g.b> _foreignKeysFileTransferHistoryTable = new HashSet<g.b>(0);
        final HashSet<g.d> _indicesFileTransferHistoryTable = new HashSet<g.d>(1);
        // Must mirror the unique index created above, including its name and uniqueness flag.
        _indicesFileTransferHistoryTable.add(new g.d("idx_file_transfer_history_receipt_id", true, Arrays.asList("fth_receipt_id")));
        final g _infoFileTransferHistoryTable = new g("file_transfer_history_table", _columnsFileTransferHistoryTable, _foreignKeysFileTransferHistoryTable, _indicesFileTransferHistoryTable);
        final g _existingFileTransferHistoryTable = g.a(_db, "file_transfer_history_table");
        // Any difference in columns, foreign keys or indices fails the check, and the message
        // shows both the expected and the found layout.
        if (! _infoFileTransferHistoryTable.equals(_existingFileTransferHistoryTable)) {
          return new n.b(false, "file_transfer_history_table(com.torlarex.storagelib.db.entities.filetransferhistorydb.FileTransferHistoryDSO).\n"
                  + " Expected:\n" + _infoFileTransferHistoryTable + "\n"
                  + " Found:\n" + _existingFileTransferHistoryTable);
        }
        return new n.b(true, null);
      }
    }, "819e53cb9a25ed18de5c22fb81dcdab3", "7ecf8fa83ddef2550a6115fc1c7f0595");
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
    return new i(this, _shadowTablesMap, _viewTables, "file_transfer_history_table");
  }

  @Override
  public void d() {
    super.a();
    final androidx.sqlite.db.b _db = super.l().m0();
    try {
      super.c();
      _db.execSQL("DELETE FROM `file_transfer_history_table`");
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
  public FileTransferHistoryDao getFileTransferHistoryDao() {
    // Double-checked locking: the volatile field lets the unsynchronized read see a fully built
    // DAO, and the lock ensures one DAO per database instance.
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
