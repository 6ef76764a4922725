package com.torlarex.storagelib.datastores.prefs.permanentprefs.standardprefs;

import com.torlarex.storagelib.datastores.prefs.PrefsStore;
import com.torlarex.storagelib.prefs.datastores.permanentprefs.standardprefs.SettingsDataStore;
import com.torlarex.storagelib.prefs.managers.PermanentPrefsManager;

/**
 * The backing store is taken from the manager's third prefs when the object is built.
 */
public class SettingsPrefsStore extends PrefsStore<SettingsDataStore> {

    public SettingsPrefsStore(final PermanentPrefsManager permanentPrefsManager) {
        store = permanentPrefsManager.getThirdPrefs();
    }
}
