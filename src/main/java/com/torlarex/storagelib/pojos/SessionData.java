package com.torlarex.storagelib.pojos;

import com.torlarex.storagelib.pojos.interfaces.AccountInfo2;
import com.torlarex.storagelib.pojos.interfaces.Attributes;
import com.torlarex.storagelib.pojos.interfaces.AuthSession;
import com.torlarex.storagelib.pojos.interfaces.ContactInfo;
import com.torlarex.storagelib.pojos.interfaces.FeatureFlags;
import com.torlarex.storagelib.pojos.interfaces.PersonalInfo;
import com.torlarex.storagelib.pojos.interfaces.Settings2;

/**
 * The app's legacy preference readers, handed over in StorageConfig. The prefs stores read them
 * once, on their first use, to copy the old values into their own files. Any of them may be null,
 * which the stores treat as nothing to copy.
 */
public class SessionData {

    private AuthSession credentialsStorage;
    private PersonalInfo onboardingStorage;
    private ContactInfo accountPreferences;
    private Settings2 appUiPreferences;
    private AccountInfo2 preferencesStorage;
    private FeatureFlags permissionStorage;
    private Attributes notificationPreferences;

    public AuthSession getCredentialsStorage() {
        return credentialsStorage;
    }

    public void setCredentialsStorage(AuthSession credentialsStorage) {
        this.credentialsStorage = credentialsStorage;
    }

    public PersonalInfo getOnboardingStorage() {
        return onboardingStorage;
    }

    public void setOnboardingStorage(PersonalInfo onboardingStorage) {
        this.onboardingStorage = onboardingStorage;
    }

    public ContactInfo getAccountPreferences() {
        return accountPreferences;
    }

    public void setAccountPreferences(ContactInfo accountPreferences) {
        this.accountPreferences = accountPreferences;
    }

    public Settings2 getAppUiPreferences() {
        return appUiPreferences;
    }

    public void setAppUiPreferences(Settings2 appUiPreferences) {
        this.appUiPreferences = appUiPreferences;
    }

    public AccountInfo2 getPreferencesStorage() {
        return preferencesStorage;
    }

    public void setPreferencesStorage(AccountInfo2 preferencesStorage) {
        this.preferencesStorage = preferencesStorage;
    }

    public FeatureFlags getPermissionStorage() {
        return permissionStorage;
    }

    public void setPermissionStorage(FeatureFlags permissionStorage) {
        this.permissionStorage = permissionStorage;
    }

    public Attributes getNotificationPreferences() {
        return notificationPreferences;
    }

    public void setNotificationPreferences(Attributes notificationPreferences) {
        this.notificationPreferences = notificationPreferences;
    }
}
