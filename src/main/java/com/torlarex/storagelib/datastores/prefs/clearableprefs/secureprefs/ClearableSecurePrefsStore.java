/*
 * Exposes the ClearablePrefsManager's secure prefs and adds a background credential save. The save
 * writes the username and password, removes the stored country ISO code and resets the
 * failed-login count to 0. It runs on the PREFS executor, and only genericEntity receives the
 * result.
 */
package com.torlarex.storagelib.datastores.prefs.clearableprefs.secureprefs;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.datastores.prefs.TypedPrefsStore;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;
import com.torlarex.storagelib.prefs.datastores.clearableprefs.secureprefs.ClearableSecurePrefs;
import com.torlarex.storagelib.prefs.managers.ClearablePrefsManager;

public class ClearableSecurePrefsStore extends TypedPrefsStore<ClearableSecurePrefs> {
    public ClearableSecurePrefsStore(ClearablePrefsManager clearablePrefsManager) {
        this.prefs = clearablePrefsManager.getSecurePrefs();
    }

    /**
     * Each step is a blocking call on the executor thread. If the password write returns false,
     * country_iso_code stays and the fail count is not reset, although the username is already
     * written.
     */
    private Boolean saveCredentials(String username, String password) throws Exception {
        return setStringSync("username", username) && setStringSync("password", password) && removeSync("country_iso_code") && setIntSync("login_with_invalid_credentials_fail_count", 0);
    }

    /**
     * The steps in saveCredentials run left to right and stop at the first false. The combined
     * result goes to genericEntity, with no StorageEntity.
     */
    public void saveCredentialsAsync(final String username, final String password, GenericEntity<Boolean> genericEntity) {
        ExecutorConfig.getInstance().execute(() -> saveCredentials(username, password), ExecutorConfig.ExecutorType.PREFS, genericEntity, null);
    }
}
