/*
 * Holds one display name, set only through the constructor and read back by its getter; the
 * no-argument constructor leaves it null.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb;

public class DisplayNameDSO {
    private String displayName;
    public String getDisplayName(){
        return displayName;
    }
    public DisplayNameDSO(String displayName){
    this.displayName = displayName;
    }
    public DisplayNameDSO(){}
}
