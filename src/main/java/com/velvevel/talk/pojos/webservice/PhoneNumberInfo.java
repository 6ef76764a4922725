/*
 * Holds a phone number normalized to start with + together with the country that CountryRepository
 * finds for it, and checks the number with libphonenumber. The constructors set the number first
 * and then look up the country from the normalized value; a fallback country is used only when
 * that lookup fails. The checks parse the number against the country's ISO region, with different
 * default regions when no country is known.
 */
package com.velvevel.talk.pojos.webservice;

import android.content.Context;

import com.torlarex.pojolib.backendapi.country.CountryObject;
import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.pojos.country.CountryRepository;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

public class PhoneNumberInfo {

    private CountryObject country;

    private String number;

    public PhoneNumberInfo (String number){
        this.setNumber(number);

        // Leaves country null when no country matches the number; the checks then use their
        // default regions.
        country = CountryRepository.getInstance().findCountryByPhone(this.getNumber());
    }

    public PhoneNumberInfo (String number, CountryObject fallbackCountry){
        this.setNumber(number);

        // the country derived from the number takes precedence over the given one
        if ((country = CountryRepository.getInstance().findCountryByPhone(this.getNumber())) == null) {
            country = fallbackCountry;
        }
    }

    public String getNumber() {
        return number;
    }

    public CountryObject getCountry() {
        return country;
    }

    /**
     * With no country, the region comes from the stored profile default, or an empty string if
     * none is stored. A parse failure is logged and gives false instead of an exception.
     */
    public Boolean isValidNumber() {

        long start = System.currentTimeMillis();

        String n = new String(this.getNumber());

        String iso = country != null ? country.getIsoCode() : AppStorage.getInstance().getClearableStandardPrefsAltStore().readString("default_country_iso_code_from_profile", "");
        Phonenumber.PhoneNumber phoneNumber = null;
        try {
            phoneNumber = WoowApplication.getInstance().getPhoneNumberUtil().parse(n, iso);
        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
        }
        return phoneNumber != null ? WoowApplication.getInstance().getPhoneNumberUtil().isValidNumber(phoneNumber) : false;
    }

    /**
     * The context is not used; the result is the same as isValidNumber.
     */
    @Deprecated
    public Boolean isValidNumberLegacy(Context context) {
        return isValidNumber();
    }

    /**
     * Unlike isValidNumber, this falls back to the region "US". It returns the name of the
     * number's possibility check (IS_POSSIBLE, TOO_SHORT, TOO_LONG, ...), which the callers test,
     * or "" when parsing fails.
     */
    public String getNumberType() {

        long start = System.currentTimeMillis();

        PhoneNumberUtil phoneUtil = WoowApplication.getInstance().getPhoneNumberUtil();

        String n = new String(this.getNumber());

        String iso = country != null ? country.getIsoCode() : "US";
        Phonenumber.PhoneNumber phoneNumber = null;
        try {
            phoneNumber = phoneUtil.parse(n, iso);
        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
        }
        return phoneNumber != null ? phoneUtil.isPossibleNumberWithReason(phoneNumber).name() : "";
    }

    /**
     * Being final, it cannot be overridden, so the constructors always run this exact logic. It
     * prepends + when missing and then normalizes with WoowJid.normalizeNumber; for example, 4412
     * becomes +4412 before normalizing. A null number throws NullPointerException.
     */
    public final void setNumber(String number) {
        if (!number.startsWith("+"))
            number = "+" + number;

        this.number = WoowJid.normalizeNumber(number);

    }

    /**
     * The context is not used; this returns the same as isValidNumber.
     */
    public Boolean isValid(Context context) {
        return isValidNumber();
    }
}
