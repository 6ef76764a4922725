package com.torlarex.storagelib.prefs.livedatautils;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import com.torlarex.storagelib.ExecutorConfig;

/**
 * An abstract encapsulation of a preference.
 * Subclass this and implement {@link PrefsLiveData#readValue()} (executed on a background executor)
 * to reflect a preference in the UI
 *
 * @param <T> Strong type of the preference, example, String or Integer.
 */
public abstract class PrefsLiveData<T> extends LiveData<T> {

    protected SharedPreferences preferences;
    protected String prefKey;
    protected T defaultValue;

    public PrefsLiveData(SharedPreferences preferences, String prefKey, T defaultValue) {
        this.preferences = preferences;
        this.prefKey = prefKey;
        this.defaultValue = defaultValue;
    }

    private SharedPreferences.OnSharedPreferenceChangeListener changeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only changes to this instance's key trigger a refresh; other keys in the same file
            // and a null key never match.
            if (prefKey.equals(key)) {
                PrefsLiveData.triggerRefresh(PrefsLiveData.this);
            }
        }
    };

    private void refresh() {
        PrefsLiveData<T> localRef = this;
        // readValue runs on the PREFS executor and its result is handed to setValue, so subclasses
        // must not read preferences on the caller's thread.
        ExecutorConfig.getInstance().execute(this::readValue,
                ExecutorConfig.ExecutorType.PREFS,
                localRef::setValue,
                null);
    }

    /**
     * The method that must be implemented by the respective subclasses; it runs on the executor {@link ExecutorConfig.ExecutorType#PREFS}.
     * Read from preferences here and return the resulting value in the return statement
     *
     * @return The value for the preference that it holds
     */
    protected abstract T readValue();

    @Override
    protected void onActive() {
        super.onActive();
        // The listener is held only while observed. The immediate refresh picks up any change made
        // while the instance was inactive.
        preferences.registerOnSharedPreferenceChangeListener(changeListener);
        refresh();
    }

    @Override
    protected void onInactive() {
        // Mirrors onActive, so an unobserved instance keeps no listener on the preferences.
        preferences.unregisterOnSharedPreferenceChangeListener(changeListener);
        super.onInactive();
    }

    static void triggerRefresh(PrefsLiveData prefsLiveData) {
        prefsLiveData.refresh();
    }

}
