package com.velvevel.talk.pojos.views;

import com.velvevel.talk.pojos.ws.usersettings.UserSettings;
import com.velvevel.talk.pojos.interfaces.ChatEntity;
import com.velvevel.talk.pojos.interfaces.ModelListener;

import java.util.ArrayList;

/**
 * Contacts a contact list or picker shows, with the text typed to filter them. Listeners are told
 * when the contacts change with notify, and when the filter or search text changes.
 */
public class ContactListModel {

    private final ArrayList<ModelListener<ContactListModel>> listeners = new ArrayList<>();
    private ArrayList<ChatEntity> contacts = new ArrayList<>();
    private CharSequence filter;
    private CharSequence searchText = "";
    private float credit;

    public void addListener(ModelListener<ContactListModel> listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Makes the listener the only one. */
    public void setListener(ModelListener<ContactListModel> listener) {
        listeners.clear();
        addListener(listener);
    }

    public void removeListener(ModelListener<ContactListModel> listener) {
        listeners.remove(listener);
    }

    public ArrayList<ChatEntity> getContacts() {
        return contacts;
    }

    public void setContacts(ArrayList<ChatEntity> contacts, boolean... notify) {
        this.contacts = contacts != null ? contacts : new ArrayList<ChatEntity>();
        if (notify.length > 0 && notify[0]) {
            notifyListeners();
        }
    }

    public CharSequence getFilter() {
        return filter;
    }

    public void setFilter(CharSequence filter) {
        this.filter = filter;
        notifyListeners();
    }

    /** The search text; "" when cleared. */
    public CharSequence getSearchText() {
        return searchText;
    }

    public void setSearchText(CharSequence searchText) {
        this.searchText = searchText != null ? searchText : "";
        notifyListeners();
    }

    /** Call credit of the account, shown above the contacts. */
    public float getCredit() {
        return credit;
    }

    public void setCredit(float credit) {
        this.credit = credit;
    }

    public void notifyListeners() {
        for (ModelListener<ContactListModel> listener : new ArrayList<>(listeners)) {
            listener.onChange();
        }
    }

    // Contacts screen: the account's settings and the device's address book contacts.

    private UserSettings settings;
    private ArrayList<AddressBookContact> phoneContacts;
    private boolean phoneContactsLoaded;

    public UserSettings getSettings() {
        return settings;
    }

    public void setSettings(UserSettings settings, boolean... notify) {
        this.settings = settings;
        if (notify.length > 0 && notify[0]) {
            notifyListeners();
        }
    }

    /** Null until read from the address book. */
    public ArrayList<AddressBookContact> getPhoneContacts() {
        return phoneContacts;
    }

    public void setPhoneContacts(ArrayList<AddressBookContact> phoneContacts, boolean... notify) {
        this.phoneContacts = phoneContacts;
        if (notify.length > 0 && notify[0]) {
            notifyListeners();
        }
    }

    public boolean isPhoneContactsLoaded() {
        return phoneContactsLoaded;
    }

    public void setPhoneContactsLoaded(boolean phoneContactsLoaded) {
        this.phoneContactsLoaded = phoneContactsLoaded;
    }
}
