/*
 * Moves values from the session's preferences storage object into "wow_prefs_permanent_data" and
 * versions that file at 1. saveDataState writes four values directly and hands seven more to the
 * inherited putStringIfAllowed and putBooleanIfAllowed, each with a flag from the same object.
 * Everything is collected in one editor and committed once, and the session object is cleared only
 * after that commit succeeds. needsMigration runs the copy only below version 1, and putString
 * exposes the inherited setString to callers.
 */
package com.torlarex.storagelib.prefs.datastores.permanentprefs.standardprefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.prefs.datastores.AbstractPrefsStore;

@SuppressLint("ApplySharedPref")
public class DataPrefsStore extends AbstractPrefsStore {

    public DataPrefsStore(Context context) {
        super(context);
    }

    // Copies the legacy permanent values into these preferences.
    private boolean saveDataState(SharedPreferences oldPreferences) {
        // With no session storage object there is nothing to copy, and true is returned as for a
        // successful copy.
        if (AppStorage.getInstance().getStorageConfig().getSessionData().getPreferencesStorage() == null) {
            return true;
        }

        // Getters feed keys by position: getCount goes to log_number, getLevel to
        // jwe_token_counter, getSecondaryName to google_advertising_id and isTrusted to the
        // tracking flag.
        int logNumber = AppStorage.getInstance().getStorageConfig().getSessionData().getPreferencesStorage().getCount();
        int jweTokenCounter = AppStorage.getInstance().getStorageConfig().getSessionData().getPreferencesStorage().getLevel();
        String googleAdvertisingId = AppStorage.getInstance().getStorageConfig().getSessionData().getPreferencesStorage().getSecondaryName();
        boolean googleAdvertisingLimitedTrackingEnabled = AppStorage.getInstance().getStorageConfig().getSessionData().getPreferencesStorage().isTrusted();

        // Every put below goes into this single editor; nothing reaches disk until the commit at
        // the end.
        SharedPreferences.Editor editor = oldPreferences.edit();

        // These four puts happen on every call that gets past the null check, whatever the flags
        // below say.
        editor.putInt("log_number", logNumber);
        editor.putInt("jwe_token_counter", jweTokenCounter);
        editor.putString("google_advertising_id", googleAdvertisingId);
        editor.putBoolean("google_advertising_limited_tracking_enabled",
                googleAdvertisingLimitedTrackingEnabled);

        // Each conditional put takes a flag from the storage object, then the key, then the value.
        // Here isPremium is the flag, and getDisplayName is the value for installation_id.
        putStringIfAllowed(editor, AppStorage.getInstance().getStorageConfig().getSessionData().getPreferencesStorage().isPremium(),
                "installation_id",
                AppStorage.getInstance().getStorageConfig().getSessionData().getPreferencesStorage().getDisplayName());

        // The boolean form follows the same order: isTemporary is the flag, and isLocked is the
        // value for scheduled_birthday_notifications_display.
        putBooleanIfAllowed(editor, AppStorage.getInstance().getStorageConfig().getSessionData().getPreferencesStorage().isTemporary(),
                "scheduled_birthday_notifications_display",
                AppStorage.getInstance().getStorageConfig().getSessionData().getPreferencesStorage().isLocked());

        putBooleanIfAllowed(editor, AppStorage.getInstance().getStorageConfig().getSessionData().getPreferencesStorage().isVisible(),
                "scheduled_birthday_notifications_removal",
                AppStorage.getInstance().getStorageConfig().getSessionData().getPreferencesStorage().isOnline());

        // The five notification channel ids each pair their own flag with a string getter, e.g.
        // isVerified with getHomeRegion for the general channel.
        putStringIfAllowed(
                editor,
                AppStorage.getInstance().getStorageConfig().getSessionData().getPreferencesStorage().isVerified(),
                "notification_channel_id_general",
                AppStorage.getInstance().getStorageConfig().getSessionData().getPreferencesStorage().getHomeRegion());

        putStringIfAllowed(
                editor,
                AppStorage.getInstance().getStorageConfig().getSessionData().getPreferencesStorage().isMuted(),
                "notification_channel_id_earnings",
                AppStorage.getInstance().getStorageConfig().getSessionData().getPreferencesStorage().getBiography());

        putStringIfAllowed(
                editor,
                AppStorage.getInstance().getStorageConfig().getSessionData().getPreferencesStorage().isFrozen(),
                "notification_channel_id_network",
                AppStorage.getInstance().getStorageConfig().getSessionData().getPreferencesStorage().getNickname());

        putStringIfAllowed(
                editor,
                AppStorage.getInstance().getStorageConfig().getSessionData().getPreferencesStorage().isConfirmed(),
                "notification_channel_id_call",
                AppStorage.getInstance().getStorageConfig().getSessionData().getPreferencesStorage().getPhone());

        putStringIfAllowed(
                editor,
                AppStorage.getInstance().getStorageConfig().getSessionData().getPreferencesStorage().isSubscribed(),
                "notification_channel_id_awards",
                AppStorage.getInstance().getStorageConfig().getSessionData().getPreferencesStorage().getAlias());

        // One blocking commit writes all the collected entries together and returns false if the
        // disk write fails.
        boolean success = editor.commit();

        // The session object is cleared only after a successful commit, so a failed write keeps
        // the data it holds.
        if (success) {
            AppStorage.getInstance().getStorageConfig().getSessionData().getPreferencesStorage().clear();
        }
        return success;
    }

    /**
     * Written with commit(), so getString reads the new value as soon as this returns.
     */
    public void putString(String key, String value) {
        setString(key, value);
    }

    @Override
    protected int readStoredVersion(SharedPreferences oldPreferences) {
        // An absent or empty version reads as 0 and "1" as 1; any other non-numeric text throws
        // NumberFormatException from parseInt.
        String version = oldPreferences.getString("version", null);
        return TextUtils.isEmpty(version) ? 0 : Integer.parseInt(version);
    }

    @Override
    protected int getLatestVersion() {
        return 1;
    }

    @Override
    protected SharedPreferences openPreferences() {
        return context.getSharedPreferences("wow_prefs_permanent_data", Context.MODE_PRIVATE);
    }

    @Override
    protected boolean needsMigration(SharedPreferences oldPreferences, int storedVersion, int latestVersion) {
        // Version 0 runs the copy and returns its result. Version 1 or higher returns false
        // without reading the session storage.
        return storedVersion < 1 ? saveDataState(oldPreferences) : false;
    }

    @Override
    protected void migrate(SharedPreferences preferences) {
        // Writes the same string form that readStoredVersion parses, keeping the stored value
        // equal to getLatestVersion so the copy is not repeated.
        preferences.edit().putString("version", String.valueOf(1)).commit();
    }
}
