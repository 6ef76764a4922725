package com.torlarex.storagelib.db.entities.assorteddatadb.contactdetails;

import com.torlarex.storagelib.db.entities.assorteddatadb.contactdetails.enums.ContactSource;

/**
 * Row of contact_details: one profile field of a contact. name is the contact id, email, phone and
 * nickname hold the field id, name and value, sortOrder the field code and flags the field type,
 * both as ordinals.
 */
public class ContactDetail {

    private long id;
    private String name;
    private ContactSource source;
    private String email;
    private String phone;
    private String nickname;
    private int sortOrder;
    private int flags;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ContactSource getSource() {
        return source;
    }

    public void setSource(ContactSource source) {
        this.source = source;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
