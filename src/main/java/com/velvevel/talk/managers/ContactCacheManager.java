/*
 * Matches address-book contacts against the phonebook store's aggregates, which are keyed by
 * contact id, and writes the contacts' names, account usernames and phone numbers back to that
 * store in one batch. Both methods are synchronized on the instance, so a filter pass and a save
 * never run at the same time through this object.
 */
package com.velvevel.talk.managers;

import android.text.TextUtils;

import com.velvevel.talk.pojos.views.AddressBookContact;
import com.velvevel.talk.pojos.webservice.AccountIdentity;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookAggregate;
import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookContact;
import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookEntry;
import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookNumber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactCacheManager {

    /**
     * There are three kinds of result that callers must handle: null for null or empty input, the
     * input list itself when the store has no entries, and otherwise a new list of the non-null
     * results of filterMatches, which is null when no contact matched.
     */
    public synchronized List<AddressBookContact> withPhonebookNames(ArrayList<AddressBookContact> contacts) {
        List<AddressBookContact> phonebookContacts = null;
        if (contacts == null || contacts.isEmpty()) {
            return null;
        } else {

            Map<String, PhoneBookAggregate> phonebookContactsView = AppStorage.getInstance().getPhonebookStore().getEntriesById();
            if (phonebookContactsView == null || phonebookContactsView.isEmpty()) {
                return contacts;
            } else {
                for (AddressBookContact contact : contacts) {

                    // The contact's id keys the aggregate map, and a null result from
                    // filterMatches leaves the contact out.
                    AddressBookContact filtered = contact.filterMatches(phonebookContactsView.get(contact.getId()));
                    if(filtered != null) {
                        // The result list is created only on the first match, so a pass with no
                        // matches returns null rather than an empty list.
                        if(phonebookContacts == null) {
                            phonebookContacts = new ArrayList<>();
                        }

                        phonebookContacts.add(filtered);
                    }
                }
            }
        }

        return phonebookContacts;
    }

    /**
     * Stores the names, account usernames and phone numbers of the given contacts in the phonebook database.
     * Contacts without a name to show are skipped.
     *
     * @param contacts
     */
    synchronized void savePhonebookEntries(List<AddressBookContact> contacts) {
        ArrayList<PhoneBookContact> phContacts = new ArrayList<>();
        ArrayList<PhoneBookEntry> phEntry = new ArrayList<>();
        ArrayList<PhoneBookNumber> phPhone = new ArrayList<>();

        for (AddressBookContact contact : contacts) {

            // Ids must parse as long. A non-numeric id throws NumberFormatException before the
            // name check, and then saveAll is never reached.
            long id = Long.valueOf(contact.getId());

            if(contact.getNameToShow() == null) {
                continue;
            }

            PhoneBookContact phoneBookContact = new PhoneBookContact(id, contact.getNameToShow());
            phContacts.add(phoneBookContact);

            // Only usernames and numbers that are neither null nor empty become rows, and all of
            // them share the contact's parsed id.
            for (AccountIdentity entry : contact.getPhones()) {
                if (!TextUtils.isEmpty(entry.getUsername()))
                    phEntry.add(new PhoneBookEntry(id, entry.getUsername()));
            }

            for (String phone : contact.getPhoneNumbers()) {
                if (!TextUtils.isEmpty(phone))
                    phPhone.add(new PhoneBookNumber(id, phone));
            }
        }

        // All three lists go to the store in one call, even when they are empty, as happens when
        // no contact had a name to show.
        AppStorage.getInstance().getPhonebookStore().saveAll(phContacts, phEntry, phPhone);
    }

}
