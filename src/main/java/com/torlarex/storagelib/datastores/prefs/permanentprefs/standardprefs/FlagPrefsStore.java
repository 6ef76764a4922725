package com.torlarex.storagelib.datastores.prefs.permanentprefs.standardprefs;

import com.torlarex.storagelib.datastores.prefs.PrefsStore;
import com.torlarex.storagelib.prefs.datastores.permanentprefs.standardprefs.PermissionsPrefsStore;
import com.torlarex.storagelib.prefs.managers.PermanentPrefsManager;

public class FlagPrefsStore extends PrefsStore<PermissionsPrefsStore> {

    /**
     * Backed by the manager's second prefs.
     */
    public FlagPrefsStore(final PermanentPrefsManager permanentPrefsManager) {
        prefs = permanentPrefsManager.getSecondPrefs();
    }

    /**
     * Not a read-only check: each call with a known key calls setBoolean(key, true), and the
     * answer is the negation of that call's result.
     */
    public boolean isPending(String key) {

        // Only keys known to this store can be pending.
        if (hasKeyDefault(key)) {
            return !prefs.setBoolean(key, true);
        }

        return false;
    }

    /**
     * True when a result was stored for the permission and it was not granted.
     */
    public boolean wasPermissionDenied(String key) {
        return hasKeyDefault(key) && !readBoolean(key, true);
    }
}
