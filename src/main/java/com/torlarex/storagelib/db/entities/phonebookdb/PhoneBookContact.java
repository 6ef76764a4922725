/*
 * Mutable phone book contact holding a numeric id and a name; the no-argument constructor leaves
 * id at 0 and name null until the setters fill them.
 */
package com.torlarex.storagelib.db.entities.phonebookdb;

public class PhoneBookContact {

    private long id;
    private String name;

    public PhoneBookContact() {}

    public PhoneBookContact(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(long id) {
        this.id = id;
    }
}
