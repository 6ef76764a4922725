/*
 * Binds a PrefsStore to the third prefs object that the permanent prefs manager supplies; the
 * constructor assigns it to the inherited prefs field.
 */
package com.torlarex.storagelib.datastores.prefs.permanentprefs.standardprefs;

import com.torlarex.storagelib.datastores.prefs.PrefsStore;

import com.torlarex.storagelib.prefs.managers.PermanentPrefsManager;

/**
 * The type argument is fully qualified because it has the same simple name as this class.
 */
public class SettingsPrefsStore extends PrefsStore<com.torlarex.storagelib.prefs.datastores.permanentprefs.standardprefs.SettingsPrefsStore> {

    public SettingsPrefsStore(final PermanentPrefsManager permanentPrefsManager) {
        prefs = permanentPrefsManager.getThirdPrefs();
    }
}
