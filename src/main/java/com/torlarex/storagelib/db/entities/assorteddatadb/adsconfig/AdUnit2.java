/*
 * Defines an ad unit whose equality uses only priority, network, format and unit. Two units that
 * differ only in id or campaignId therefore count as equal and share a hash code.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig;

import com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.enums.AdFormat2;
import com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.enums.AdNetwork;

/**
 * A single ad unit with its priority, network, format and unit reference.
 */
public class AdUnit2 {

    public long id;

    public long campaignId;

    public int priority;

    public AdNetwork network;

    public AdFormat2 format;

    public AdUnitRef unit;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AdUnit2)) return false;
        AdUnit2 adUnit = (AdUnit2) o;
        // network and format are enum values, so == compares them correctly; unit must be non-null
        // here because its equals is called directly.
        return priority == adUnit.priority &&
                network == adUnit.network &&
                format == adUnit.format &&
                unit.equals(adUnit.unit);
    }

    @Override
    public int hashCode() {
        // Example: priority 2 starts the hash at 33, then network, format and unit are each folded
        // in as 31 times the running value plus their own hash.
        int result = 31 + priority;
        result = 31 * result + network.hashCode();
        result = 31 * result + format.hashCode();
        result = 31 * result + unit.hashCode();
        return result;
    }
}
