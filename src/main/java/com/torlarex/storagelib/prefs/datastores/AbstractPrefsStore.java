package com.torlarex.storagelib.prefs.datastores;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import com.torlarex.storagelib.prefs.livedatautils.standardprefs.StandardBooleanPrefLiveData;

/**
 * One preferences file. The file is opened on first use; at that point the subclass reads the
 * stored version, and when needsMigration answers true, migrate stamps the new version. Writes use
 * commit(), so each setter reports whether the value reached the file.
 */
@SuppressLint("ApplySharedPref")
public abstract class AbstractPrefsStore {

    protected Context context;

    private SharedPreferences preferences;

    public AbstractPrefsStore(Context context) {
        this.context = context;
    }

    protected abstract int readStoredVersion(SharedPreferences preferences);

    protected abstract int getLatestVersion();

    protected abstract SharedPreferences openPreferences();

    protected abstract boolean needsMigration(SharedPreferences preferences, int storedVersion, int latestVersion);

    protected abstract void migrate(SharedPreferences preferences);

    /**
     * Opened lazily rather than in the constructor, so subclass fields set after super() are ready
     * when the version check and the legacy copy run.
     */
    protected synchronized SharedPreferences getPreferences() {
        if (preferences == null) {
            SharedPreferences opened = openPreferences();
            if (needsMigration(opened, readStoredVersion(opened), getLatestVersion())) {
                migrate(opened);
            }
            preferences = opened;
        }
        return preferences;
    }

    /**
     * Puts the value only when isAllowed is true; a null value then removes the key.
     */
    protected void putStringIfAllowed(SharedPreferences.Editor editor, boolean isAllowed, String key, String value) {
        if (isAllowed) {
            editor.putString(key, value);
        }
    }

    protected void putBooleanIfAllowed(SharedPreferences.Editor editor, boolean isAllowed, String key, boolean value) {
        if (isAllowed) {
            editor.putBoolean(key, value);
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public LiveData<Boolean> getBooleanLiveData(String key, boolean defaultValue) {
        return new StandardBooleanPrefLiveData(getPreferences(), key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public boolean setBoolean(String key, boolean value) {
        return getPreferences().edit().putBoolean(key, value).commit();
    }

    public boolean setInt(String key, int value) {
        return getPreferences().edit().putInt(key, value).commit();
    }

    public boolean setLong(String key, long value) {
        return getPreferences().edit().putLong(key, value).commit();
    }

    public boolean setString(String key, String value) {
        return getPreferences().edit().putString(key, value).commit();
    }

    public boolean remove(String key) {
        return getPreferences().edit().remove(key).commit();
    }

    public boolean contains(String key) {
        return getPreferences().contains(key);
    }

    /**
     * Empties the whole file, the version entry included.
     */
    public boolean clearAll() {
        return getPreferences().edit().clear().commit();
    }
}
