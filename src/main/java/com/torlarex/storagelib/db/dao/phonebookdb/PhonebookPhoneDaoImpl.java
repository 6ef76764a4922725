package com.torlarex.storagelib.db.dao.phonebookdb;

import androidx.room.e;
import androidx.room.l;
import androidx.sqlite.db.f;

import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookNumber;

import java.util.List;

public final class PhonebookPhoneDaoImpl extends PhonebookPhoneDao {
  private final l __db;

  private final e<PhoneBookNumber> __insertionAdapterOfPhoneBookNumber;

  public PhonebookPhoneDaoImpl(final l __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhoneBookNumber = new e<PhoneBookNumber>(__db) {
      @Override
      public String d() {
        // nullif stores a row id of 0 as NULL (0 becomes NULL, 12 stays 12). A clash on an
        // existing key replaces that row.
        return "INSERT OR REPLACE INTO `phonebook_phones_table` (`phonebook_phones_row_id`,`phonebook_phones_parent_row_id`,`phonebook_phone`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void g(final f statement, final PhoneBookNumber entity) {
        statement.p(1, entity.getRowId());
        statement.p(2, entity.getContactId());
        if (entity.getNumber() == null) {
          statement.r(3);
        } else {
          statement.o(3, entity.getNumber());
        }
      }
    };
  }

  @Override
  public void insertPhones(final List<PhoneBookNumber> entries) {
    // The whole list is written between c() and h(); x() is reached only if no entry throws.
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfPhoneBookNumber.h(entries);
      __db.x();
    } finally {
      __db.h();
    }
  }
}
