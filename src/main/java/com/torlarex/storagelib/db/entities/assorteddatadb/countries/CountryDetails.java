package com.torlarex.storagelib.db.entities.assorteddatadb.countries;

import java.util.List;

/**
 * A country with its phone prefixes.
 */
public class CountryDetails {

    private Country country;
    private List<CountryRegion> regions;

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public List<CountryRegion> getRegions() {
        return regions;
    }

    public void setRegions(List<CountryRegion> regions) {
        this.regions = regions;
    }
}
