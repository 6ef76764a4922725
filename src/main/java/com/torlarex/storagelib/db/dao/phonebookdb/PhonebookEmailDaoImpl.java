package com.torlarex.storagelib.db.dao.phonebookdb;

import androidx.room.e;
import androidx.room.l;
import androidx.sqlite.db.f;

import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookEntry;

import java.util.List;

public final class PhonebookEmailDaoImpl extends PhonebookEmailDao {
  private final l __db;

  private final e<PhoneBookEntry> __insertionAdapterOfPhoneBookEntry;

  public PhonebookEmailDaoImpl(final l __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhoneBookEntry = new e<PhoneBookEntry>(__db) {
      @Override
      public String d() {
        // nullif stores a row id of 0 as NULL (0 becomes NULL, 7 stays 7). A clash on an existing
        // key replaces that row.
        return "INSERT OR REPLACE INTO `phonebook_emails_table` (`phonebook_emails_row_id`,`phonebook_emails_parent_row_id`,`phonebook_email`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void g(final f statement, final PhoneBookEntry entity) {
        statement.p(1, entity.getRowId());
        statement.p(2, entity.getContactId());
        if (entity.getDisplayName() == null) {
          statement.r(3);
        } else {
          statement.o(3, entity.getDisplayName());
        }
      }
    };
  }

  @Override
  public void insertEmails(final List<PhoneBookEntry> entries) {
    // The whole list is written between c() and h(); x() is reached only if no entry throws.
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfPhoneBookEntry.h(entries);
      __db.x();
    } finally {
      __db.h();
    }
  }
}
