/*
 * Answers FeatureFlags queries from shared preferences keyed by Android permission names; each
 * flag is true when a preference for its permission exists, whatever value it holds. The pairing
 * is fixed here: ads to CAMERA, chat to READ_EXTERNAL_STORAGE, push to ACCESS_FINE_LOCATION, dark
 * mode to RECORD_AUDIO, offline to READ_CONTACTS, sync to WRITE_CONTACTS, telemetry to
 * READ_PHONE_STATE and gifting to WRITE_EXTERNAL_STORAGE.
 */
package com.velvevel.talk.libhelpers;

import android.Manifest;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.deprecated.sharedprefs.SharedPreferencesHelper;
import com.torlarex.storagelib.pojos.interfaces.FeatureFlags;

public class PermissionStorage implements FeatureFlags {

    @Override
    public boolean isAdsEnabled() {
        // The key is the permission constant's string, such as android.permission.CAMERA; a
        // preference stored as false under it still yields true.
        return SharedPreferencesHelper.containsKey(WoowApplication.getAppContext(), Manifest.permission.CAMERA);
    }

    @Override
    public boolean isChatEnabled() {
        return SharedPreferencesHelper.containsKey(WoowApplication.getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public boolean isPushEnabled() {
        return SharedPreferencesHelper.containsKey(WoowApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public boolean isDarkModeEnabled() {
        return SharedPreferencesHelper.containsKey(WoowApplication.getAppContext(), Manifest.permission.RECORD_AUDIO);
    }

    @Override
    public void clear() {
        // Removes all eight permission keys, one per flag, so every flag reads false afterwards.
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), Manifest.permission.CAMERA);
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), Manifest.permission.WRITE_CONTACTS);
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), Manifest.permission.READ_CONTACTS);
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), Manifest.permission.RECORD_AUDIO);
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), Manifest.permission.READ_PHONE_STATE);
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public boolean isOfflineEnabled() {
        // Checks presence only, like every other flag here.
        return SharedPreferencesHelper.containsKey(WoowApplication.getAppContext(), Manifest.permission.READ_CONTACTS);
    }

    @Override
    public boolean isSyncEnabled() {
        return SharedPreferencesHelper.containsKey(WoowApplication.getAppContext(), Manifest.permission.WRITE_CONTACTS);
    }

    @Override
    public boolean isTelemetryEnabled() {
        return SharedPreferencesHelper.containsKey(WoowApplication.getAppContext(), Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public boolean isGiftingEnabled() {
        return SharedPreferencesHelper.containsKey(WoowApplication.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
