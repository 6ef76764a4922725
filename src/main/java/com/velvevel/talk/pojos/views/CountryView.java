/*
 * Holds the selected country with its dial code and country code for observers; each setter stores
 * its value and calls dispatchUpdate only when its first optional flag is true, without comparing
 * against the old value.
 */
package com.velvevel.talk.pojos.views;

import com.torlarex.pojolib.backendapi.country.CountryObject;
import com.velvevel.talk.pojos.interfaces.UpdateNotifier;

public class CountryView extends UpdateNotifier<CountryView> {

    private CountryObject country;
    private String dialCode;
    private String countryCode;

    public CountryObject getCountry() {
        return country;
    }

    public String getDialCode() {
        return dialCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Leaves dialCode and countryCode untouched; each of the three values is set on its own.
     */
    public void setCountry(CountryObject value, boolean ...dispatchUpdate) {
        country = value;

        if(dispatchUpdate.length > 0 && dispatchUpdate[0]) {
            dispatchUpdate();
        }
    }

    public void setDialCode(String dialCode, boolean ...dispatchUpdate) {
        this.dialCode = dialCode;
        if(dispatchUpdate.length > 0 && dispatchUpdate[0]) {
            dispatchUpdate();
        }
    }

    public void setCountryCode(String countryCode, boolean ...dispatchUpdate) {
        this.countryCode = countryCode;
        if(dispatchUpdate.length > 0 && dispatchUpdate[0]) {
            dispatchUpdate();
        }
    }
}
