/*
 * Exposes onboarding answers kept in shared preferences through the PersonalInfo interface; each
 * getter reads one onboarding key on every call. Which key backs each method is fixed here: for
 * example, getHeightCm returns the stored birthday day, getWeightKg the birthday month, getCity
 * the last name and getBirthDay the current onboarding step. clear removes every key the getters
 * read.
 */
package com.velvevel.talk.libhelpers;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.deprecated.sharedprefs.SharedPreferencesHelper;
import com.velvevel.talk.pojos.enums.OnboardingStep;
import com.torlarex.pojolib.backendapi.account.Gender;
import com.torlarex.storagelib.pojos.interfaces.PersonalInfo;

public class OnboardingStorage implements PersonalInfo {

    @Override
    public String getFullName() {
        // Returns only the stored first name; the last name key is read by getCity.
        return SharedPreferencesHelper.getString(WoowApplication.getAppContext(), "onboarding_first_name", "");
    }

    @Override
    public int getHeightCm() {
        return SharedPreferencesHelper.getInteger(WoowApplication.getAppContext(), "onboarding_birthday_day", 0);
    }

    @Override
    public int getWeightKg() {
        return SharedPreferencesHelper.getInteger(WoowApplication.getAppContext(), "onboarding_birthday_month", 0);
    }

    @Override
    public boolean isAdult() {
        // Reads the account-enabled-on-this-device flag, with false as the default.
        return SharedPreferencesHelper.getBoolean(WoowApplication.getAppContext(), "onboarding_is_account_enabled_on_this_device", false);
    }

    @Override
    public boolean isEmailVerified() {
        // True as soon as the finished key exists, even when its stored value is false; isActive
        // reads the value instead, so the two can differ.
        return SharedPreferencesHelper.containsKey(WoowApplication.getAppContext(), "onboarding_finished");
    }

    @Override
    public int getGender() {
        // Defaults to the value of Gender.NOT_DEFINED when no gender was saved.
        return SharedPreferencesHelper.getInteger(WoowApplication.getAppContext(), "onboarding_gender", Gender.NOT_DEFINED.value());
    }

    @Override
    public int getYearOfBirth() {
        return SharedPreferencesHelper.getInteger(WoowApplication.getAppContext(), "onboarding_birthday_year", 0);
    }

    @Override
    public void clear() {
        // Removes all nine onboarding keys, including the current step and the last name, so
        // isEmailVerified turns false and the other getters fall back to their defaults.
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "onboarding_finished");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "onboarding_is_account_enabled_on_this_device");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "onboarding_current_step");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "onboarding_first_name");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "onboarding_last_name");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "onboarding_birthday_year");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "onboarding_birthday_month");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "onboarding_birthday_day");
        SharedPreferencesHelper.removeKey(WoowApplication.getAppContext(), "onboarding_gender");
    }

    @Override
    public int getBirthDay() {
        // Returns the saved onboarding step number, defaulting to the START step.
        return SharedPreferencesHelper.getInteger(WoowApplication.getAppContext(), "onboarding_current_step", OnboardingStep.START.getStep());
    }

    @Override
    public String getCity() {
        return SharedPreferencesHelper.getString(WoowApplication.getAppContext(), "onboarding_last_name", "");
    }

    @Override
    public boolean isActive() {
        return SharedPreferencesHelper.getBoolean(WoowApplication.getAppContext(), "onboarding_finished", false);
    }
}
