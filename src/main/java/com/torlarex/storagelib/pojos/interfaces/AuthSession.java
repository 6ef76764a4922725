package com.torlarex.storagelib.pojos.interfaces;

import com.torlarex.storagelib.prefs.dso.PrefsRecord;

/**
 * Legacy login credentials that ClearableSecurePrefs copies once into its encrypted preferences:
 * key is the username, value the password, group the country iso code and size the failed login
 * count. clear() drops the legacy values after the copy.
 */
public interface AuthSession {
    PrefsRecord getCredentials();

    void clear();
}
