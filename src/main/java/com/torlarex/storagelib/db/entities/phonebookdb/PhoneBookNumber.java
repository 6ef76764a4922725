/*
 * Mutable row tying one phone number string to a contact by contactId, with its own rowId separate
 * from the contact id.
 */
package com.torlarex.storagelib.db.entities.phonebookdb;

public class PhoneBookNumber {

    private long rowId;
    private long contactId;
    private String number;

    public PhoneBookNumber() {}

    /**
     * rowId is not taken here and stays 0 until setRowId is called; the number string is stored as
     * given, unparsed.
     */
    public PhoneBookNumber(long contactId, String number) {
        this.contactId = contactId;
        this.number = number;
    }

    public long getContactId() {
        return contactId;
    }

    public String getNumber() {
        return number;
    }

    public long getRowId() {
        return rowId;
    }

    public void setContactId(long contactId) { this.contactId = contactId; }

    public void setNumber(String number) { this.number = number; }

    public void setRowId(long rowId) { this.rowId = rowId; }
}
