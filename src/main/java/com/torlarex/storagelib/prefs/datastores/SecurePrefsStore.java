package com.torlarex.storagelib.prefs.datastores;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.torlarex.commons.secure.AesConcealer;
import com.torlarex.storagelib.prefs.livedatautils.secureprefs.SecureBooleanPrefLiveData;

/**
 * Preferences file whose keys and values are both encrypted. A key is encrypted with the fixed IV,
 * so the same key always maps to the same stored name; a value is encrypted with a random IV.
 * Numbers and booleans are kept as their string form.
 */
@SuppressLint("ApplySharedPref")
public abstract class SecurePrefsStore extends AbstractPrefsStore {

    protected AesConcealer encryptor;

    private final String password;

    private final byte[] keyIv;

    public SecurePrefsStore(Context context, AesConcealer encryptor, String password, byte[] keyIv) {
        super(context);
        this.encryptor = encryptor;
        this.password = password;
        this.keyIv = keyIv;
    }

    protected String encryptKey(String key) {
        return encryptor.encryptWithIv(password, keyIv, key);
    }

    protected String encryptValue(String value) {
        return encryptor.encrypt(password, value);
    }

    protected String decryptValue(String value) {
        return encryptor.decrypt(password, value);
    }

    /**
     * The name under which key is stored in the file.
     */
    public String getStorageKey(String key) {
        return encryptKey(key);
    }

    /**
     * The stored, still encrypted value of key, or defaultValue when there is none.
     */
    public String getStringRaw(String key, String defaultValue) {
        return getPreferences().getString(encryptKey(key), defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        String value = decryptValue(getStringRaw(key, null));
        return value == null ? defaultValue : value;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key, null);
        return TextUtils.isEmpty(value) ? defaultValue : Boolean.parseBoolean(value);
    }

    @Override
    public LiveData<Boolean> getBooleanLiveData(String key, boolean defaultValue) {
        return new SecureBooleanPrefLiveData(getPreferences(), encryptKey(key), defaultValue, encryptor, password);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        String value = getString(key, null);
        return TextUtils.isEmpty(value) ? defaultValue : Integer.parseInt(value);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        String value = getString(key, null);
        return TextUtils.isEmpty(value) ? defaultValue : Long.parseLong(value);
    }

    @Override
    public boolean setString(String key, String value) {
        return getPreferences().edit().putString(encryptKey(key), encryptValue(value)).commit();
    }

    @Override
    public boolean setBoolean(String key, boolean value) {
        return setString(key, String.valueOf(value));
    }

    @Override
    public boolean setInt(String key, int value) {
        return setString(key, String.valueOf(value));
    }

    @Override
    public boolean setLong(String key, long value) {
        return setString(key, String.valueOf(value));
    }

    @Override
    public boolean remove(String key) {
        return getPreferences().edit().remove(encryptKey(key)).commit();
    }

    @Override
    public boolean contains(String key) {
        return getPreferences().contains(encryptKey(key));
    }
}
