/*
 * Holds an account's privacy choices as plain data: an account id plus one AccountPrivacyType for
 * each profile item, from username and names through contact details, location, profile text,
 * network, earnings, badges and birthday. Each item is read and written on its own through a
 * getter and setter pair. There is no validation, no default and no rule linking fields, so any
 * mix of values, null included, can be stored. Nothing in the class ties the settings to the
 * account id; callers keep that pairing.
 */
package com.velvevel.talk.pojos.ws;

import com.velvevel.talk.pojos.enums.AccountPrivacyType;

public class AccountPrivacySettings {
    /**
     * Identifies whose settings these are. It is stored as given, with no format check, and is
     * null until set.
     */
    private String                  accountId;
    /**
     * None of the AccountPrivacyType fields has an initializer, so each starts as null. A caller
     * reading a setting that was never assigned must handle null rather than assume a default
     * level.
     */
    private AccountPrivacyType      usernameSettings;
    private AccountPrivacyType      firstNameSettings;
    private AccountPrivacyType      lastNameSettings;
    private AccountPrivacyType      avatarSettings;
    private AccountPrivacyType      emailSettings;
    private AccountPrivacyType      phoneSettings;
    private AccountPrivacyType      specialEventsSettings;
    private AccountPrivacyType      genderSettings;
    private AccountPrivacyType      countrySettings;
    private AccountPrivacyType      citySettings;
    private AccountPrivacyType      timezoneSettings;
    private AccountPrivacyType      contactsSettings;
    private AccountPrivacyType      websiteSettings;
    private AccountPrivacyType      aboutMeSettings;
    private AccountPrivacyType      stateSettings;
    private AccountPrivacyType      languageSettings;
    private AccountPrivacyType      accountNetworkSettings;
    private AccountPrivacyType      earningsSettings;
    private AccountPrivacyType      badgesSettings;
    /**
     * The birthday is split into two settings, day-and-month and year, so the year can carry a
     * different AccountPrivacyType from the rest of the date.
     */
    private AccountPrivacyType      birthdayDayMonthSettings;
    private AccountPrivacyType      birthdayYearSettings;

    public String getAccountId() {
        return accountId;
    }

    /**
     * Replaces only the id and leaves every setting as it is. Reusing an instance for another
     * account therefore carries the old values over unless each setter is also called.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public AccountPrivacyType getUsernameSettings() {
        return usernameSettings;
    }

    /**
     * Each setter overwrites only its own field. Passing null returns that setting to the unset
     * state, which the matching getter then reports as null.
     */
    public void setUsernameSettings(AccountPrivacyType usernameSettings) {
        this.usernameSettings = usernameSettings;
    }

    public AccountPrivacyType getFirstNameSettings() {
        return firstNameSettings;
    }

    public void setFirstNameSettings(AccountPrivacyType firstNameSettings) {
        this.firstNameSettings = firstNameSettings;
    }

    public AccountPrivacyType getLastNameSettings() {
        return lastNameSettings;
    }

    public void setLastNameSettings(AccountPrivacyType lastNameSettings) {
        this.lastNameSettings = lastNameSettings;
    }

    public AccountPrivacyType getAvatarSettings() {
        return avatarSettings;
    }

    public void setAvatarSettings(AccountPrivacyType avatarSettings) {
        this.avatarSettings = avatarSettings;
    }

    public AccountPrivacyType getEmailSettings() {
        return emailSettings;
    }

    public void setEmailSettings(AccountPrivacyType emailSettings) {
        this.emailSettings = emailSettings;
    }

    public AccountPrivacyType getPhoneSettings() {
        return phoneSettings;
    }

    public void setPhoneSettings(AccountPrivacyType phoneSettings) {
        this.phoneSettings = phoneSettings;
    }

    public AccountPrivacyType getSpecialEventsSettings() {
        return specialEventsSettings;
    }

    public void setSpecialEventsSettings(AccountPrivacyType specialEventsSettings) {
        this.specialEventsSettings = specialEventsSettings;
    }

    public AccountPrivacyType getGenderSettings() {
        return genderSettings;
    }

    public void setGenderSettings(AccountPrivacyType genderSettings) {
        this.genderSettings = genderSettings;
    }

    public AccountPrivacyType getCountrySettings() {
        return countrySettings;
    }

    public void setCountrySettings(AccountPrivacyType countrySettings) {
        this.countrySettings = countrySettings;
    }

    public AccountPrivacyType getCitySettings() {
        return citySettings;
    }

    public void setCitySettings(AccountPrivacyType citySettings) {
        this.citySettings = citySettings;
    }

    public AccountPrivacyType getTimezoneSettings() {
        return timezoneSettings;
    }

    public void setTimezoneSettings(AccountPrivacyType timezoneSettings) {
        this.timezoneSettings = timezoneSettings;
    }

    public AccountPrivacyType getContactsSettings() {
        return contactsSettings;
    }

    public void setContactsSettings(AccountPrivacyType contactsSettings) {
        this.contactsSettings = contactsSettings;
    }

    public AccountPrivacyType getWebsiteSettings() {
        return websiteSettings;
    }

    public void setWebsiteSettings(AccountPrivacyType websiteSettings) {
        this.websiteSettings = websiteSettings;
    }

    public AccountPrivacyType getAboutMeSettings() {
        return aboutMeSettings;
    }

    public void setAboutMeSettings(AccountPrivacyType aboutMeSettings) {
        this.aboutMeSettings = aboutMeSettings;
    }

    public AccountPrivacyType getStateSettings() {
        return stateSettings;
    }

    public void setStateSettings(AccountPrivacyType stateSettings) {
        this.stateSettings = stateSettings;
    }

    public AccountPrivacyType getLanguageSettings() {
        return languageSettings;
    }

    public void setLanguageSettings(AccountPrivacyType languageSettings) {
        this.languageSettings = languageSettings;
    }

    public AccountPrivacyType getAccountNetworkSettings() {
        return accountNetworkSettings;
    }

    public void setAccountNetworkSettings(AccountPrivacyType accountNetworkSettings) {
        this.accountNetworkSettings = accountNetworkSettings;
    }

    public AccountPrivacyType getEarningsSettings() {
        return earningsSettings;
    }

    public void setEarningsSettings(AccountPrivacyType earningsSettings) {
        this.earningsSettings = earningsSettings;
    }

    public AccountPrivacyType getBadgesSettings() {
        return badgesSettings;
    }

    public void setBadgesSettings(AccountPrivacyType badgesSettings) {
        this.badgesSettings = badgesSettings;
    }

    public AccountPrivacyType getBirthdayDayMonthSettings() {
        return birthdayDayMonthSettings;
    }

    public void setBirthdayDayMonthSettings(AccountPrivacyType birthdayDayMonthSettings) {
        this.birthdayDayMonthSettings = birthdayDayMonthSettings;
    }

    public AccountPrivacyType getBirthdayYearSettings() {
        return birthdayYearSettings;
    }

    public void setBirthdayYearSettings(AccountPrivacyType birthdayYearSettings) {
        this.birthdayYearSettings = birthdayYearSettings;
    }
}
