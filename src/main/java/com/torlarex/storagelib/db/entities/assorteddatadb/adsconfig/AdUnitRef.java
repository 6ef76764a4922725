/*
 * References an ad unit by unitId and an optional variant, comparing and hashing by both.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig;

import java.util.Objects;

public class AdUnitRef {

    public String unitId;
    public String variant; // nullable

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AdUnitRef)) return false;
        AdUnitRef that = (AdUnitRef) o;
        return unitId.equals(that.unitId) && Objects.equals(variant, that.variant);
    }

    @Override
    public int hashCode() {
        int result = 31 + unitId.hashCode();
        // A null variant adds 0, so unitId "a" with no variant hashes to (31 + 97) * 31 = 3968.
        result = 31 * result + (variant == null ? 0 : variant.hashCode());
        return result;
    }
}
