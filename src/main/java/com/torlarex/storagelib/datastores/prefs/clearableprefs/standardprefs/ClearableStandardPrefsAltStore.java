/*
 * Binds the generic PrefsStore operations to the ClearablePrefsManager's tertiary prefs, an
 * UnclassifiedPrefsStore. It adds no methods of its own.
 */
package com.torlarex.storagelib.datastores.prefs.clearableprefs.standardprefs;

import com.torlarex.storagelib.datastores.prefs.PrefsStore;
import com.torlarex.storagelib.prefs.datastores.clearableprefs.standardprefs.UnclassifiedPrefsStore;
import com.torlarex.storagelib.prefs.managers.ClearablePrefsManager;

public class ClearableStandardPrefsAltStore extends PrefsStore<UnclassifiedPrefsStore> {
    public ClearableStandardPrefsAltStore(ClearablePrefsManager clearablePrefsManager) {
        this.prefs = clearablePrefsManager.getTertiaryPrefs();
    }
}
