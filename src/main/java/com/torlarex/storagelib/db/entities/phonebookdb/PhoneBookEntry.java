/*
 * Mutable row tying a display name to a contact by contactId, with its own rowId kept apart from
 * the contact id.
 */
package com.torlarex.storagelib.db.entities.phonebookdb;

public class PhoneBookEntry {

    private long rowId;
    private long contactId;
    private String displayName;

    public PhoneBookEntry() {}

    /**
     * rowId is not taken here and stays 0 until setRowId is called, so an entry built this way
     * carries no row id yet.
     */
    public PhoneBookEntry(long contactId, String displayName) {
        this.contactId = contactId;
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getContactId() {
        return contactId;
    }

    public long getRowId() {
        return rowId;
    }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public void setContactId(long contactId) { this.contactId = contactId; }

    public void setRowId(long rowId) { this.rowId = rowId; }
}
