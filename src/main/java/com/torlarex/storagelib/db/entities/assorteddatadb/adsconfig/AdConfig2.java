/*
 * Compares and hashes configurations by the placement group list and the version together, so two
 * configs match only when both agree.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Holds all placement groups together with a version.
 */
public class AdConfig2 {

    private List<PlacementGroup> groups;
    private long version;

    public AdConfig2(List<PlacementGroup> groups, long version) {
        // A null list becomes an empty ArrayList, so getGroups never returns null and hashCode
        // needs no null check. A non-null list is kept as the same object, so later changes to it
        // change equality and hash.
        this.groups = (groups == null) ? new ArrayList<>() : groups;
        this.version = version;
    }

    public List<PlacementGroup> getGroups() {
        return groups;
    }

    public long getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AdConfig2)) return false;
        AdConfig2 adConfig2 = (AdConfig2) o;
        return Objects.equals(groups, adConfig2.groups) &&
               version == adConfig2.version;
    }

    @Override
    public int hashCode() {
        int result = 31 + groups.hashCode();
        // Long.hashCode folds the high and low halves with XOR, so version 5 adds 5 to 31 times
        // the first result.
        result = 31 * result + Long.valueOf(version).hashCode();
        return result;
    }
}
