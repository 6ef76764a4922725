/*
 * Boolean preference LiveData that reads the plain stored boolean for its key on the prefs
 * executor, returning the default when the key is absent.
 */
package com.torlarex.storagelib.prefs.livedatautils.standardprefs;

import android.content.SharedPreferences;

import com.torlarex.storagelib.prefs.livedatautils.PrefsLiveData;

public class StandardBooleanPrefLiveData extends PrefsLiveData<Boolean> {

    public StandardBooleanPrefLiveData(SharedPreferences preferences, String prefKey, Boolean defaultValue) {
        super(preferences, prefKey, defaultValue);
    }

    @Override
    protected Boolean readValue() {
        return preferences.getBoolean(prefKey, defaultValue);
    }
}
