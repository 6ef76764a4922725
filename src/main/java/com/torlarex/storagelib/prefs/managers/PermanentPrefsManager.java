/*
 * Builds three standard preference stores and one secure store from the given context, passing the
 * concealer only to the secure store, and exposes each store through a getter. Unlike the
 * clearable manager, it has no method to clear them.
 */
package com.torlarex.storagelib.prefs.managers;

import android.content.Context;

import com.torlarex.commons.secure.AesConcealer;
import com.torlarex.storagelib.prefs.datastores.permanentprefs.secureprefs.SecurePrefsStore;
import com.torlarex.storagelib.prefs.datastores.permanentprefs.standardprefs.DataPrefsStore;
import com.torlarex.storagelib.prefs.datastores.permanentprefs.standardprefs.PermissionsPrefsStore;
import com.torlarex.storagelib.prefs.datastores.permanentprefs.standardprefs.SettingsPrefsStore;

public class PermanentPrefsManager extends PrefsManager {

    /**
     * These fields are private and assigned only in the constructor, so each getter returns the
     * instance built there for the manager's whole lifetime.
     */
    private DataPrefsStore firstPrefs;
    private PermissionsPrefsStore secondPrefs;
    private SettingsPrefsStore thirdPrefs;
    private SecurePrefsStore securePrefs;

    public PermanentPrefsManager(Context context, AesConcealer crypto) {
        firstPrefs = new DataPrefsStore(context);
        secondPrefs = new PermissionsPrefsStore(context);
        thirdPrefs = new SettingsPrefsStore(context);

        securePrefs = new SecurePrefsStore(context, crypto);
    }

    /* ------------ accessors ------------ */

    public DataPrefsStore getFirstPrefs() {
        return firstPrefs;
    }

    public PermissionsPrefsStore getSecondPrefs() {
        return secondPrefs;
    }

    public SettingsPrefsStore getThirdPrefs() {
        return thirdPrefs;
    }

    public SecurePrefsStore getSecurePrefs() {
        return securePrefs;
    }
    
}
