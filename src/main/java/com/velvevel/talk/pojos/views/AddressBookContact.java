/*
 * Holds one address book contact as a ChatEntity and compares it against a stored phone book
 * record. filterMatches is the entry point. It checks the display name against the aggregate's
 * contact name, ignoring case. filterLabels then keeps the numbers the aggregate lacks, and
 * filterPhones keeps the phone identities whose username matches no stored entry. Together they
 * build at most one new contact, carrying only the display name, so the outcome is this contact
 * (names differ), a partial copy (something is missing) or null (everything is already stored).
 * equals and hashCode both key on the lowercased display name.
 */
package com.velvevel.talk.pojos.views;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookAggregate;
import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookContact;
import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookEntry;
import com.torlarex.storagelib.db.entities.phonebookdb.PhoneBookNumber;
import com.velvevel.talk.pojos.interfaces.ChatEntity;
import com.velvevel.talk.pojos.interfaces.Displayable;
import com.velvevel.talk.pojos.webservice.AccountIdentity;
import com.velvevel.talk.pojos.webservice.PhoneContact;

import java.util.ArrayList;
import java.util.List;

public class AddressBookContact implements ChatEntity {

    String contactId;
    String displayName;
    String sortKey;
    ArrayList<String> phoneNumbers;

    List<PhoneContact> groups;
    /**
     * Phone identities; filterPhones and getPhoneList read only their username.
     */
    List<AccountIdentity> phones;

    Uri photoUri;
    boolean favorite;
    String company;
    String jobTitle;
    long lastContacted;
    String lookupKey;
    String city;
    String country;
    String note;
    List<AccountIdentity> emails;

    public AddressBookContact() {}

    public AddressBookContact(String name) {
        this.displayName = name;
    }

