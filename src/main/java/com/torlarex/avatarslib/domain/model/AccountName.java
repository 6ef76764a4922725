/*
 * Mutable display name and alias pair; only the display name has a getter.
 */
package com.torlarex.avatarslib.domain.model;

public  class AccountName {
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
