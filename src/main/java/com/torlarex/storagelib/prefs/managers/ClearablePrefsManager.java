/*
 * Groups three standard preference stores and one secure store, all built from the same context,
 * with only the secure store taking the concealer. clearAll clears them in a fixed order and
 * reports success only if every step returns true. The accessors hand out the instances made in
 * the constructor.
 */
package com.torlarex.storagelib.prefs.managers;

import android.content.Context;

import com.torlarex.commons.secure.AesConcealer;
import com.torlarex.storagelib.prefs.datastores.clearableprefs.secureprefs.ClearableSecurePrefs;
import com.torlarex.storagelib.prefs.datastores.clearableprefs.standardprefs.OnboardingPrefsStore;
import com.torlarex.storagelib.prefs.datastores.clearableprefs.standardprefs.UiStatePrefsStore;
import com.torlarex.storagelib.prefs.datastores.clearableprefs.standardprefs.UnclassifiedPrefsStore;

public class ClearablePrefsManager extends PrefsManager {

    private UnclassifiedPrefsStore tertiaryPrefs;
    private ClearableSecurePrefs securePrefs;
    private UiStatePrefsStore primaryPrefs;
    private OnboardingPrefsStore secondaryPrefs;

    public ClearablePrefsManager(Context context, AesConcealer crypto) {
        primaryPrefs = new UiStatePrefsStore(context);
        secondaryPrefs = new OnboardingPrefsStore(context);
        tertiaryPrefs = new UnclassifiedPrefsStore(context);

        securePrefs = new ClearableSecurePrefs(context, crypto);
    }

    /**
     * Uses short-circuit &&, so if one store's clearAll returns false the later stores are not
     * cleared; for example, a failed clear of the second store leaves the third store and the
     * secure store untouched. The flag is passed to clearCredentials unchanged.
     */
    public boolean clearAll(boolean clearCredentials) {
        return primaryPrefs.clearAll()
                && secondaryPrefs.clearAll()
                && tertiaryPrefs.clearAll()
                && securePrefs.clearCredentials(clearCredentials);
    }

    /* ------------ accessors ------------ */

    public UiStatePrefsStore getPrimaryPrefs() {
        return primaryPrefs;
    }

    public OnboardingPrefsStore getSecondaryPrefs() {
        return secondaryPrefs;
    }

    public UnclassifiedPrefsStore getTertiaryPrefs() {
        return tertiaryPrefs;
    }

    public ClearableSecurePrefs getSecurePrefs() {
        return securePrefs;
    }

}
