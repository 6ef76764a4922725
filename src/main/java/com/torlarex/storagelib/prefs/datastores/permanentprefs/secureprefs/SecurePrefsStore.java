/*
 * A preferences store for "wow_prefs_permanent_secure" built on a superclass with the same simple
 * name. The superclass receives an AesConcealer, a reversed string and a reversed copy of
 * StorageKeys.KEY. The version entry is saved with both key and value passed through encryptKey
 * and encryptValue, and read back the same way. needsMigration reports true for every stored
 * version.
 */
package com.torlarex.storagelib.prefs.datastores.permanentprefs.secureprefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torlarex.commons.secure.AesConcealer;
import com.torlarex.pojolib.storage.constants.StorageKeys;
import com.torlarex.utillib.ByteArrayUtils;

@SuppressLint("ApplySharedPref")
public class SecurePrefsStore extends com.torlarex.storagelib.prefs.datastores.SecurePrefsStore {
    public SecurePrefsStore(Context context, AesConcealer encryptor) {
        super(
                context,
                encryptor,
                new StringBuffer("REPLACE_WITH_SECURE_PREFS_PASSWORD").reverse().toString(),
                ByteArrayUtils.reversedCopy(StorageKeys.KEY)
        );
    }

    @Override
    protected int readStoredVersion(SharedPreferences preferences) {
        // The lookup key must be produced by encryptKey("version"), exactly as migrate stores it;
        // otherwise the entry is not found and the version reads as 0.
        String version = decryptValue(
                preferences.getString(encryptKey("version"), null));
        return TextUtils.isEmpty(version) ? 0 : Integer.parseInt(version);
    }

    @Override
    protected int getLatestVersion() {
        return 1;
    }

    @Override
    protected SharedPreferences openPreferences() {
        return context.getSharedPreferences("wow_prefs_permanent_secure", Context.MODE_PRIVATE);
    }

    @Override
    protected boolean needsMigration(SharedPreferences oldPreferences, int storedVersion, int latestVersion) {
        // Both version arguments are ignored, so the answer is true even when version 1 is already
        // stored.
        return true;
    }

    @Override
    protected void migrate(SharedPreferences preferences) {
        preferences.edit().putString(encryptKey("version"), encryptValue(String.valueOf(1))).commit();
    }
}
