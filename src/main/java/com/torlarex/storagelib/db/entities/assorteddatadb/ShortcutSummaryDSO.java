/*
 * Holds the same three fields as ShortcutDSO, a long id, title and subtitle, with matching plain
 * accessors but as a separate type.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb;

public class ShortcutSummaryDSO {
    private long id;
    private String title;
    private String subtitle;

    // getters/setters
    public String getTitle() {return title;}
    public String getSubtitle() {return subtitle;}
    public long getId() { return id; }
    public void setTitle(String title) { this.title = title; }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle; }
    public void setId(long id) {
        this.id = id; }
}
