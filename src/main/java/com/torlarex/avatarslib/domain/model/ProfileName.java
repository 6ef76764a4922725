/*
 * Mutable display name and alias holder, the same shape as AccountName; alias has no getter.
 */
package com.torlarex.avatarslib.domain.model;

public class ProfileName {

    private String displayName;
    private String alias;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        this.displayName = value;
    }

    public void setAlias(String value) {
        this.alias = value;
    }
}
