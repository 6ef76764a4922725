/*
 * Keeps a local phonebook copy in PhonebookDB, written through three DAOs fetched in the
 * constructor. replaceAll wipes all tables and reinserts the given lists inside one transaction,
 * so a failure part-way also rolls back the clear. getAllEntries reads aggregates through a fourth
 * DAO, fetched from the database on each call.
 */
package com.torlarex.storagelib.db.datastores.phonebookdb;

import com.torlarex.storagelib.db.dao.phonebookdb.PhonebookEmailDao;
import com.torlarex.storagelib.db.dao.phonebookdb.PhonebookNameDao;
import com.torlarex.storagelib.db.dao.phonebookdb.PhonebookPhoneDao;
import com.torlarex.storagelib.db.db.PhonebookDB;
import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookAggregate;
import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookContact;
import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookEntry;
import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookNumber;

import java.util.List;

public class PhonebookDataStore extends PhonebookDataStoreBase {

    private PhonebookNameDao contactDao;
    private PhonebookEmailDao accountDao;
    private PhonebookPhoneDao groupDao;

    public PhonebookDataStore(PhonebookDB phonebookDB) {
        super(phonebookDB);
        this.contactDao = this.db.getGroupDao();
        this.accountDao = this.db.getPhonebookDao();
        this.groupDao = this.db.getMemberDao();
    }

    // Clears every table, then writes the new phonebook contents.
    private void insertAll(List<PhoneBookContact> contacts, List<PhoneBookNumber> groups, List<PhoneBookEntry> accounts) {

        // Clearing first makes each save a full replace rather than a merge.
        db.clearAllTables();
        this.contactDao.insertNames(contacts);
        this.groupDao.insertPhones(groups);
        this.accountDao.insertEmails(accounts);
    }

    public List<PhoneBookAggregate> getAllEntries() {
        return this.db.getContactDao().getAll();
    }

    public void replaceAll(List<PhoneBookContact> contacts, List<PhoneBookEntry> groups, List<PhoneBookNumber> accounts) {
        // Arguments are reordered by type: the PhoneBookNumber list reaches insertPhones and the
        // PhoneBookEntry list reaches insertEmails.
        this.db.runInTransaction(() -> insertAll(contacts, accounts, groups));
    }
}
