/*
 * Implements the Room database for three tables: engage_items, and in_app_models and
 * questionnaire_models, whose rows hang off an engage_items row and are removed with it.
 * createOpenHelper wires a schema-version-3 delegate that creates, drops, opens and validates
 * those tables, then hands it to the configured SQLite factory. Each DAO getter builds its
 * implementation once, lazily, under a lock on the database object, and caches it in a volatile
 * field. clearAllTables empties the three tables in one transaction, then checkpoints the
 * write-ahead log and vacuums the file.
 */
package com.velvevel.engage.dataaccess.db;

import androidx.room.RoomOpenHelper;

import com.velvevel.engage.dataaccess.db.dao.EngageItemDao;
import com.velvevel.engage.dataaccess.db.dao.EngageItemDaoImpl;
import com.velvevel.engage.dataaccess.db.dao.InAppModelDao;
import com.velvevel.engage.dataaccess.db.dao.InAppModelDaoImpl;
import com.velvevel.engage.dataaccess.db.dao.LiveEngageItemDao;
import com.velvevel.engage.dataaccess.db.dao.LiveEngageItemDaoImpl;
import com.velvevel.engage.dataaccess.db.dao.QuestionDaoImpl;
import com.velvevel.engage.dataaccess.db.dao.QuestionModelDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class EngageDatabase_Impl extends EngageDatabase {
  /**
   * Each DAO cache field is volatile so that a DAO built inside the lock is fully visible to
   * threads that read it on the unlocked fast path.
   */
  private volatile EngageItemDao _engageItemDao;
  
  private volatile InAppModelDao _inAppModelDao;
  
  private volatile QuestionModelDao _questionnaireDao;
  
  private volatile LiveEngageItemDao _liveDbDao;

  /**
   * Double-checked locking: the unlocked check serves the cached DAO, and the repeated check
   * inside synchronized stops two threads that both passed the first check from each constructing
   * an InAppModelDaoImpl.
   */
  @Override
  public InAppModelDao getEngageItemDao() {
    if (_inAppModelDao != null) {
      return _inAppModelDao;
    } else {
      synchronized(this) {
        if(_inAppModelDao == null) {
          _inAppModelDao = new InAppModelDaoImpl(this);
        }
        return _inAppModelDao;
      }
    }
  }

  /**
   * Same lazy, locked, build-once pattern, producing a QuestionDaoImpl.
   */
  @Override
  public QuestionModelDao getQuestionnaireDao() {
    if (_questionnaireDao != null) {
      return _questionnaireDao;
    } else {
      synchronized(this) {
        if(_questionnaireDao == null) {
          _questionnaireDao = new QuestionDaoImpl(this);
        }
        return _questionnaireDao;
      }
    }
  }

  /**
   * Builds the open helper: RoomOpenHelper takes the delegate below, the identity hash that must
   * match the one stored in room_master_table, and a legacy hash.
   */
  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
    // The 3 is the schema version; Room compares it with the on-disk version and runs migrations,
    // or a destructive rebuild through dropAllTables, when they differ.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The composite key (parent_notif_id, id) means an in-app id only has to be unique within
        // its parent item. ON DELETE CASCADE removes these rows when that engage_items row is
        // deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `in_app_models` (`id` TEXT NOT NULL, `parent_notif_id` TEXT NOT NULL, `title` TEXT, `body` TEXT, `imageURL` TEXT, `action_id` TEXT, `action_title` TEXT, `action_target` TEXT, `action_auth_required` INTEGER, PRIMARY KEY(`parent_notif_id`, `id`), FOREIGN KEY(`parent_notif_id`) REFERENCES `engage_items`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexing the foreign-key column lets cascade deletes and lookups by parent avoid
        // scanning the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_in_app_models_parent_notif_id` ON `in_app_models` (`parent_notif_id`)");
        // Parent table referenced by both child tables; besides id, only created is NOT NULL, so
        // every insert must supply it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `engage_items` (`id` TEXT NOT NULL, `type` TEXT, `created` INTEGER NOT NULL, `campaign_id` TEXT, `tag` TEXT, PRIMARY KEY(`id`))");
        // Same shape as in_app_models: keyed by (parent_notif_id, id) and cascade-deleted with its
        // parent; answers is a single TEXT column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `questionnaire_models` (`id` TEXT NOT NULL, `body` TEXT, `imageURL` TEXT, `answers` TEXT, `parent_notif_id` TEXT NOT NULL, PRIMARY KEY(`parent_notif_id`, `id`), FOREIGN KEY(`parent_notif_id`) REFERENCES `engage_items`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_questionnaire_models_parent_notif_id` ON `questionnaire_models` (`parent_notif_id`)");
        // room_master_table holds row 42 with the schema identity hash. Room checks it on later
        // opens against the hash given to RoomOpenHelper to detect schema changes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c0f82605cd3dae374331418c383324a4')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Runs on a destructive migration; after the three tables are dropped, any registered
        // callbacks are notified.
        _db.execSQL("DROP TABLE IF EXISTS `in_app_models`");
        _db.execSQL("DROP TABLE IF EXISTS `engage_items`");
        _db.execSQL("DROP TABLE IF EXISTS `questionnaire_models`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new database and only forwards to any registered
      // callbacks.
      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Stores this connection as the database's current one before the tracker and callbacks
        // use it.
        mDatabase = _db;
        // SQLite leaves foreign-key enforcement off per connection by default, so without this the
        // ON DELETE CASCADE rules in the schema would not fire.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection so that observers of the tracked tables learn
        // of writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before migrations run.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks each table against its expected layout in turn and returns at the first mismatch.
      // Room treats a false result as a failed migration and reports the Expected and Found
      // descriptions.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, NOT NULL flag, position in the primary key (0 for
        // none), default value, and how the column was defined; the size hint 9 equals the column
        // count.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsInAppModels = new HashMap<String, androidx.room.util.TableInfo.Column>(9);
        _columnsInAppModels.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 2, null, 1));
        // parent_notif_id has key position 1 and id has position 2, matching PRIMARY
        // KEY(parent_notif_id, id); swapping them in either place makes validation fail.
        _columnsInAppModels.put("parent_notif_id", new androidx.room.util.TableInfo.Column("parent_notif_id", "TEXT", true, 1, null, 1));
        _columnsInAppModels.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsInAppModels.put("body", new androidx.room.util.TableInfo.Column("body", "TEXT", false, 0, null, 1));
        _columnsInAppModels.put("imageURL", new androidx.room.util.TableInfo.Column("imageURL", "TEXT", false, 0, null, 1));
        _columnsInAppModels.put("action_id", new androidx.room.util.TableInfo.Column("action_id", "TEXT", false, 0, null, 1));
        _columnsInAppModels.put("action_title", new androidx.room.util.TableInfo.Column("action_title", "TEXT", false, 0, null, 1));
        _columnsInAppModels.put("action_target", new androidx.room.util.TableInfo.Column("action_target", "TEXT", false, 0, null, 1));
        _columnsInAppModels.put("action_auth_required", new androidx.room.util.TableInfo.Column("action_auth_required", "INTEGER", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysInAppModels = new HashSet<androidx.room.util.TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // child columns and the parent columns, so this mirrors the CASCADE / NO ACTION clause in
        // createAllTables.
        _foreignKeysInAppModels.add(new androidx.room.util.TableInfo.ForeignKey("engage_items", "CASCADE", "NO ACTION",Arrays.asList("parent_notif_id"),Arrays.asList("id")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesInAppModels = new HashSet<androidx.room.util.TableInfo.Index>(1);
        _indicesInAppModels.add(new androidx.room.util.TableInfo.Index("index_in_app_models_parent_notif_id", false, Arrays.asList("parent_notif_id")));
        final androidx.room.util.TableInfo _infoInAppModels = new androidx.room.util.TableInfo("in_app_models", _columnsInAppModels, _foreignKeysInAppModels, _indicesInAppModels);
        // Reads the live layout from the database file. equals compares columns, foreign keys and
        // indices, so any drift from createAllTables fails here.
        final androidx.room.util.TableInfo _existingInAppModels = androidx.room.util.TableInfo.read(_db, "in_app_models");
        if (! _infoInAppModels.equals(_existingInAppModels)) {
          return new RoomOpenHelper.ValidationResult(false, "in_app_models(com.velvevel.engage.dataaccess.db.model.InAppModelDBO).\n"
                  + " Expected:\n" + _infoInAppModels + "\n"
                  + " Found:\n" + _existingInAppModels);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsEngageItems = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        // Single-column key, so id has primary-key position 1.
        _columnsEngageItems.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsEngageItems.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsEngageItems.put("created", new androidx.room.util.TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        _columnsEngageItems.put("campaign_id", new androidx.room.util.TableInfo.Column("campaign_id", "TEXT", false, 0, null, 1));
        _columnsEngageItems.put("tag", new androidx.room.util.TableInfo.Column("tag", "TEXT", false, 0, null, 1));
        // Empty sets: engage_items has no foreign keys or indices of its own.
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysEngageItems = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesEngageItems = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoEngageItems = new androidx.room.util.TableInfo("engage_items", _columnsEngageItems, _foreignKeysEngageItems, _indicesEngageItems);
        final androidx.room.util.TableInfo _existingEngageItems = androidx.room.util.TableInfo.read(_db, "engage_items");
        if (! _infoEngageItems.equals(_existingEngageItems)) {
          return new RoomOpenHelper.ValidationResult(false, "engage_items(com.velvevel.engage.dataaccess.db.model.EngageItemDBO).\n"
                  + " Expected:\n" + _infoEngageItems + "\n"
                  + " Found:\n" + _existingEngageItems);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsQuestionnaireModels = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        _columnsQuestionnaireModels.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 2, null, 1));
        _columnsQuestionnaireModels.put("body", new androidx.room.util.TableInfo.Column("body", "TEXT", false, 0, null, 1));
        _columnsQuestionnaireModels.put("imageURL", new androidx.room.util.TableInfo.Column("imageURL", "TEXT", false, 0, null, 1));
        _columnsQuestionnaireModels.put("answers", new androidx.room.util.TableInfo.Column("answers", "TEXT", false, 0, null, 1));
        // Declared last here but still key position 1, because validation matches columns by name
        // and key position, not by map order.
        _columnsQuestionnaireModels.put("parent_notif_id", new androidx.room.util.TableInfo.Column("parent_notif_id", "TEXT", true, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysQuestionnaireModels = new HashSet<androidx.room.util.TableInfo.ForeignKey>(1);
        _foreignKeysQuestionnaireModels.add(new androidx.room.util.TableInfo.ForeignKey("engage_items", "CASCADE", "NO ACTION",Arrays.asList("parent_notif_id"),Arrays.asList("id")));
        final HashSet<androidx.room.util.TableInfo.Index> _indicesQuestionnaireModels = new HashSet<androidx.room.util.TableInfo.Index>(1);
        _indicesQuestionnaireModels.add(new androidx.room.util.TableInfo.Index("index_questionnaire_models_parent_notif_id", false, Arrays.asList("parent_notif_id")));
        final androidx.room.util.TableInfo _infoQuestionnaireModels = new androidx.room.util.TableInfo("questionnaire_models", _columnsQuestionnaireModels, _foreignKeysQuestionnaireModels, _indicesQuestionnaireModels);
        final androidx.room.util.TableInfo _existingQuestionnaireModels = androidx.room.util.TableInfo.read(_db, "questionnaire_models");
        if (! _infoQuestionnaireModels.equals(_existingQuestionnaireModels)) {
          return new RoomOpenHelper.ValidationResult(false, "questionnaire_models(com.velvevel.engage.dataaccess.db.model.QuestionModelDBO).\n"
                  + " Expected:\n" + _infoQuestionnaireModels + "\n"
                  + " Found:\n" + _existingQuestionnaireModels);
        }
        // All three tables matched, so no message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c0f82605cd3dae374331418c383324a4", "ae56aa3c62ac9db71391879e64603b1b");
    // Registers the helper as the SQLite callback under the configured database name; the
    // configured factory then creates the actual SQLite open helper.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table here needs shadow-table or view mapping.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the same three tables created in createAllTables(), so keep both lists in step when adding a table.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "in_app_models","engage_items","questionnaire_models");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since the deletes, checkpoint and VACUUM below block on
    // disk I/O.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign-key checks to commit, so deleting parent and child tables in this order
      // does not fail midway while foreign_keys is ON.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `in_app_models`");
      _db.execSQL("DELETE FROM `engage_items`");
      _db.execSQL("DELETE FROM `questionnaire_models`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The transaction ends first; then a full checkpoint copies the write-ahead log back into
      // the main file, and the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still has an
      // outer transaction open, leaving freed pages unreclaimed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Same build-once pattern; this getter supplies the LiveEngageItemDao, cached in _liveDbDao.
   */
  @Override
  public LiveEngageItemDao getInAppModelDao() {
    if (_liveDbDao != null) {
      return _liveDbDao;
    } else {
      synchronized(this) {
        if(_liveDbDao == null) {
          _liveDbDao = new LiveEngageItemDaoImpl(this);
        }
        return _liveDbDao;
      }
    }
  }

  /**
   * Same build-once pattern, caching an EngageItemDaoImpl in _engageItemDao.
   */
  @Override
  public EngageItemDao getNotificationDao() {
    if (_engageItemDao != null) {
      return _engageItemDao;
    } else {
      synchronized(this) {
        if(_engageItemDao == null) {
          _engageItemDao = new EngageItemDaoImpl(this);
        }
        return _engageItemDao;
      }
    }
  }
}
