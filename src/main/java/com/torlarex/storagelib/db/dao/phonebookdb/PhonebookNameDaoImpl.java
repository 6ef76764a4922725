/*
 * Writes phonebook contacts. insertNames binds each contact's id and name to one prepared INSERT
 * OR REPLACE statement and inserts the whole list in a single transaction.
 */
package com.torlarex.storagelib.db.dao.phonebookdb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookContact;

import java.util.List;

public final class PhonebookNameDaoImpl extends PhonebookNameDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PhoneBookContact> __insertionAdapterOfPhoneBookContact;

  public PhonebookNameDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhoneBookContact = new EntityInsertionAdapter<PhoneBookContact>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a contact without an assigned id is not stored
        // under id 0; any other id that matches a stored key replaces that row, along with its
        // name.
        return "INSERT OR REPLACE INTO `phonebook_names_table` (`phonebook_row_id`,`phonebook_display_name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PhoneBookContact entity) {
        statement.bindLong(1, entity.getId());
        // The name is the only nullable field, so it alone needs an explicit NULL bind.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
      }
    };
  }

  @Override
  public void insertNames(final List<PhoneBookContact> entries) {
    // setTransactionSuccessful() follows only a successful batch insert; endTransaction() in finally runs even if the insert throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhoneBookContact.insert(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
