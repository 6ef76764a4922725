/*
 * Compares and hashes keys by placement and slot only, so the id field plays no part in equality.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig;

import com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.enums.AdLocation;

/**
 * Identifies a placement location and slot.
 */
public class PlacementKey {

    public long id;

    public AdLocation placement;

    public int slot;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PlacementKey)) return false;
        PlacementKey that = (PlacementKey) o;
        return placement.equals(that.placement) && slot == that.slot;
    }

    @Override
    public int hashCode() {
        // For slot 2 the hash is 31 times (31 plus the placement's hash) plus 2, so keys with the
        // same placement but different slots hash apart.
        int result = 31 + placement.hashCode();
        result = 31 * result + slot;
        return result;
    }
}
