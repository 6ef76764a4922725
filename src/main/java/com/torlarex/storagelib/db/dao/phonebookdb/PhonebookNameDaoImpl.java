package com.torlarex.storagelib.db.dao.phonebookdb;

import androidx.room.e;
import androidx.room.l;
import androidx.sqlite.db.f;

import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookContact;

import java.util.List;

public final class PhonebookNameDaoImpl extends PhonebookNameDao {
  private final l __db;

  private final e<PhoneBookContact> __insertionAdapterOfPhoneBookContact;

  public PhonebookNameDaoImpl(final l __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhoneBookContact = new e<PhoneBookContact>(__db) {
      @Override
      public String d() {
        // nullif turns an id of 0 into NULL. Any other id is written as given, and a clashing row
        // is replaced.
        return "INSERT OR REPLACE INTO `phonebook_names_table` (`phonebook_row_id`,`phonebook_display_name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void g(final f statement, final PhoneBookContact entity) {
        statement.p(1, entity.getId());
        if (entity.getName() == null) {
          statement.r(2);
        } else {
          statement.o(2, entity.getName());
        }
      }
    };
  }

  @Override
  public void insertNames(final List<PhoneBookContact> entries) {
    // x() follows only a successful batch insert; h() in finally runs even if the insert throws.
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfPhoneBookContact.h(entries);
      __db.x();
    } finally {
      __db.h();
    }
  }
}
