/*
 * Carries permission flags from the session's permission storage object into
 * "wow_prefs_permissions" as permission-named boolean keys, and versions that file at 1. Below
 * version 1, needsMigration runs savePermissionState. That method adds a true entry for each flag
 * that is set, commits once, and clears the session object only after a successful commit. migrate
 * records the version as the string "1".
 */
package com.torlarex.storagelib.prefs.datastores.permanentprefs.standardprefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.prefs.datastores.AbstractPrefsStore;

@SuppressLint("ApplySharedPref")
public class PermissionsPrefsStore extends AbstractPrefsStore {

    public PermissionsPrefsStore(Context context) {
        super(context);
    }

    /**
     * A false flag writes nothing at all, so any value already in the file for that key stays as
     * it was. Only a true flag stores true under the given key.
     */
    private void putPermissionIfGranted(SharedPreferences.Editor editor, boolean isAllowed,
                                        String PERMISSION) {
        if (!isAllowed) return;

        editor.putBoolean(PERMISSION, true);
    }

    // Copies the legacy permission flags into these preferences.
    private boolean savePermissionState(SharedPreferences oldPreferences) {
        // A null permission object means nothing to copy, and true is returned as for a successful
        // copy.
        if (AppStorage.getInstance().getStorageConfig().getSessionData().getPermissionStorage() == null) {
            return true;
        }

        // All eight conditional puts share this editor, so they are written together by the single
        // commit below.
        SharedPreferences.Editor editor = oldPreferences.edit();

        // Flags map to keys by position, e.g. isAdsEnabled to camera and isPushEnabled to
        // access_fine_location. With every flag false the commit writes no changes, and the
        // session object is still cleared if the commit succeeds.
        putPermissionIfGranted(
                editor,
                AppStorage.getInstance().getStorageConfig().getSessionData().getPermissionStorage().isAdsEnabled(),
                "camera");

        putPermissionIfGranted(
                editor,
                AppStorage.getInstance().getStorageConfig().getSessionData().getPermissionStorage().isPushEnabled(),
                "access_fine_location");

        putPermissionIfGranted(
                editor,
                AppStorage.getInstance().getStorageConfig().getSessionData().getPermissionStorage().isSyncEnabled(),
                "write_contacts");

        putPermissionIfGranted(
                editor,
                AppStorage.getInstance().getStorageConfig().getSessionData().getPermissionStorage().isOfflineEnabled(),
                "read_contacts");

        putPermissionIfGranted(
                editor,
                AppStorage.getInstance().getStorageConfig().getSessionData().getPermissionStorage().isDarkModeEnabled(),
                "record_audio");

        putPermissionIfGranted(
                editor,
                AppStorage.getInstance().getStorageConfig().getSessionData().getPermissionStorage().isTelemetryEnabled(),
                "read_phone_state");

        putPermissionIfGranted(
                editor,
                AppStorage.getInstance().getStorageConfig().getSessionData().getPermissionStorage().isChatEnabled(),
                "read_external_storage");

        putPermissionIfGranted(
                editor,
                AppStorage.getInstance().getStorageConfig().getSessionData().getPermissionStorage().isGiftingEnabled(),
                "write_external_storage");

        // The blocking commit returns false if the write fails, and that false becomes
        // needsMigration's answer.
        boolean success = editor.commit();

        // The session object is cleared only on success, so a failed commit leaves its flags
        // available.
        if (success) {
            AppStorage.getInstance().getStorageConfig().getSessionData().getPermissionStorage().clear();
        }
        return success;
    }

    @Override
    protected int readStoredVersion(SharedPreferences oldPreferences) {
        // An absent or empty version reads as 0 and "1" reads as 1; non-numeric text throws
        // NumberFormatException.
        String version = oldPreferences.getString("version", null);
        return TextUtils.isEmpty(version) ? 0 : Integer.parseInt(version);
    }

    @Override
    protected int getLatestVersion() {
        return 1;
    }

    @Override
    protected SharedPreferences openPreferences() {
        return context.getSharedPreferences("wow_prefs_permissions", Context.MODE_PRIVATE);
    }

    @Override
    protected boolean needsMigration(SharedPreferences oldPreferences, int storedVersion, int latestVersion) {
        // Only version 0 runs the copy and returns its result. Version 1 or higher returns false
        // without touching the session object.
        return storedVersion < 1 ? savePermissionState(oldPreferences) : false;
    }

    @Override
    protected void migrate(SharedPreferences preferences) {
        // Storing "1" matches getLatestVersion, so later reads of the version skip the copy.
        preferences.edit().putString("version", String.valueOf(1)).commit();
    }
}
