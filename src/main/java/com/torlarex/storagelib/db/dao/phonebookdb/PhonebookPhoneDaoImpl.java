/*
 * Writes phone numbers for phonebook contacts. insertPhones pushes every number through one
 * prepared INSERT OR REPLACE statement within a single transaction, binding the row id, parent
 * contact id and number.
 */
package com.torlarex.storagelib.db.dao.phonebookdb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookNumber;

import java.util.List;

public final class PhonebookPhoneDaoImpl extends PhonebookPhoneDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PhoneBookNumber> __insertionAdapterOfPhoneBookNumber;

  public PhonebookPhoneDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhoneBookNumber = new EntityInsertionAdapter<PhoneBookNumber>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a row id of 0 into NULL, so numbers without an assigned id are not
        // stored under id 0; a non-zero id that matches a stored key replaces that row.
        return "INSERT OR REPLACE INTO `phonebook_phones_table` (`phonebook_phones_row_id`,`phonebook_phones_parent_row_id`,`phonebook_phone`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PhoneBookNumber entity) {
        statement.bindLong(1, entity.getRowId());
        // This parent id is the value PhonebookContactDaoImpl.loadPhones matches against contact
        // row ids when grouping numbers under their contact.
        statement.bindLong(2, entity.getContactId());
        if (entity.getNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNumber());
        }
      }
    };
  }

  @Override
  public void insertPhones(final List<PhoneBookNumber> entries) {
    // The whole list is written between beginTransaction() and endTransaction(); setTransactionSuccessful() is reached only if no entry throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhoneBookNumber.insert(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
