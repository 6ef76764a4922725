/*
 * Pairs one UserProfile2 with its list of UserInventoryItems, comparing and hashing by both.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.userprofiles;

import java.util.List;
import java.util.Objects;

public class UserProfileBundle {
    private UserProfile2 profile;

    private List<UserInventoryItem> items;

    public List<UserInventoryItem> getItems() {
        return items;
    }

    public UserProfile2 getProfile() {
        return profile;
    }

    public void setItems(List<UserInventoryItem> items) {
        this.items = items;
    }

    public void setProfile(UserProfile2 profile) {
        this.profile = profile;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserProfileBundle that = (UserProfileBundle) o;
        // Profiles compare through UserProfile2.equals and lists pairwise in order, so the same
        // items in another order make bundles unequal; either part may be null, and two nulls
        // match.
        return Objects.equals(profile, that.profile) && Objects.equals(items, that.items);
    }

    @Override
    public int hashCode() {
        return Objects.hash(profile, items);
    }
}
