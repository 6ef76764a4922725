package com.torlarex.storagelib.pojos.interfaces;

/**
 * Legacy account values that UnclassifiedPrefsStore copies once into its own preferences. refresh()
 * drops the legacy values after the copy.
 */
public interface ContactInfo {
    int getZipCode();

    String getLastKnownStatusType();

    String getEmail();

    String getFax();

    boolean isPhoneVerified();

    String getCountryCode();

    String getState();

    void refresh();

    String getMobile();

    boolean isEmailActive();
}
