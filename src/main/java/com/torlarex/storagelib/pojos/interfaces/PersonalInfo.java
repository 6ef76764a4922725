package com.torlarex.storagelib.pojos.interfaces;

/**
 * Legacy onboarding values that OnboardingPrefsStore copies once into its own preferences. clear()
 * drops the legacy values after the copy.
 */
public interface PersonalInfo {
    String getFullName();

    int getHeightCm();

    int getWeightKg();

    boolean isAdult();

    boolean isEmailVerified();

    int getGender();

    int getYearOfBirth();

    void clear();

    int getBirthDay();

    String getCity();

    boolean isActive();
}
