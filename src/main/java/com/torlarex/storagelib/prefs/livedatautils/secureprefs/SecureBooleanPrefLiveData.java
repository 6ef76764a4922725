/*
 * Boolean preference stored as an encrypted string; readValue decrypts the stored text and parses
 * it, falling back to the default when decryption yields nothing.
 */
package com.torlarex.storagelib.prefs.livedatautils.secureprefs;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torlarex.commons.secure.AesConcealer;
import com.torlarex.storagelib.prefs.livedatautils.SecurePrefsLiveData;

public class SecureBooleanPrefLiveData extends SecurePrefsLiveData<Boolean> {

    public SecureBooleanPrefLiveData(SharedPreferences preferences,
                                     String prefKey,
                                     Boolean defaultValue,
                                     AesConcealer crypto,
                                     String keyAlias) {

        super(preferences, prefKey, defaultValue, crypto, keyAlias);
    }

    @Override
    protected Boolean readValue() {
        String encrypted = preferences.getString(prefKey, null);
        String decrypted = decrypt(encrypted);

        // Null or empty decrypted text returns the default; otherwise Boolean.parseBoolean yields
        // true only for "true" in any letter case, so "yes" gives false.
        if(TextUtils.isEmpty(decrypted))
            return defaultValue.booleanValue();
        
        return Boolean.parseBoolean(decrypted);
    }
}
