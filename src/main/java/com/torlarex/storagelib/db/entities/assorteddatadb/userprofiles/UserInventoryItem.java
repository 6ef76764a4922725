/*
 * Records one owned item: owner id, item name, item type, icon URL and equipped flag, with value
 * equality and hashing over all five.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.userprofiles;

import com.torlarex.storagelib.db.enums.PhoneNumberType;

import java.util.Objects;

public class UserInventoryItem {

    private long ownerId;
    private String itemName;
    private PhoneNumberType itemType;
    private String iconUrl;
    private boolean equipped;

    public String getIconUrl() {
        return iconUrl;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public PhoneNumberType getItemType() {
        return itemType;
    }

    public String getItemName() {
        return itemName;
    }

    public boolean isEquipped() {
        return equipped;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserInventoryItem that = (UserInventoryItem) o;
        // The primitive checks run first; itemName is then dereferenced directly, so this item
        // needs a non-null name, while iconUrl is compared null-safely and itemType by reference.
        // Items alike except for equipped compare unequal.
        return ownerId == that.ownerId && equipped == that.equipped && itemName.equals(that.itemName) && itemType == that.itemType && Objects.equals(iconUrl, that.iconUrl);
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setItemType(PhoneNumberType itemType) {
        this.itemType = itemType;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setEquipped(boolean equipped) {
        this.equipped = equipped;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal items share a hash code.
        return Objects.hash(ownerId, itemName, itemType, iconUrl, equipped);
    }
}
