/*
 * Mutable tag record of a long id and name, description and color strings, read and written
 * through plain accessors; the color stays text and is never parsed.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb;

public class TagDSO {
    private long id;
    private String name;
    private String description;
    private String color;

    // getters/setters
    public String getColor() {return color;}
    public String getName() {return name;}
    public long getId() { return id; }
    public String getDescription() {return description;}
    public void setColor(String color) { this.color = color; }
    public void setName(String name) {
        this.name = name; }
    public void setId(long id) {
        this.id = id; }
    public void setDescription(String description) {
        this.description = description; }
}
