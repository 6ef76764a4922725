package com.velvevel.talk.pojos.webservice;

import com.torlarex.pojolib.backendapi.country.CountryObject;
import com.velvevel.talk.utils.UiUtils;

public class PhoneContact{
    private CountryObject country;
    private String number;
    private String name;
    private String email;
    private boolean verified;

    /**
     * Returns the country of this number.
     */
    public CountryObject getCountry() {
        return country;
    }

    /**
     * Returns the formatted number for presentation to the user. If a country
     * is set, it adds a plus sign in front of the number if it does not already exist.
     */
    public String getFormattedNumber() {
        String formattedNumber = getNumber();
        // With a country set, "4412" becomes "+4412" before formatting. A number that already
        // starts with + is left unchanged.
        if (getCountry() != null && !getNumber().startsWith("+")) {
            formattedNumber = "+" + getNumber();
        }
        return UiUtils.formatPhoneInternational(formattedNumber, false);
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns the number of the phone number.
     */
    public String getNumber() {
        return number;
    }

    /**
     * Returns the name of the contact.
     * @return name of the contact.
     */
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object object) {
        // Contacts compare by number only, after UiUtils.normalizePhoneNumber on both sides.
        // Country, name, email and verified are ignored.
        if (object != null && object instanceof PhoneContact && number != null) {
            String normalizedNumber = UiUtils.normalizePhoneNumber(number);
            String normalizedOtherNumber = UiUtils.normalizePhoneNumber(((PhoneContact) object).getNumber());
            return normalizedNumber.equals(normalizedOtherNumber);
        } else if (object != null && object instanceof PhoneContact && number == null) {
            return ((PhoneContact) object).getNumber() == null;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the normalized number only, matching equals.
        if (number == null) {
            return 0;
        }
        String normalizedNumber = UiUtils.normalizePhoneNumber(number);
        return normalizedNumber != null ? normalizedNumber.hashCode() : 0;
    }

    public void setCountry(CountryObject country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    private android.net.Uri photoUri;

    /** The contact's name, or its number when it has none. */
    public String getNameToShow() {
        return name != null && !name.isEmpty() ? name : getFormattedNumber();
    }

    public android.net.Uri getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(android.net.Uri photoUri) {
        this.photoUri = photoUri;
    }
}
