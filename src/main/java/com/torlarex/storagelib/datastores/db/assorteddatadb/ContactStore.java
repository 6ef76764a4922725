/*
 * Reads, saves and clears ContactDetail records through getContactDetailsStore, split by
 * ContactSource into ROSTER and ADB sets. Every call runs on the calling thread.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.contactdetails.ContactDetail;
import com.torlarex.storagelib.db.entities.assorteddatadb.contactdetails.enums.ContactSource;
import com.torlarex.storagelib.db.managers.AssortedDataManager;

import java.util.List;

public class ContactStore extends BaseStore {

    public ContactStore(AssortedDataManager manager) {
        this.manager = manager;
    }

    public List<ContactDetail> getRoster() {
        return manager.getContactDetailsStore().getContactDetails(ContactSource.ROSTER);
    }

    public List<ContactDetail> getAdb() {
        return manager.getContactDetailsStore().getContactDetails(ContactSource.ADB);
    }

    /**
     * Deletes by the given contactId alone; no ContactSource is passed.
     */
    public void removeByType(String contactId) {
        manager.getContactDetailsStore().deleteContact(contactId);
    }

    /**
     * No ContactSource is supplied here, unlike the get and clear methods.
     */
    public void saveAll(List<ContactDetail> contacts) {
        manager.getContactDetailsStore().saveContactDetails(contacts);
    }

    /**
     * Clears only ROSTER entries; clearAdb clears the ADB set.
     */
    public void clearRoster() {
        manager.getContactDetailsStore().clearContactDetails(ContactSource.ROSTER);
    }

    public void clearAdb() {
        manager.getContactDetailsStore().clearContactDetails(ContactSource.ADB);
    }

}
