/*
 * Serves AccountInfo2 values from shared preferences, reading eleven keys through
 * SharedPreferencesHelper plus one counter from the preferences named jwe_counter on every call.
 * Several keys back two methods, one returning the stored value and one testing only that the key
 * exists. The call key backs getPhone and isConfirmed, general backs getHomeRegion and isVerified,
 * earnings backs getBiography and isMuted, network backs getNickname and isFrozen, awards backs
 * getAlias and isSubscribed, and install id backs getDisplayName and isPremium.
 */
package com.velvevel.talk.libhelpers;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.deprecated.sharedprefs.SharedPreferencesHelper;
import com.torlarex.storagelib.pojos.interfaces.AccountInfo2;

public class PreferencesStorage implements AccountInfo2 {
    @Override
    public String getAlias() {
        return SharedPreferencesHelper.getString(WoowApplication.getAppContext(), "PREF_AWARDS_CHANNEL_ID", "");
    }

    @Override
    public boolean isConfirmed() {
        // True whenever the call channel key exists, even if getPhone would return an empty
        // string.
        return SharedPreferencesHelper.containsKey(WoowApplication.getAppContext(), "PREF_CALL_CHANNEL_ID");
    }

    @Override
    public String getHomeRegion() {
        return SharedPreferencesHelper.getString(WoowApplication.getAppContext(), "PREF_GENERAL_CHANNEL_ID", "");
    }

    @Override
    public boolean isLocked() {
        // Reads the boolean value; isTemporary tests only that the same key exists, so a stored
        // false gives isLocked false but isTemporary true.
        return SharedPreferencesHelper.getBoolean(WoowApplication.getAppContext(), "SCHEDULED_BIRTHDAY_NOTIFICATIONS_ID_PREF_KEY", false);
    }

    @Override
    public boolean isMuted() {
        return SharedPreferencesHelper.containsKey(WoowApplication.getAppContext(), "PREF_EARNINGS_CHANNEL_ID");
    }

    @Override
    public String getNickname() {
        return SharedPreferencesHelper.getString(WoowApplication.getAppContext(), "PREF_NETWORK_CHANNEL_ID", "");
    }

    @Override
    public String getPhone() {
        return SharedPreferencesHelper.getString(WoowApplication.getAppContext(), "PREF_CALL_CHANNEL_ID", "");
    }

    @Override
    public String getSecondaryName() {
        // Reads the advertising id key; isTrusted reads the limited-tracking flag stored beside
        // it.
        return SharedPreferencesHelper.getString(WoowApplication.getAppContext(), "GOOGLE_ADVERTISING_ID_PREF_KEY_", "");
    }

    @Override
    public boolean isTrusted() {
        return SharedPreferencesHelper.getBoolean(WoowApplication.getAppContext(),
                "GOOGLE_ADVERTISING_LIMITED_TRACKING_PREF_KEY", false);
    }

    @Override
    public int getLevel() {
        // Read from the separate jwe_counter preferences under cnt_for_token, with 0 as the
        // default; clear empties that whole store.
        return SharedPreferencesHelper.getPreferences(WoowApplication.getAppContext(), "jwe_counter").getInt("cnt_for_token", 0);
    }

    @Override
    public boolean isVerified() {
        return SharedPreferencesHelper.containsKey(WoowApplication.getAppContext(), "PREF_GENERAL_CHANNEL_ID");
    }

    @Override
    public String getBiography() {
        return SharedPreferencesHelper.getString(WoowApplication.getAppContext(), "PREF_EARNINGS_CHANNEL_ID", "");
    }

    @Override
    public int getCount() {
        // Number stored under pref_log_no, with 0 as the default.
        return SharedPreferencesHelper.getInteger(WoowApplication.getAppContext(), "pref_log_no", 0);
    }

    @Override
    public boolean isFrozen() {
        return SharedPreferencesHelper.containsKey(WoowApplication.getAppContext(), "PREF_NETWORK_CHANNEL_ID");
    }

    @Override
    public void clear() {
        // These eleven removals cover every key that the other getters read through
        // SharedPreferencesHelper.
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "INSTALL_ID_PREF_ID");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "pref_log_no");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "GOOGLE_ADVERTISING_ID_PREF_KEY_");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "GOOGLE_ADVERTISING_LIMITED_TRACKING_PREF_KEY");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "SCHEDULED_BIRTHDAY_NOTIFICATIONS_ID_PREF_KEY");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "SCHEDULED_REMOVAL_OF_BIRTHDAY_NOTIFICATIONS_ID_PREF_KEY");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "PREF_GENERAL_CHANNEL_ID");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "PREF_EARNINGS_CHANNEL_ID");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "PREF_NETWORK_CHANNEL_ID");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "PREF_CALL_CHANNEL_ID");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "PREF_AWARDS_CHANNEL_ID");
        // Clears every entry in the jwe_counter preferences, not just cnt_for_token; apply updates
        // the in-memory values at once and writes them to disk asynchronously.
        SharedPreferencesHelper.getPreferences(WoowApplication.getAppContext(), "jwe_counter").edit().clear().apply();
    }

    @Override
    public boolean isOnline() {
        // Reads the removal-schedule flag's value; isVisible tests only whether the key is
        // present.
        return SharedPreferencesHelper.getBoolean(WoowApplication.getAppContext(), "SCHEDULED_REMOVAL_OF_BIRTHDAY_NOTIFICATIONS_ID_PREF_KEY", false);
    }

    @Override
    public boolean isPremium() {
        return SharedPreferencesHelper.containsKey(WoowApplication.getAppContext(), "INSTALL_ID_PREF_ID");
    }

    @Override
    public boolean isSubscribed() {
        return SharedPreferencesHelper.containsKey(WoowApplication.getAppContext(), "PREF_AWARDS_CHANNEL_ID");
    }

    @Override
    public boolean isTemporary() {
        return SharedPreferencesHelper.containsKey(WoowApplication.getAppContext(), "SCHEDULED_BIRTHDAY_NOTIFICATIONS_ID_PREF_KEY");
    }

    @Override
    public boolean isVisible() {
        return SharedPreferencesHelper.containsKey(WoowApplication.getAppContext(), "SCHEDULED_REMOVAL_OF_BIRTHDAY_NOTIFICATIONS_ID_PREF_KEY");
    }

    @Override
    public String getDisplayName() {
        return SharedPreferencesHelper.getString(WoowApplication.getAppContext(), "INSTALL_ID_PREF_ID", "");
    }
}
