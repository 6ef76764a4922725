/*
 * Reads all phonebook aggregates and indexes them by contact id, and replaces the stored phonebook
 * data with three new lists in a single call. Both methods run synchronously through the manager's
 * phonebook accessor.
 */
package com.torlarex.storagelib.datastores.db.phonebook;

import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookAggregate;
import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookContact;
import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookEntry;
import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookNumber;
import com.torlarex.storagelib.db.managers.PhonebookManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhonebookStore extends PhonebookStoreBase {
    public PhonebookStore(PhonebookManager phonebookManager) {
        this.manager = phonebookManager;
    }

    private List<PhoneBookAggregate> loadAggregates() {
        return this.manager.getPhonebook().getAllEntries();
    }

    /**
     * Keys each aggregate by String.valueOf of its contact id, so an id of 42 becomes the key
     * "42". If two aggregates share an id, the later one in the list replaces the earlier one. An
     * empty list gives an empty map.
     */
    public Map<String, PhoneBookAggregate> getEntriesById() {
        List<PhoneBookAggregate> list = loadAggregates();
        HashMap hashMap = new HashMap();
        for (PhoneBookAggregate phoneBookAggregate : list) {
            hashMap.put(String.valueOf(phoneBookAggregate.contact.getId()), phoneBookAggregate);
        }
        return hashMap;
    }

    /**
     * Hands contacts, entries and numbers to replaceAll in that order.
     */
    public void saveAll(List<PhoneBookContact> list, List<PhoneBookEntry> list2, List<PhoneBookNumber> list3) {
        this.manager.getPhonebook().replaceAll(list, list2, list3);
    }
}
