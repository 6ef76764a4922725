/*
 * Writes address book contacts to address_book_contact_table using an insertion adapter and
 * reusable prepared statements built from the database passed to the constructor. insert stores
 * the record's display name as the contact id, and deleteById removes rows whose id equals the
 * given string. Each write first asserts it is not inside a suspending transaction. It then runs
 * in its own transaction, which is marked successful only after the statement completes, so a
 * thrown error rolls it back.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.assorteddatadb.DisplayNameDSO;

public final class AddressBookContactDaoImpl extends AddressBookContactDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DisplayNameDSO> __insertionAdapterOfDisplayNameDSO;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AddressBookContactDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDisplayNameDSO = new EntityInsertionAdapter<DisplayNameDSO>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a conflicting insert fail with an exception instead of replacing
                // or skipping the existing row.
                return "INSERT OR ABORT INTO `address_book_contact_table` (`address_book_contact_id`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DisplayNameDSO value) {
                // The display name fills the single id placeholder; a null name is bound as SQL
                // NULL rather than passed to bindString.
                if (value.getDisplayName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDisplayName());
                }
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM address_book_contact_table WHERE address_book_contact_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM address_book_contact_table";
                return _query;
            }
        };
    }

    @Override
    public int deleteById(String id) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired here and must be released in the finally block so later
        // calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and because `= NULL` is never true in SQL, that call deletes
        // nothing and returns 0.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
            // Returns the number of rows removed, or 0 when no contact has that id.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public long insert(DisplayNameDSO contact) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the new row id that SQLite reports for the inserted record.
            final long _result = __insertionAdapterOfDisplayNameDSO.insertAndReturnId(contact);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }
}
