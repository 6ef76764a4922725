/*
 * Gives access to a SQLite phonebook of three tables. Each row of phonebook_names_table can own
 * rows in phonebook_emails_table and phonebook_phones_table through a parent id that cascades on
 * delete. Four DAO getters each build their DAO on first call and hand it this database.
 * createOpenHelper wires a delegate that creates, drops and validates the schema, and on every
 * open it enables foreign keys and starts invalidation tracking before any registered callbacks
 * run. clearAllTables empties the three tables in one transaction and then checkpoints and
 * compacts the file.
 */
package com.torlarex.storagelib.db.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.torlarex.storagelib.db.dao.phonebookdb.PhonebookContactDao;
import com.torlarex.storagelib.db.dao.phonebookdb.PhonebookContactDaoImpl;
import com.torlarex.storagelib.db.dao.phonebookdb.PhonebookEmailDao;
import com.torlarex.storagelib.db.dao.phonebookdb.PhonebookEmailDaoImpl;
import com.torlarex.storagelib.db.dao.phonebookdb.PhonebookNameDao;
import com.torlarex.storagelib.db.dao.phonebookdb.PhonebookNameDaoImpl;
import com.torlarex.storagelib.db.dao.phonebookdb.PhonebookPhoneDao;
import com.torlarex.storagelib.db.dao.phonebookdb.PhonebookPhoneDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class PhonebookDB_Impl extends PhonebookDB {
    /**
     * Each DAO field is volatile so that a thread taking the unlocked fast path in a getter sees a
     * fully built DAO, not a half-published reference.
     */
    private volatile PhonebookNameDao nameDao;

    private volatile PhonebookEmailDao emailDao;

    private volatile PhonebookPhoneDao phoneDao;

    private volatile PhonebookContactDao contactDao;

    @Override
    public PhonebookContactDao getContactDao() {
        // Double-checked locking: the first check skips the lock once the DAO exists, and the
        // second check, inside the lock, stops two threads that both saw null from each creating
        // an instance; all four getters follow this pattern.
        if (contactDao != null) {
            return contactDao;
        } else {
            synchronized(this) {
                if(contactDao == null) {
                    contactDao = new PhonebookContactDaoImpl(this);
                }
                return contactDao;
            }
        }
    }

    /**
     * Returns the DAO built on PhonebookNameDaoImpl, cached in nameDao, using the same locking as
     * getContactDao.
     */
    @Override
    public PhonebookNameDao getGroupDao() {
        if (nameDao != null) {
            return nameDao;
        } else {
            synchronized(this) {
                if(nameDao == null) {
                    nameDao = new PhonebookNameDaoImpl(this);
                }
                return nameDao;
            }
        }
    }

    /**
     * Returns the DAO built on PhonebookPhoneDaoImpl, cached in phoneDao, using the same locking
     * as getContactDao.
     */
    @Override
    public PhonebookPhoneDao getMemberDao() {
        if (phoneDao != null) {
            return phoneDao;
        } else {
            synchronized(this) {
                if(phoneDao == null) {
                    phoneDao = new PhonebookPhoneDaoImpl(this);
                }
                return phoneDao;
            }
        }
    }

    /**
     * Deletes every row of the three tables inside one transaction, and only after that
     * transaction ends does it checkpoint and vacuum; assertNotMainThread rejects a main-thread
     * call before any database work starts.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Foreign key checks are deferred to commit, so the DELETE order cannot fail a
            // constraint partway through. With foreign keys on, as onOpen sets them, deleting
            // names first already cascades into email and phone rows, and the next two statements
            // clear whatever remains.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `phonebook_names_table`");
            _db.execSQL("DELETE FROM `phonebook_emails_table`");
            _db.execSQL("DELETE FROM `phonebook_phones_table`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even if a DELETE threw, so the transaction is always closed, and
            // it rolls back when setTransactionSuccessful was never reached.
            super.endTransaction();
            // A full WAL checkpoint moves logged changes into the main database file; the returned
            // cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so when the caller still holds an outer
            // transaction the step is skipped and the freed pages stay in the file.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Registers the three data tables for change tracking, with no shadow tables and no views, so
     * observers are told when rows in those tables change.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "phonebook_names_table","phonebook_emails_table","phonebook_phones_table");
    }

    /**
     * Builds the open helper whose delegate runs when the database file is created, opened,
     * migrated or checked against the expected schema.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) sets schema version 1. The first hash passed to RoomOpenHelper must equal
        // the one written to room_master_table in createAllTables(), or Room refuses to open the file.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // Each child table stores its parent's phonebook_row_id in a NOT NULL column with
                // ON DELETE CASCADE, so once foreign keys are on, deleting a name row also deletes
                // its emails and phones.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `phonebook_names_table` (`phonebook_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phonebook_display_name` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `phonebook_emails_table` (`phonebook_emails_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phonebook_emails_parent_row_id` INTEGER NOT NULL, `phonebook_email` TEXT, FOREIGN KEY(`phonebook_emails_parent_row_id`) REFERENCES `phonebook_names_table`(`phonebook_row_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The index on the parent column lets cascades and lookups by parent find child
                // rows without scanning the whole table.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_phonebook_email_parent_id` ON `phonebook_emails_table` (`phonebook_emails_parent_row_id`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `phonebook_phones_table` (`phonebook_phones_row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phonebook_phones_parent_row_id` INTEGER NOT NULL, `phonebook_phone` TEXT, FOREIGN KEY(`phonebook_phones_parent_row_id`) REFERENCES `phonebook_names_table`(`phonebook_row_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_phonebook_phone_parent_id` ON `phonebook_phones_table` (`phonebook_phones_parent_row_id`)");
                // room_master_table keeps the identity hash in one row with fixed id 42, and
                // INSERT OR REPLACE overwrites that row rather than adding a second one if this
                // method runs again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0f1d76fd9ec51673c77f5e1aba891407')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                // Only the three data tables are dropped; room_master_table stays, and the INSERT
                // OR REPLACE in createAllTables overwrites its row instead of colliding with it.
                _db.execSQL("DROP TABLE IF EXISTS `phonebook_names_table`");
                _db.execSQL("DROP TABLE IF EXISTS `phonebook_emails_table`");
                _db.execSQL("DROP TABLE IF EXISTS `phonebook_phones_table`");
                // mCallbacks may be null when no callbacks were registered; otherwise each
                // callback is told of the destructive migration, in list order.
                if (PhonebookDB_Impl.this.mCallbacks != null) {
                    final int _size = PhonebookDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        PhonebookDB_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(final SupportSQLiteDatabase _db) {
                // Forwards creation to each registered callback in list order, skipping the loop
                // when mCallbacks is null.
                if (PhonebookDB_Impl.this.mCallbacks != null) {
                    final int _size = PhonebookDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        PhonebookDB_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                PhonebookDB_Impl.this.mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                PhonebookDB_Impl.this.internalInitInvalidationTracker(_db);
                // Callbacks run last, after foreign keys are on and invalidation tracking is set
                // up.
                if (PhonebookDB_Impl.this.mCallbacks != null) {
                    final int _size = PhonebookDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        PhonebookDB_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                // Removes any FTS sync triggers before a migration changes tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares the expected layout of each table with the one on disk. It returns at the
            // first mismatch, so a failure names only one table. Any change to the CREATE
            // statements in createAllTables() needs the same change here.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsPhonebookNames = new HashMap<String, TableInfo.Column>(2);
                // Each column entry mirrors its CREATE statement: type, whether NOT NULL, position
                // in the primary key (1 for the row id, 0 otherwise) and no default value.
                _columnsPhonebookNames.put("phonebook_row_id", new TableInfo.Column("phonebook_row_id", "INTEGER", true, 1, null, 1));
                _columnsPhonebookNames.put("phonebook_display_name", new TableInfo.Column("phonebook_display_name", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPhonebookNames = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPhonebookNames = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPhonebookNames = new TableInfo("phonebook_names_table", _columnsPhonebookNames, _foreignKeysPhonebookNames, _indicesPhonebookNames);
                final TableInfo _existingPhonebookNames = TableInfo.read(_db, "phonebook_names_table");
                // TableInfo equality compares columns, foreign keys and indices; a mismatch stops
                // validation here and puts both layouts into the message.
                if (!_infoPhonebookNames.equals(_existingPhonebookNames)) {
                    return new RoomOpenHelper.ValidationResult(false, "phonebook_names_table(com.torlarex.storagelib.db.entities.phonebookdb.PhonebookNameDSO).\n"
                            + " Expected:\n" + _infoPhonebookNames + "\n"
                            + " Found:\n" + _existingPhonebookNames);
                }
                final HashMap<String, TableInfo.Column> _columnsPhonebookEmails = new HashMap<String, TableInfo.Column>(3);
                _columnsPhonebookEmails.put("phonebook_emails_row_id", new TableInfo.Column("phonebook_emails_row_id", "INTEGER", true, 1, null, 1));
                _columnsPhonebookEmails.put("phonebook_emails_parent_row_id", new TableInfo.Column("phonebook_emails_parent_row_id", "INTEGER", true, 0, null, 1));
                _columnsPhonebookEmails.put("phonebook_email", new TableInfo.Column("phonebook_email", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPhonebookEmails = new HashSet<TableInfo.ForeignKey>(1);
                // The foreign key lists the parent table, ON DELETE CASCADE, ON UPDATE NO ACTION
                // and the child-to-parent column pair, all as written in the CREATE statement, so
                // changing one without the other fails validation.
                _foreignKeysPhonebookEmails.add(new TableInfo.ForeignKey("phonebook_names_table", "CASCADE", "NO ACTION", Arrays.asList("phonebook_emails_parent_row_id"), Arrays.asList("phonebook_row_id")));
                final HashSet<TableInfo.Index> _indicesPhonebookEmails = new HashSet<TableInfo.Index>(1);
                // false marks the index as non-unique, matching a CREATE INDEX written without
                // UNIQUE.
                _indicesPhonebookEmails.add(new TableInfo.Index("idx_phonebook_email_parent_id", false, Arrays.asList("phonebook_emails_parent_row_id")));
                final TableInfo _infoPhonebookEmails = new TableInfo("phonebook_emails_table", _columnsPhonebookEmails, _foreignKeysPhonebookEmails, _indicesPhonebookEmails);
                final TableInfo _existingPhonebookEmails = TableInfo.read(_db, "phonebook_emails_table");
                if (!_infoPhonebookEmails.equals(_existingPhonebookEmails)) {
                    return new RoomOpenHelper.ValidationResult(false, "phonebook_emails_table(com.torlarex.storagelib.db.entities.phonebookdb.PhonebookEmailDSO).\n"
                            + " Expected:\n" + _infoPhonebookEmails + "\n"
                            + " Found:\n" + _existingPhonebookEmails);
                }
                final HashMap<String, TableInfo.Column> _columnsPhonebookPhones = new HashMap<String, TableInfo.Column>(3);
                _columnsPhonebookPhones.put("phonebook_phones_row_id", new TableInfo.Column("phonebook_phones_row_id", "INTEGER", true, 1, null, 1));
                _columnsPhonebookPhones.put("phonebook_phones_parent_row_id", new TableInfo.Column("phonebook_phones_parent_row_id", "INTEGER", true, 0, null, 1));
                _columnsPhonebookPhones.put("phonebook_phone", new TableInfo.Column("phonebook_phone", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPhonebookPhones = new HashSet<TableInfo.ForeignKey>(1);
                // Same foreign key and index shape as the emails table, applied to the phones
                // parent column.
                _foreignKeysPhonebookPhones.add(new TableInfo.ForeignKey("phonebook_names_table", "CASCADE", "NO ACTION", Arrays.asList("phonebook_phones_parent_row_id"), Arrays.asList("phonebook_row_id")));
                final HashSet<TableInfo.Index> _indicesPhonebookPhones = new HashSet<TableInfo.Index>(1);
                _indicesPhonebookPhones.add(new TableInfo.Index("idx_phonebook_phone_parent_id", false, Arrays.asList("phonebook_phones_parent_row_id")));
                final TableInfo _infoPhonebookPhones = new TableInfo("phonebook_phones_table", _columnsPhonebookPhones, _foreignKeysPhonebookPhones, _indicesPhonebookPhones);
                final TableInfo _existingPhonebookPhones = TableInfo.read(_db, "phonebook_phones_table");
                if (!_infoPhonebookPhones.equals(_existingPhonebookPhones)) {
                    return new RoomOpenHelper.ValidationResult(false, "phonebook_phones_table(com.torlarex.storagelib.db.entities.phonebookdb.PhonebookPhoneDSO).\n"
                            + " Expected:\n" + _infoPhonebookPhones + "\n"
                            + " Found:\n" + _existingPhonebookPhones);
                }
                // Reached only when all three tables matched their expected layouts.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "0f1d76fd9ec51673c77f5e1aba891407", "51398944df4782eb0967064866ba34fa");
        // The helper comes from the factory held in the configuration, given the database name and
        // the callback built above, so that configuration decides which SQLite implementation
        // opens the file.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name).callback(_openCallback);
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfigBuilder.build());
    }

    /**
     * Returns the DAO built on PhonebookEmailDaoImpl, cached in emailDao, using the same locking
     * as getContactDao.
     */
    @Override
    public PhonebookEmailDao getPhonebookDao() {
        if (emailDao != null) {
            return emailDao;
        } else {
            synchronized(this) {
                if(emailDao == null) {
                    emailDao = new PhonebookEmailDaoImpl(this);
                }
                return emailDao;
            }
        }
    }
}
