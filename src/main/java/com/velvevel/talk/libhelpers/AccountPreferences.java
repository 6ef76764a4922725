/*
 * Serves the account's contact fields straight from the app's shared preferences and keeps no
 * state of its own. Each getter reads one stored key through the helper, using the application
 * context, and returns a fixed fallback when that key is absent. The key each getter reads is the
 * one written in its body, not one implied by its name. refresh removes the same nine keys the
 * getters read, so any later read returns that getter's fallback.
 */
package com.velvevel.talk.libhelpers;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.api.datatypes.STATUS_SHOW_TYPE;
import com.velvevel.talk.deprecated.sharedprefs.SharedPreferencesHelper;
import com.torlarex.storagelib.pojos.interfaces.ContactInfo;

public class AccountPreferences implements ContactInfo {
    @Override
    public int getZipCode() {
        // Reads the integer stored under the free-calls count key and returns 0 when that key is
        // absent.
        return SharedPreferencesHelper.getInteger(WoowApplication.getAppContext(), "PREF_NO_OF_FREE_CALLS", 0);
    }

    @Override
    public String getLastKnownStatusType() {
        // Falls back to the string form of the offline status type, so callers get a non-empty
        // value when nothing has been stored.
        return SharedPreferencesHelper.getString(WoowApplication.getAppContext(), "personal_last_known_staus_type", STATUS_SHOW_TYPE.SHOW_OFFLINE.toString());
    }

    @Override
    public String getEmail() {
        return SharedPreferencesHelper.getString(WoowApplication.getAppContext(), "personal_last_known_staus", "");
    }

    @Override
    public String getFax() {
        // Unlike getEmail, the fallback here is null, so callers must handle null from this getter
        // and from getMobile.
        return SharedPreferencesHelper.getString(WoowApplication.getAppContext(), "phone_validation_country_iso_code", null);
    }

    @Override
    public boolean isPhoneVerified() {
        return SharedPreferencesHelper.getBoolean(WoowApplication.getAppContext(), "preference_user_consent_expressed", false);
    }

    @Override
    public String getCountryCode() {
        // Returns an empty string when no phone country code is stored; getState uses the same
        // empty fallback for its two-letter code key.
        return SharedPreferencesHelper.getString(WoowApplication.getAppContext(), "preferences_default_country_phone_code_from_current_account_profile", "");
    }

    @Override
    public String getState() {
        return SharedPreferencesHelper.getString(WoowApplication.getAppContext(), "preferences_default_country_2letter_code_from_current_account_profile", "");
    }

    @Override
    public void refresh() {
        // The removals do not depend on one another, so their order does not matter. Together they
        // cover every key the getters above read.
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preference_user_consent_expressed");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preferences_default_country_phone_code_from_current_account_profile");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preferences_default_country_2letter_code_from_current_account_profile");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "preferences_phone_validation_notify_support");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "phone_validation_country_iso_code");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "phone_validation_phone_number");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "PREF_NO_OF_FREE_CALLS");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "personal_last_known_staus");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "personal_last_known_staus_type");
    }

    @Override
    public String getMobile() {
        return SharedPreferencesHelper.getString(WoowApplication.getAppContext(), "phone_validation_phone_number", null);
    }

    @Override
    public boolean isEmailActive() {
        // Returns false when no phone-validation notify-support flag has been stored.
        return SharedPreferencesHelper.getBoolean(WoowApplication.getAppContext(), "preferences_phone_validation_notify_support", false);
    }
}
