/*
 * Binds a PrefsStore over DataPrefsStore to the first prefs object the permanent prefs manager
 * supplies, so the inherited helpers work on that object.
 */
package com.torlarex.storagelib.datastores.prefs.permanentprefs.standardprefs;

import com.torlarex.storagelib.datastores.prefs.PrefsStore;
import com.torlarex.storagelib.prefs.datastores.permanentprefs.standardprefs.DataPrefsStore;
import com.torlarex.storagelib.prefs.managers.PermanentPrefsManager;

public class AccountPrefsStore extends PrefsStore<DataPrefsStore> {

    public AccountPrefsStore(final PermanentPrefsManager permanentPrefsManager) {
        // The inherited prefs field is set here and nowhere else in this class, so every inherited
        // helper depends on the manager returning it.
        prefs = permanentPrefsManager.getFirstPrefs();
    }
}
