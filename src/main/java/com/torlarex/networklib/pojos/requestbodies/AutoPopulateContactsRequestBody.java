package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;

import java.util.ArrayList;
import java.util.List;

/**
 * The contact list is created on the first add. Until then it is null and Gson omits it, giving
 * "{}" rather than {"rows":[]}.
 */
public class AutoPopulateContactsRequestBody extends BaseRequestBody {

    @SerializedName("rows")
    private List<AutoPopulateContact> contacts;

    private void createContactsIfNeeded() {
        if (contacts == null) {
            contacts = new ArrayList<>();
        }
    }


    // PUBLIC METHODS

    /**
     * This will append a contact to the list of contacts
     * that will be sent. A null contact is ignored.
     * @param contact to add
     */
    public void addContact(AutoPopulateContact contact) {
        if (contact == null) {
            return;
        }

        createContactsIfNeeded();
        contacts.add(contact);
    }


    // GETTERS

    public List<AutoPopulateContact> getContacts() {
        // Returns the field's own list, or null before any contact is added.
        return contacts;
    }


    // BaseRequestBody

    @Override
    public String serializeToJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }


    // SETTERS

    public void setContacts(List<AutoPopulateContact> contacts) {
        // Keeps the given list as is, so later addContact calls append to the caller's list.
        this.contacts = contacts;
    }

}
