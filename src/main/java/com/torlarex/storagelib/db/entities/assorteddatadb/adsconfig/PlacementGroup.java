/*
 * Groups ad units under one placement key, comparing by the key and by the unit list in order.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig;

import java.util.List;
import java.util.Objects;

/**
 * A placement key together with its ad units.
 */
public class PlacementGroup {

    public PlacementKey key;

    public List<AdUnit2> units;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PlacementGroup)) return false;
        PlacementGroup that = (PlacementGroup) o;
        // key must be non-null because its equals and hashCode are called directly. units may be
        // null, and in that case it adds 0 to the hash.
        return key.equals(that.key) && Objects.equals(units, that.units);
    }

    @Override
    public int hashCode() {
        int result = 31 + key.hashCode();
        result = 31 * result + (units == null ? 0 : units.hashCode());
        return result;
    }
}
