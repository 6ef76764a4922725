package com.torlarex.storagelib.prefs.datastores.clearableprefs.secureprefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torlarex.commons.secure.AesConcealer;
import com.torlarex.pojolib.storage.constants.StorageKeys;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.pojos.interfaces.AuthSession;
import com.torlarex.storagelib.prefs.dso.PrefsRecord;
import com.torlarex.storagelib.prefs.datastores.SecurePrefsStore;
import com.torlarex.utillib.ByteArrayUtils;

/**
 * Encrypted preferences that a logout may wipe: the login credentials and what else is kept
 * here. On first use the legacy credentials are copied in once.
 */
@SuppressLint("ApplySharedPref")
public class ClearableSecurePrefs extends SecurePrefsStore {

    public ClearableSecurePrefs(Context context, AesConcealer encryptor) {
        super(
                context,
                encryptor,
                new StringBuffer("REPLACE_WITH_SECURE_PREFS_PASSWORD").reverse().toString(),
                ByteArrayUtils.reversedCopy(StorageKeys.KEY)
        );
    }

    // Copies the legacy credentials into these preferences.
    private boolean saveCredentials(SharedPreferences oldPreferences) {
        AuthSession credentialsStorage = AppStorage.getInstance().getStorageConfig().getSessionData().getCredentialsStorage();
        // No legacy credentials count as success, with nothing written.
        if (credentialsStorage == null) {
            return true;
        }
        PrefsRecord credentials = credentialsStorage.getCredentials();
        boolean success = oldPreferences.edit()
                .putString(encryptKey("username"), encryptValue(credentials.getKey()))
                .putString(encryptKey("password"), encryptValue(credentials.getValue()))
                .putString(encryptKey("country_iso_code"), encryptValue(credentials.getGroup()))
                .putString(encryptKey("login_with_invalid_credentials_fail_count"), encryptValue(String.valueOf(credentials.getSize())))
                .commit();
        if (success) {
            credentialsStorage.clear();
        }
        return success;
    }

    /**
     * Empties this file when clearCredentials is true; otherwise keeps it and answers true.
     */
    public boolean clearCredentials(boolean clearCredentials) {
        if (!clearCredentials) {
            return true;
        }
        return clearAll();
    }

    @Override
    protected int readStoredVersion(SharedPreferences preferences) {
        String version = decryptValue(preferences.getString(encryptKey("version"), null));
        return TextUtils.isEmpty(version) ? 0 : Integer.parseInt(version);
    }

    @Override
    protected int getLatestVersion() {
        return 1;
    }

    @Override
    protected SharedPreferences openPreferences() {
        return context.getSharedPreferences("wow_prefs_clearable_secure", Context.MODE_PRIVATE);
    }

    @Override
    protected boolean needsMigration(SharedPreferences oldPreferences, int storedVersion, int latestVersion) {
        return storedVersion < 1 ? saveCredentials(oldPreferences) : false;
    }

    @Override
    protected void migrate(SharedPreferences preferences) {
        preferences.edit().putString(encryptKey("version"), encryptValue(String.valueOf(1))).commit();
    }
}
