/*
 * Binds the generic PrefsStore operations to the PermanentPrefsManager's secure prefs. It extends
 * PrefsStore directly, so getStorageKey and getStringOrNull are not available here.
 */
package com.torlarex.storagelib.datastores.prefs.permanentprefs.secureprefs;

import com.torlarex.storagelib.datastores.prefs.PrefsStore;
import com.torlarex.storagelib.prefs.datastores.permanentprefs.secureprefs.SecurePrefsStore;
import com.torlarex.storagelib.prefs.managers.PermanentPrefsManager;

public class PermanentSecurePrefsStore extends PrefsStore<SecurePrefsStore> {
    public PermanentSecurePrefsStore(PermanentPrefsManager permanentPrefsManager) {
        this.prefs = permanentPrefsManager.getSecurePrefs();
    }
}
