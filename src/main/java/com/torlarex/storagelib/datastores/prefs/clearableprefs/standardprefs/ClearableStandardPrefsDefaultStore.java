/*
 * Binds the generic PrefsStore operations to the ClearablePrefsManager's primary prefs, a
 * UiStatePrefsStore. It adds no methods of its own.
 */
package com.torlarex.storagelib.datastores.prefs.clearableprefs.standardprefs;

import com.torlarex.storagelib.datastores.prefs.PrefsStore;
import com.torlarex.storagelib.prefs.datastores.clearableprefs.standardprefs.UiStatePrefsStore;
import com.torlarex.storagelib.prefs.managers.ClearablePrefsManager;

public class ClearableStandardPrefsDefaultStore extends PrefsStore<UiStatePrefsStore> {
    public ClearableStandardPrefsDefaultStore(ClearablePrefsManager clearablePrefsManager) {
        this.prefs = clearablePrefsManager.getPrimaryPrefs();
    }
}
