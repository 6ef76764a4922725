/*
 * Supplies stored login data as an AuthSession by reading four shared-preference values: the
 * default username, password, country ISO code and count of failed logins with invalid
 * credentials. The values are read fresh on every getCredentials call, and clear removes the same
 * four keys.
 */
package com.velvevel.talk.libhelpers;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.deprecated.sharedprefs.SharedPreferencesHelper;
import com.torlarex.storagelib.pojos.interfaces.AuthSession;
import com.torlarex.storagelib.prefs.dso.PrefsRecord;

public class CredentialsStorage implements AuthSession {
    @Override
    public PrefsRecord getCredentials() {
        // Missing strings use an empty default, and a missing fail count uses 0.
        String username = SharedPreferencesHelper.getString(WoowApplication.getAppContext()
                , "com.nobelglobe.phone.android.default_username"
                , "");

        String password = SharedPreferencesHelper.getString(WoowApplication.getAppContext()
                , "com.nobelglobe.phone.android.default_password"
                , "");

        String countryCode = SharedPreferencesHelper.getString(WoowApplication.getAppContext()
                , "com.nobelglobe.phone.android.default_country_iso_code"
                , "");

        int failsCount = SharedPreferencesHelper.getInteger(WoowApplication.getAppContext()
                , "com.nobelglobe.phone.android.login_with_invalid_credentials_fail_count"
                , 0);

        // PrefsRecord fields are reused: key holds the username, value the password, group the
        // country code and size the fail count.
        PrefsRecord prefsRecord = new PrefsRecord();
        prefsRecord.setKey(username);
        prefsRecord.setValue(password);
        prefsRecord.setGroup(countryCode);
        prefsRecord.setSize(failsCount);

        return prefsRecord;
    }

    @Override
    public void clear() {
        // Removes every key read above, so a later getCredentials returns only the defaults.
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "com.nobelglobe.phone.android.default_username");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "com.nobelglobe.phone.android.default_password");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "com.nobelglobe.phone.android.default_country_iso_code");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "com.nobelglobe.phone.android.login_with_invalid_credentials_fail_count");
    }
}
