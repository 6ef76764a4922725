/*
 * Extends the backend PhoneNumber with a country resolved lazily from the inherited number field
 * and cached on first access. Formatting and the search form are delegated to UiUtils, and clone
 * copies the country as well.
 */
package com.velvevel.talk.pojos.webservice;

import com.torlarex.pojolib.backendapi.PhoneNumber;
import com.torlarex.pojolib.backendapi.country.CountryObject;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.utils.UiUtils;

public class PhoneNumberWithCountry extends PhoneNumber {

    private CountryObject countryObject;

    public CountryObject getCountryObject() {
        // The lookup runs only while no country is cached, so a failed lookup is tried again on
        // every call.
        if (countryObject == null && number != null) {
            countryObject = CountryRepository.getInstance().findCountryByPhone(number);
        }
        return countryObject;
    }

    @Override
    public PhoneNumberWithCountry clone() {
        PhoneNumberWithCountry clonedPhoneNumber = (PhoneNumberWithCountry) super.clone();
        if (clonedPhoneNumber == null) {
            return null;
        }
        if (countryObject != null) {
            // The country is cloned as well, so the copy does not share it with the original.
            clonedPhoneNumber.setCountryObject(countryObject.clone());
        }
        return clonedPhoneNumber;
    }

    public String getFormattedNumber() {
        String output = getNumber();
        // A leading + is added only when a country resolves from the number and the number lacks
        // one.
        if (getCountryObject() != null && !getNumber().startsWith("+")) {
            output = "+" + getNumber();
        }
        return UiUtils.formatPhoneNumber(output, false);
    }

    public String getSearchNumber() {
        return UiUtils.toSearchNumber(getNumber());
    }

    public void setCountryObject(CountryObject countryObject) {
        this.countryObject = countryObject;
    }
}
