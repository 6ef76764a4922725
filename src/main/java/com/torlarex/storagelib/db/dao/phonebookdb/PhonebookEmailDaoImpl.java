/*
 * Writes email entries for phonebook contacts. insertEmails runs the whole list through one
 * prepared INSERT OR REPLACE statement inside a single transaction, binding each entry's row id,
 * parent contact id and address.
 */
package com.torlarex.storagelib.db.dao.phonebookdb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookEntry;

import java.util.List;

public final class PhonebookEmailDaoImpl extends PhonebookEmailDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PhoneBookEntry> __insertionAdapterOfPhoneBookEntry;

  public PhonebookEmailDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhoneBookEntry = new EntityInsertionAdapter<PhoneBookEntry>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL in place of a row id of 0, so an entry whose id is left at 0 is
        // not written with id 0; a non-zero id that conflicts with a stored key replaces that row.
        return "INSERT OR REPLACE INTO `phonebook_emails_table` (`phonebook_emails_row_id`,`phonebook_emails_parent_row_id`,`phonebook_email`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PhoneBookEntry entity) {
        // Row id and contact id are primitive longs and always bound; only the address can be
        // NULL.
        statement.bindLong(1, entity.getRowId());
        statement.bindLong(2, entity.getContactId());
        if (entity.getDisplayName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDisplayName());
        }
      }
    };
  }

  @Override
  public void insertEmails(final List<PhoneBookEntry> entries) {
    // The whole list is written between beginTransaction() and endTransaction(); setTransactionSuccessful() is reached only if no entry throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhoneBookEntry.insert(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
