/*
 * Holds a note's text and author with a numeric id and an update time, all set and read through
 * plain accessors.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb;

public class AssortedNote {

    /**
     * id and updatedAt are primitive longs, so an object never given them reports 0 rather than
     * null.
     */
    private long id;
    private String text;
    private String author;
    private long updatedAt;

    public String getText() {
        return text;
    }

    public String getAuthor() {
        return author;
    }

    public long getId() {
        return id;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

}
