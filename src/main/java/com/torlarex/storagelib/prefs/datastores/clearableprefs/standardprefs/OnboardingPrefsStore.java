/*
 * Moves onboarding values held in the app's session storage into the "wow_prefs_pre_login"
 * preferences and keeps a schema version string there. When the stored version is below 1,
 * needsMigration runs saveOnboardingState. That method writes the values in one commit and clears
 * the session-held copy only if the commit succeeds. migrate stamps the version as "1", and
 * saveBirthDate writes the three birth-date fields through the inherited setInt.
 */
package com.torlarex.storagelib.prefs.datastores.clearableprefs.standardprefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.pojos.interfaces.PersonalInfo;
import com.torlarex.storagelib.prefs.datastores.AbstractPrefsStore;

/**
 * Lint's warning on commit() is suppressed because writes here use the blocking commit(), and the
 * copy methods return its boolean result.
 */
@SuppressLint("ApplySharedPref")
public class OnboardingPrefsStore extends AbstractPrefsStore {

    public OnboardingPrefsStore(Context context) {
        super(context);
    }

    // Copies the legacy onboarding values into these preferences.
    private boolean saveOnboardingState(SharedPreferences oldPreferences) {
        boolean success = true;
        PersonalInfo personalInfo = AppStorage.getInstance().getStorageConfig().getSessionData().getOnboardingStorage();
        // With no session onboarding object there is nothing to copy, and true is returned just as
        // for a successful copy.
        if (personalInfo == null) {
            return success;
        }

        // Values are copied only when isEmailVerified is true. Otherwise nothing is written,
        // success stays true, and the session data is still cleared below.
        if (AppStorage.getInstance().getStorageConfig().getSessionData().getOnboardingStorage().isEmailVerified()) {
            boolean isFinished = AppStorage.getInstance().getStorageConfig().getSessionData().getOnboardingStorage().isActive();
            boolean isAccountEnabledOnThisDevice = AppStorage.getInstance().getStorageConfig().getSessionData().getOnboardingStorage().isAdult();
            int currentStep = AppStorage.getInstance().getStorageConfig().getSessionData().getOnboardingStorage().getBirthDay();
            String firstName = AppStorage.getInstance().getStorageConfig().getSessionData().getOnboardingStorage().getFullName();
            String lastName = AppStorage.getInstance().getStorageConfig().getSessionData().getOnboardingStorage().getCity();
            int yearOfBirth = AppStorage.getInstance().getStorageConfig().getSessionData().getOnboardingStorage().getYearOfBirth();
            int monthOfBirth = AppStorage.getInstance().getStorageConfig().getSessionData().getOnboardingStorage().getWeightKg();
            int dayOfBirth = AppStorage.getInstance().getStorageConfig().getSessionData().getOnboardingStorage().getHeightCm();
            int gender = AppStorage.getInstance().getStorageConfig().getSessionData().getOnboardingStorage().getGender();

            // All nine puts share one editor and one blocking commit, which returns false if the
            // disk write fails. Getters pair with keys by position, e.g. getBirthDay feeds
            // onboarding_current_step. A null name passed to putString removes that key instead of
            // storing it.
            success = oldPreferences.edit()
                    .putBoolean("onboarding_finished", isFinished)
                    .putBoolean(
                            "onboarding_is_account_enabled_on_this_device",
                            isAccountEnabledOnThisDevice)
                    .putInt("onboarding_current_step", currentStep)
                    .putString("onboarding_first_name", firstName)
                    .putString("onboarding_last_name", lastName)
                    .putInt("onboarding_year_of_birth", yearOfBirth)
                    .putInt("onboarding_month_of_birth", monthOfBirth)
                    .putInt("onboarding_day_of_birth", dayOfBirth)
                    .putInt("onboarding_gender", gender)
                    .commit();
        }

        // Clearing only after a successful commit keeps the session copy whenever the write fails.
        if (success) {
            AppStorage.getInstance().getStorageConfig().getSessionData().getOnboardingStorage().clear();
        }
        return success;
    }

    /**
     * The && chain stops at the first setInt that returns false. For example, a failed month write
     * leaves the year saved and the day not written, and the method returns false.
     */
    public boolean saveBirthDate(int year, int month, int day) {
        return setInt("onboarding_year_of_birth", year) &&
                setInt("onboarding_month_of_birth", month) &&
                setInt("onboarding_day_of_birth", day);
    }

    @Override
    protected int readStoredVersion(SharedPreferences oldPreferences) {
        // A missing key gives null, and both null and "" map to version 0; a stored "1" gives 1.
        // Non-numeric text makes Integer.parseInt throw NumberFormatException.
        String version = oldPreferences.getString("version", null);
        return TextUtils.isEmpty(version) ? 0 : Integer.parseInt(version);
    }

    @Override
    protected int getLatestVersion() {
        return 1;
    }

    @Override
    protected SharedPreferences openPreferences() {
        return context.getSharedPreferences("wow_prefs_pre_login", Context.MODE_PRIVATE);
    }

    @Override
    protected boolean needsMigration(SharedPreferences oldPreferences, int storedVersion, int latestVersion) {
        // Below version 1 the answer is whatever the copy returns: true on success or when there
        // is nothing to copy, false on a failed commit. At version 1 or above it is false and the
        // data is not touched.
        return storedVersion < 1 ? saveOnboardingState(oldPreferences) : false;
    }

    @Override
    protected void migrate(SharedPreferences preferences) {
        // The version is stored as a string to match the getString and parseInt in
        // readStoredVersion. The result of this commit is not checked.
        preferences.edit().putString("version", String.valueOf(1)).commit();
    }
}
