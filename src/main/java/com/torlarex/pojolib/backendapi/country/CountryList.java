/*
 * Holds a list of countries; with no SerializedName, Gson maps the field by its own name,
 * countryList.
 */
package com.torlarex.pojolib.backendapi.country;

import java.util.List;

public class CountryList {

    private List<CountryObject> countryList;

    public List<CountryObject> getCountryList() {
        return countryList;
    }

    public void setCountryList(List<CountryObject> countryList) {
        this.countryList = countryList;
    }


}
