/*
 * Mutable profile bean holding an id, description, gender, key and initials, each with a plain
 * getter and setter. No setter checks its argument.
 */
package com.torlarex.avatarslib.domain.model;

public class ProfileInfo {

    private String id;
    private String description;
    /**
     * Stays null until set, which is distinct from the UNKNOWN and NOT_DEFINED constants.
     */
    private Gender gender;
    private String key;
    private String initials;

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public Gender getGender() {
        return gender;
    }

    public String getKey() {
        return key;
    }

    public String getInitials() {
        return initials;
    }

    public void setId(String value) {
        this.id = value;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public void setGender(Gender value) {
        this.gender = value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }


}
