package com.torlarex.pojolib.backendapi.account;

import com.torlarex.pojolib.backendapi.account.privacy.AccountPrivacySettings;

import java.util.List;

/**
 * The user's account: id, profile, privacy settings, status, type and settings flags. Generic so
 * callers get their own profile subclass; Gson needs the full generic type to build it.
 */
public class ExtendedAccount<T extends UserProfile> {

    private String id;
    private T profile;
    private AccountPrivacySettings privacySettings;
    private AccountStatus status;
    private AccountType type;
    private List<AccountFlag> flags;

    public String getId() {
        return id;
    }

    public T getProfile() {
        return profile;
    }

    public AccountPrivacySettings getPrivacySettings() {
        return privacySettings;
    }

    public AccountStatus getStatus() {
        return status;
    }

    public AccountType getType() {
        return type;
    }

    public List<AccountFlag> getFlags() {
        return flags;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProfile(T profile) {
        this.profile = profile;
    }

    public void setPrivacySettings(AccountPrivacySettings privacySettings) {
        this.privacySettings = privacySettings;
    }

    public void setStatus(AccountStatus status) {
        this.status = status;
    }

    public void setType(AccountType type) {
        this.type = type;
    }

    public void setFlags(List<AccountFlag> flags) {
        this.flags = flags;
    }
}
