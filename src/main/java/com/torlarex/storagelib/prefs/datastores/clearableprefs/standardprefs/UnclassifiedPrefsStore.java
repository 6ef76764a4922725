/*
 * Copies account-related values from the session's account preferences object into
 * "wow_prefs_unclassified_data" and versions that file at 1. Below version 1, needsMigration runs
 * saveUnclassifiedData. That method commits nine values in one write and calls refresh on the
 * session object only after the commit succeeds. migrate then records the version as the string
 * "1".
 */
package com.torlarex.storagelib.prefs.datastores.clearableprefs.standardprefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.prefs.datastores.AbstractPrefsStore;

@SuppressLint("ApplySharedPref")
public class UnclassifiedPrefsStore extends AbstractPrefsStore {

    public UnclassifiedPrefsStore(Context context) {
        super(context);
    }

    // Copies the legacy unclassified values into these preferences.
    private boolean saveUnclassifiedData(SharedPreferences preferences_data_unclassified) {
        // No session account object means nothing to copy, and true is returned just as for a
        // successful copy.
        if (AppStorage.getInstance().getStorageConfig().getSessionData().getAccountPreferences() == null) {
            return true;
        }

        // Getters map to keys by position, e.g. isPhoneVerified goes to user_consent_expressed and
        // the int from getZipCode goes to no_of_free_calls.
        boolean userConsentExpressed = AppStorage.getInstance().getStorageConfig().getSessionData().getAccountPreferences().isPhoneVerified();
        String defaultCountryPrefixFromProfile = AppStorage.getInstance().getStorageConfig().getSessionData().getAccountPreferences().getCountryCode();
        String defaultCountryIsoCodeFromProfile = AppStorage.getInstance().getStorageConfig().getSessionData().getAccountPreferences().getState();
        boolean phoneValidationNotifySupport = AppStorage.getInstance().getStorageConfig().getSessionData().getAccountPreferences().isEmailActive();
        String phoneValidationCountryIsoCode = AppStorage.getInstance().getStorageConfig().getSessionData().getAccountPreferences().getFax();
        String phoneValidationPhoneNumber = AppStorage.getInstance().getStorageConfig().getSessionData().getAccountPreferences().getMobile();
        int noOfFreeCalls = AppStorage.getInstance().getStorageConfig().getSessionData().getAccountPreferences().getZipCode();
        String lastKnownStatus = AppStorage.getInstance().getStorageConfig().getSessionData().getAccountPreferences().getEmail();
        String lastKnownStatusType = AppStorage.getInstance().getStorageConfig().getSessionData().getAccountPreferences().getLastKnownStatusType();

        // All nine values go through one editor and one blocking commit, so either the whole batch
        // is written or false comes back. A null string value removes its key rather than storing
        // null.
        boolean success = preferences_data_unclassified.edit()
                .putBoolean("user_consent_expressed", userConsentExpressed)
                .putString("default_country_prefix_from_profile", defaultCountryPrefixFromProfile)
                .putString("default_country_iso_code_from_profile", defaultCountryIsoCodeFromProfile)
                .putBoolean("phone_validation_notify_support", phoneValidationNotifySupport)
                .putString("phone_validation_country_iso_code", phoneValidationCountryIsoCode)
                .putString("phone_validation_phone_number", phoneValidationPhoneNumber)
                .putInt("no_of_free_calls", noOfFreeCalls)
                .putString("last_known_status", lastKnownStatus)
                .putString("last_known_status_type", lastKnownStatusType)
                .commit();

        // refresh is reached only on a successful commit, so the session object stays as it was if
        // the write fails.
        if (success) {
            AppStorage.getInstance().getStorageConfig().getSessionData().getAccountPreferences().refresh();
        }
        return success;
    }

    @Override
    protected int readStoredVersion(SharedPreferences oldPreferences) {
        // Missing or empty version text reads as 0 and "1" reads as 1; non-numeric text makes
        // parseInt throw NumberFormatException.
        String version = oldPreferences.getString("version", null);
        return TextUtils.isEmpty(version) ? 0 : Integer.parseInt(version);
    }

    @Override
    protected int getLatestVersion() {
        return 1;
    }

    @Override
    protected SharedPreferences openPreferences() {
        return context.getSharedPreferences("wow_prefs_unclassified_data", Context.MODE_PRIVATE);
    }

    @Override
    protected boolean needsMigration(SharedPreferences oldPreferences, int storedVersion, int latestVersion) {
        // Only a stored version of 0 runs the copy; its result becomes the answer. Version 1 or
        // higher returns false without reading the session object.
        return storedVersion < 1 ? saveUnclassifiedData(oldPreferences) : false;
    }

    @Override
    protected void migrate(SharedPreferences preferences) {
        // Stamping "1" equals getLatestVersion, so a later readStoredVersion returns 1 and
        // needsMigration skips the copy.
        preferences.edit().putString("version", String.valueOf(1)).commit();
    }
}
