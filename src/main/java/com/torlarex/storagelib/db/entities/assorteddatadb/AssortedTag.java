/*
 * Pairs a note string with an int count; the count starts at 0.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb;

public class AssortedTag {

    private String note;
    private int count;

    public String getNote() {
        return note;
    }

    public int getCount() {
        return count;
    }

    public void setNote(String note) {
        this.note = note;
    }

}
