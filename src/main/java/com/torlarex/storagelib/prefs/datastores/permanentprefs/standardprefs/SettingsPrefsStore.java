/*
 * Copies two key-value maps from the session's notification preferences object into
 * "wow_prefs_settings", keeping each map key as the preference key, and versions that file at 1.
 * Below version 1, needsMigration runs saveSettings. That method batches every entry into one
 * editor, commits once, and calls refresh on the session object only after the commit succeeds.
 */
package com.torlarex.storagelib.prefs.datastores.permanentprefs.standardprefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.prefs.datastores.AbstractPrefsStore;

import java.util.Map;

@SuppressLint("ApplySharedPref")
public class SettingsPrefsStore extends AbstractPrefsStore {

    public SettingsPrefsStore(Context context) {
        super(context);
    }

    // Copies the legacy settings maps into these preferences.
    private boolean saveSettings(SharedPreferences oldPreferences) {
        // A null session object means nothing to copy, and true is returned as for a successful
        // copy.
        if (AppStorage.getInstance().getStorageConfig().getSessionData().getNotificationPreferences() == null) {
            return true;
        }
        SharedPreferences.Editor preferencesEditor = oldPreferences.edit();

        // Each boolean map entry becomes a boolean preference under the same key. A null map is
        // skipped, but a null Boolean value throws NullPointerException when unboxed for
        // putBoolean.
        Map<String, Boolean> booleanValues = AppStorage.getInstance().getStorageConfig().getSessionData().getNotificationPreferences().getFlagAttributes();

        if (booleanValues != null) {
            for (Map.Entry<String, Boolean> entry : booleanValues.entrySet()) {
                preferencesEditor.putBoolean(entry.getKey(), entry.getValue());
            }
        }

        // String entries likewise keep their keys; a null value given to putString removes that
        // key instead of storing it.
        Map<String, String> stringValues = AppStorage.getInstance().getStorageConfig().getSessionData().getNotificationPreferences().getStringAttributes();

        if (stringValues != null) {
            for (Map.Entry<String, String> entry : stringValues.entrySet()) {
                preferencesEditor.putString(entry.getKey(), entry.getValue());
            }
        }

        // When both maps are null or empty, the commit writes no changes and usually returns true,
        // so refresh still runs.
        boolean success = preferencesEditor.commit();
        if (success) {
            AppStorage.getInstance().getStorageConfig().getSessionData().getNotificationPreferences().refresh();
        }
        return success;
    }

    @Override
    protected int readStoredVersion(SharedPreferences oldPreferences) {
        String version = oldPreferences.getString("version", null);
        return TextUtils.isEmpty(version) ? 0 : Integer.parseInt(version);
    }

    @Override
    protected int getLatestVersion() {
        return 1;
    }

    @Override
    protected SharedPreferences openPreferences() {
        return context.getSharedPreferences("wow_prefs_settings", Context.MODE_PRIVATE);
    }

    @Override
    protected boolean needsMigration(SharedPreferences oldPreferences, int storedVersion, int latestVersion) {
        // Version 0 runs the copy and returns its result. Version 1 or higher returns false and
        // leaves the session data untouched.
        return storedVersion < 1 ? saveSettings(oldPreferences) : false;
    }

    @Override
    protected void migrate(SharedPreferences preferences) {
        // The version is written as a string, matching the parseInt in readStoredVersion, and kept
        // equal to getLatestVersion so the copy does not run again.
        preferences.edit().putString("version", String.valueOf(1)).commit();
    }
}
