/*
 * Holds the signed-in account in memory: personal info, privacy settings, profile, settings, login
 * flag, username and the contact ids flagged in this session. The parts start as new empty objects
 * and are swapped by setters, and many getters are other names for the same profile or personal
 * info. The throwing getters raise TalkException only once a part has been set to null. The phone
 * helpers change validation marks on the profile's phone list.
 */
package com.velvevel.talk.pojos.webservice;

import android.content.Context;

import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.pojos.ws.usersettings.UserSettings;
import com.torlarex.pojolib.backendapi.account.privacy.AccountPrivacySettings;
import com.torlarex.pojolib.backendapi.enums.PhoneType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UserAccount {
    /**
     * Starts as an empty object, so getAccountSettings and its aliases do not throw until
     * setStatus(null) is called.
     */
    private PersonalInfo status = new PersonalInfo();
    private boolean loggedIn;
    private String username;
    private AccountPrivacySettings privacySettings = new AccountPrivacySettings();
    private WoowUserProfile userProfile = new WoowUserProfile();
    private UserSettings userSettings = new UserSettings();
    /**
     * A synchronized set, so adds and removes from several threads are serialized; iterating over
     * it needs a lock on the set itself.
     */
    private final Set<String> flaggedContacts = Collections.synchronizedSet(new HashSet<String>());

    public UserAccount() {

    }

    public AccountPrivacySettings getPrivacySettings() {
        return privacySettings;
    }

    public PersonalInfo getStatus() {
        return status;
    }

    public WoowUserProfile getUserProfile() {
        return userProfile;
    }

    public String getUsername() {
        return username;
    }


    public UserSettings getUserSettings() {
        return userSettings;
    }

    /**
     * Returns false whenever the onboarding manager reports loaded. Otherwise it returns true when
     * the status or its account status is missing or holds anything but INITIALIZED, and false
     * only for INITIALIZED.
     */
    public boolean isStatusInitialized() {

        if (AppContainer.getInstance().getOnboardingManager().isLoaded()) {
            return false;
        }

        if (this.status == null || this.status.getAccountStatus() == null || !this.status.getAccountStatus().equals("INITIALIZED")) {
            return true;
        }

        return false;
    }

    /**
     * Clears the validated mark on every profile phone whose search number equals the given text
     * exactly; without a phone list nothing changes.
     */
    public void invalidatePhone(String number) {
        if (userProfile.getPhones() != null) {
            for (PhoneNumberWithCountry phoneNumber : userProfile.getPhones()) {
                if (number.equals(phoneNumber.getSearchNumber())) {
                    phoneNumber.setValidated(false);
                }
            }
        }
    }

    /**
     * A profile without an e-mail counts as validated at once. Otherwise one validated phone is
     * enough, and having no phones or none validated gives false.
     */
    public boolean hasValidatedContact(Context context) {

        if (userProfile.getEmail() == null) return true;

        if (userProfile.getPhones() != null) {
            for (PhoneNumberWithCountry phoneNumber : userProfile.getPhones()) {
                if (phoneNumber.getValidated()) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Always false for this type.
     */
    public boolean isGuest() {
        return false;
    }

    public void setPrivacySettings(AccountPrivacySettings privacySettings) {
        this.privacySettings = privacySettings;
    }

    public void setStatus(PersonalInfo status) {
        this.status = status;
    }

    public void setUserProfile(WoowUserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserSettings(UserSettings userSettings) {
        this.userSettings = userSettings;
    }

    /**
     * Every phone whose search number matches is marked validated. If none matched, the profile's
     * phone list is replaced by a new one holding just this number, typed HOME and validated, so
     * earlier phones are dropped. Example: with phones [A], adding B leaves the list [B].
     */
    public void addValidatedPhone(String phoneNumber) {
        boolean found = false;

        if (userProfile.getPhones() != null && userProfile.getPhones().size() > 0) {
            for (PhoneNumberWithCountry withCountry : userProfile.getPhones()) {
                if (phoneNumber.equals(withCountry.getSearchNumber())) {
                    withCountry.setValidated(true);
                    found = true;
                }
            }
        }
        if (!found) {
            PhoneNumberWithCountry phone = new PhoneNumberWithCountry();
            phone.setNumber(phoneNumber);
            phone.setValidated(true);
            phone.setType(PhoneType.HOME);

            ArrayList<PhoneNumberWithCountry> list = new ArrayList<PhoneNumberWithCountry>();
            list.add(phone);

            getUserProfile().setPhones(list);
        }
    }

    // The names callers use for the account's parts.

    public PersonalInfo getPersonalInfo() {
        return getStatus();
    }

    public WoowUserProfile getAccount() {
        return userProfile;
    }

    public WoowUserProfile getAccountInfo() {
        return userProfile;
    }

    public WoowUserProfile getCurrentAccount() {
        return userProfile;
    }

    public WoowUserProfile getCurrentUser() {
        return userProfile;
    }

    public void setProfile(WoowUserProfile userProfile) {
        setUserProfile(userProfile);
    }

    /**
     * Null while the profile is null.
     */
    public String getAccountId() {
        return userProfile != null ? userProfile.getWsAccountId() : null;
    }

    /**
     * Marks the number as validated on the account.
     */
    public void setPhoneNumber(String phoneNumber) {
        addValidatedPhone(phoneNumber);
    }

    // Session reads that fail (TalkException) while the account part is not loaded.

    public WoowUserProfile getProfile() throws TalkException {
        // Throws only after setUserProfile(null), since the profile starts as an empty object.
        if (userProfile == null) throw new TalkException();
        return userProfile;
    }

    /** Account settings sent by the backend (the settings map of the personal info). */
    public PersonalInfo getAccountSettings() throws TalkException {
        // Several getters below return this same personal info under other names, so they all
        // throw together when status is null.
        if (status == null) throw new TalkException();
        return status;
    }

    public PersonalInfo getAdsConfig() throws TalkException {
        return getAccountSettings();
    }

    public PersonalInfo getAdMeSettings() throws TalkException {
        return getAccountSettings();
    }

    public PersonalInfo getCreditInfo() throws TalkException {
        return getAccountSettings();
    }

    /** Privacy switches of the settings screen (see UserSettings.getVibrationSetting/getSoundSetting). */
    public UserSettings getAlertSettings() throws TalkException {
        if (userSettings == null) throw new TalkException();
        return userSettings;
    }

    public boolean isSupportEnabled() throws TalkException {
        return getAccountSettings().isSupportEnabled();
    }

    /** Contact ids the user flagged in this session (the history list marks them). */
    public Set<String> getFlaggedContacts() throws TalkException {
        // Returns the shared set itself, so callers see and make live changes; it never throws,
        // despite the declaration.
        return flaggedContacts;
    }

    public void setContactFlagged(String contactId, boolean flagged) {
        // A null id is ignored; flagging an id that is already flagged, or unflagging an absent
        // one, changes nothing.
        if (contactId == null) return;
        if (flagged) flaggedContacts.add(contactId); else flaggedContacts.remove(contactId);
    }

    /** Whether the address (username with or without domain, or e-mail) is the signed-in account. */
    public boolean isOwnAccount(String address) {
        if (address == null || userProfile == null) return false;
        String own = userProfile.getUsernameWithDomain();
        if (own != null && (address.equalsIgnoreCase(own) || own.toLowerCase().startsWith(address.toLowerCase() + "@"))) return true;
        if (username != null && address.equalsIgnoreCase(username)) return true;
        return address.equalsIgnoreCase(userProfile.getEmail());
    }

    /** Counters of the account (new notifications): its personal info. */
    public PersonalInfo getNotificationCounters() throws TalkException {
        return getAccountSettings();
    }

    /** Session data of the signed-in account (region, ...): its personal info. */
    public PersonalInfo getSessionInfo() throws TalkException {
        return getAccountSettings();
    }

    /**
     * Uploads the address book's new and changed contacts (after READ_CONTACTS was granted);
     * runs on the login manager's contacts thread.
     */
    public void autopopulate(Context context) {
        // Only passes the context on to the user cache, which performs the sync.
        AppContainer.getInstance().getUserCache().startContactsSync(context);
    }
}
