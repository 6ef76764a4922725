/*
 * Preference LiveData that also carries an AesConcealer and a key alias, both checked at
 * construction, so subclasses can decrypt stored strings inside readValue.
 */
package com.torlarex.storagelib.prefs.livedatautils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torlarex.commons.secure.AesConcealer;

public abstract class SecurePrefsLiveData<T> extends PrefsLiveData<T> {

    protected AesConcealer crypto;
    protected String keyAlias;

    public SecurePrefsLiveData(SharedPreferences preferences,
                               String prefKey, T defaultValue,
                               AesConcealer crypto,
                               String keyAlias) {

        super(preferences, prefKey, defaultValue);

        // Throws IllegalArgumentException so decrypt never runs without a concealer or alias; the
        // superclass fields are already assigned when this check runs.
        if(crypto == null)
            throw new IllegalArgumentException("Prerequisites not met 1");
        
        this.crypto = crypto;

        if(TextUtils.isEmpty(keyAlias))
            throw new IllegalArgumentException("Prerequisites not met 2");

        this.keyAlias = keyAlias;
    }

    protected String decrypt(String data) {
        return crypto.decrypt(keyAlias, data);
    }
}
