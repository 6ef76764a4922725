/*
 * Holds an icon URL string and an integer sort order behind plain accessors.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb;

public class ProfileIconDSO {
    private String iconUrl;
    private int sortOrder;
    public String getIconUrl() {
        return iconUrl;
    }
    public int getSortOrder() {
        return sortOrder;
    }
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
    /**
     * Sets only the URL; sortOrder stays 0 until it is set.
     */
    public ProfileIconDSO(String iconUrl){
        this.iconUrl = iconUrl;
    }

    public ProfileIconDSO(){}
}
