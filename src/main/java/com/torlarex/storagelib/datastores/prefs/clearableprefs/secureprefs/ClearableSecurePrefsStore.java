package com.torlarex.storagelib.datastores.prefs.clearableprefs.secureprefs;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.datastores.prefs.TypedPrefsStore;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;
import com.torlarex.storagelib.prefs.datastores.clearableprefs.secureprefs.ClearableSecurePrefs;
import com.torlarex.storagelib.prefs.managers.ClearablePrefsManager;

/**
 * Bound to the secure prefs of the clearable manager. This is a different object from the one
 * PermanentSecurePrefsStore uses.
 */
public class ClearableSecurePrefsStore extends TypedPrefsStore<ClearableSecurePrefs> {
    public ClearableSecurePrefsStore(ClearablePrefsManager clearablePrefsManager) {
        this.prefs = clearablePrefsManager.getSecurePrefs();
    }

    private Boolean hasValidCredentials(String str, String str2) throws Exception {
        return getString("username", str) && getString("password", str2) && hasKey("country_iso_code") && getInt("login_with_invalid_credentials_fail_count", 0);
    }

    /**
     * The steps in hasValidCredentials run left to right and stop at the first false. The combined
     * result goes to genericEntity, with no StorageEntity.
     */
    public void checkCredentials(final String str, final String str2, GenericEntity<Boolean> genericEntity) {
        ExecutorConfig.getInstance().execute(() -> hasValidCredentials(str, str2), ExecutorConfig.ExecutorType.PREFS, genericEntity, null);
    }
}