    /**
     * True when any stored entry's display name equals the identity's username exactly
     * (case-sensitive); a null or empty entry list or a null username gives false.
     */
    private boolean hasMatchingPhone(List<PhoneBookEntry> phones, AccountIdentity otherPhone) {
        if(phones == null || phones.isEmpty()) {
            return false;
        }

        for(PhoneBookEntry phone : phones) {
            if(otherPhone.getUsername() != null && TextUtils.equals(otherPhone.getUsername(), phone.getDisplayName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any stored number equals the given string exactly; null or empty labels, or a null
     * string, give false.
     */
    private boolean hasMatchingLabel(List<PhoneBookNumber> labels, String phoneNumberLabel) {
        if(labels == null || labels.isEmpty()) {
            return false;
        }

        for(PhoneBookNumber label : labels) {
            if(phoneNumberLabel != null &&
                    phoneNumberLabel.equals(label.getNumber())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds to contact the identities from this.phones that no entry matches, and returns it. The
     * contact passed in is either this or the copy made by filterLabels; only when it is this is a
     * new name-only contact created, so one copy collects both kinds of leftovers. Null identities
     * are skipped, and with nothing unmatched the contact comes back unchanged.
     */
    private AddressBookContact filterPhones(AddressBookContact contact, List<PhoneBookEntry> phones) {
        AddressBookContact result = contact;
        List<AccountIdentity> unmatchedPhones = null;

        if(CollectionUtils.isEmpty(this.phones)) {
            return result;
        } else {
            for(AccountIdentity accountIdentity : this.phones) {
                if(accountIdentity != null && !hasMatchingPhone(phones, accountIdentity)) {
                    if(result == this) {
                        result = new AddressBookContact(this.displayName);
                    }

                    if (unmatchedPhones == null) {
                        unmatchedPhones = new ArrayList<>();
                        // The list is attached on first use and filled afterwards, so the result
                        // only gets a phones list when at least one identity is left over.
                        result.setPhones(unmatchedPhones);
                    }
                    unmatchedPhones.add(accountIdentity);
                }
            }
        }

        return result;
    }

    /**
     * Returns a name-only contact whose phoneNumbers hold this contact's numbers missing from
     * labels, or this when none are missing or there are no numbers. For example, numbers ["111",
     * "222"] against stored numbers ["111"] give a new contact with ["222"].
     */
    private AddressBookContact filterLabels(List<PhoneBookNumber> labels) {
        AddressBookContact result = null;
        List<String> unmatchedLabels = null;

        if(CollectionUtils.isEmpty(this.phoneNumbers)) {
            return this;
        }

        for(String phoneNumberLabel : this.phoneNumbers) {
            if(phoneNumberLabel != null && !hasMatchingLabel(labels, phoneNumberLabel)) {
                if (unmatchedLabels == null) {
                    unmatchedLabels = new ArrayList<String>();
                    // Created together with the list, so result is non-null exactly when some
                    // number was unmatched.
                    result = new AddressBookContact(this.displayName);
                    result.setPhoneNumbers((ArrayList<String>)unmatchedLabels);
                }
                unmatchedLabels.add(phoneNumberLabel);
            }
        }

        return result != null ? result : this;
    }

    public void setPhotoUri(Uri photoUri) {
        this.photoUri = photoUri;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setLookupKey(String lookupKey) {
        this.lookupKey = lookupKey;
    }

    /**
     * Compares names ignoring case. Contacts with a null name sort first.
     */
    @Override
    public int compareTo(Displayable other) {
        // Nulls are handled first so toLowerCase below never sees one; two null names compare as
        // 0.
        if(getNameToShow() == null || other.getNameToShow() == null) {
            return getNameToShow() == null ? (other.getNameToShow() == null ? 0 : -1) : 1;
        }

        // Example: "bob" against "Alice" compares "bob" with "alice" and returns a positive value.
        return getNameToShow().toLowerCase().compareTo(other.getNameToShow().toLowerCase());
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof AddressBookContact) {
            AddressBookContact item = (AddressBookContact) other;
            // A null name on either side makes the result false, even when other is this same
            // instance.
            if (getNameToShow() == null || item.getNameToShow() == null) {
                return false;
            }

            if(getNameToShow().toLowerCase().equals(item.getNameToShow().toLowerCase())) {

                if(getPhoneNumberList().size() != item.getPhoneNumberList().size()) {
                    return false;
                } else {
                    // compare on copies so that this contact's lists stay intact
                    List<String> remainingNumbers = new ArrayList<>(getPhoneNumberList());
                    remainingNumbers.removeAll(item.getPhoneNumberList());
                    if (remainingNumbers.size() == 0) {
                        if (getPhones().size() != item.getPhones().size() ) {
                            return false;
                        } else {
                            List<AccountIdentity> remainingPhones = new ArrayList<>(getPhones());
                            remainingPhones.removeAll(item.getPhones());
                            if (remainingPhones.size() == 0) {
                                return true;
                            } else {
                                return false;
                            }
                        }

                    } else {
                        return false;
                    }
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns this when the aggregate is null, or when either name is null or they differ ignoring
     * case; in those cases no comparison took place. Otherwise it returns a name-only contact with
     * the leftover numbers and phones, or null when every number and phone is already in the
     * aggregate. Labels are filtered first so that filterPhones adds to the same copy.
     */
    public AddressBookContact filterMatches(PhoneBookAggregate aggregate) {

        if(aggregate == null) {
            return this;
        }

        PhoneBookContact contact = aggregate.contact;
        if(displayName == null || contact == null || contact.getName() == null ||
                !TextUtils.equals(displayName.toLowerCase(), contact.getName().toLowerCase())) {
            return this;
        }

        AddressBookContact result = filterLabels(aggregate.numbers);
        result = filterPhones(result, aggregate.entries);
        // result is still this only when neither helper made a copy, which means nothing is left
        // to add.
        return (result != this) ? result : null;
    }

    public long getLastContacted() {
        return lastContacted;
    }

    @Override
    public String getId() {
        return contactId;
    }

    @Override
    public String getNameToShow() {
        return displayName;
    }

    @Override
    public ArrayList<String> getPhoneNumbers() {
        // Returns the same list instance as getPhoneNumberList, not a copy.
        return getPhoneNumberList();
    }

    @Override
    public String groupName() {
        // Fixed section name, the same for every address book contact.
        return "Addressbook";
    }

    public String getCompany() {
        return company;
    }

    @Override
    public int hashCode() {
        // Lowercased name, matching the case-insensitive name check in equals so that equal
        // contacts hash alike.
        return getNameToShow().toLowerCase().hashCode();
    }

    public String getJobTitle() {
        return jobTitle;
    }

    @Override
    public boolean isBlocked() {
        return false;
    }

    @Override
    public boolean isGroupChat() {
        return false;
    }

    /**
     * Usernames in list order, or null rather than an empty list when there are no phones.
     */
    public List<String> getPhoneList() {
        if(phones == null || phones.isEmpty()) {
            return null;
        }

        List<String> list = new ArrayList<>();
        for(AccountIdentity phone: phones) {
            list.add(phone.getUsername());
        }
        return list;
    }

    public List<AccountIdentity> getPhones() {
        return phones;
    }

    public String getSortKey() {
        return sortKey;
    }

    public ArrayList<String> getPhoneNumberList() {
        return phoneNumbers;
    }

    public List<PhoneContact> getGroups() {
        return groups;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    /**
     * Each group's email followed by a comma, with the trailing comma kept: groups with emails a
     * and b give "a,b,". An empty list gives "" and a null list gives null.
     */
    public String joinGroups() {
        if(groups != null) {
            StringBuilder result = new StringBuilder();
            for(PhoneContact group: groups) {
                result.append(group.getEmail());
                result.append(",");
            }
            return result.toString();
        }

        return null;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setLastContacted(long lastContacted) {
        this.lastContacted = lastContacted;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setPhones(List<AccountIdentity> phones) {
        this.phones = phones;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setPhoneNumbers(ArrayList<String> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    public void setGroups(List<PhoneContact> groups) {
        this.groups = groups;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * The contact's e-mail addresses (address and type label).
     */
    public List<AccountIdentity> getEmails() {
        return emails;
    }

    public void setEmails(List<AccountIdentity> emails) {
        this.emails = emails;
    }

    // An address book entry is not a user: no badge, never pending, shown under its own name.

    public String getBadgeUrl() {
        return null;
    }

    public String getNameToShowForSelectedGroupChatItems() {
        return getNameToShow();
    }

    public boolean isPending() {
        return false;
    }
}
