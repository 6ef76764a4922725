/*
 * Represents a user's profile as a Participant, keyed by the username with domain, which getId
 * returns and on which block checks and display fall back. Data arrives through the constructors,
 * through updateProfileFromSearchAccount for a partial profile, or through
 * updateProfileFromProfile for a full one. The first of these updates sets fullProfile to false
 * and the second sets it to true. containsString and compareTo drive search and sorting, and clone
 * deep-copies the phones, call-forward settings, second birthday and rank info. The members at the
 * end read and write the signed-in session's personal info through AppContainer instead of this
 * object's fields.
 */
package com.velvevel.talk.pojos.ws.userprofiles;

import android.content.Context;
import android.text.TextUtils;

import com.velvevel.talk.api.datatypes.STATUS_SHOW_TYPE;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.interfaces.Displayable;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.interfaces.SearchType;
import com.velvevel.talk.pojos.webservice.PhoneNumberWithCountry;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.torlarex.pojolib.backendapi.account.Birthday;
import com.torlarex.pojolib.backendapi.account.DoGoodRankInfo;
import com.torlarex.pojolib.backendapi.account.SearchAccount;
import com.torlarex.pojolib.backendapi.account.UserProfile;

import java.util.ArrayList;
import java.util.Date;

public class WoowUserProfile extends UserProfile<PhoneNumberWithCountry> implements Participant, Cloneable {

    private static final String TAG = "WoowUserProfile";

    /**
     * Starts at -1 until it is set, or until updateProfileFromProfile copies it from another
     * profile.
     */
    private long networkConnections = -1;
    /**
     * True only after updateProfileFromProfile or setAsFullProfile(true);
     * updateProfileFromSearchAccount resets it to false.
     */
    private boolean fullProfile = false;
    /**
     * Returned by getId, so block checks and id search use this form. The single-argument
     * constructor stores it as given, while setUsernames lowercases it and adds the domain.
     */
    private String usernameWithDomain;

    private int showBirthdayNotificationFlag;

    private DoGoodRankInfo doGoodRankInfo;

    /** Methods **/

    public WoowUserProfile() {
        // Guarantees a non-null second birthday after construction; updateProfileFromProfile can
        // still replace it with null from its source.
        if (this.birthday2 == null) {
            this.birthday2 = new Birthday(0,0,0);
        }
    }

    public WoowUserProfile(String username) {
        this();
        // Stored unchanged: unlike setUsernames, there is no lowercasing and no domain, and
        // wsUsername is not touched.
        this.usernameWithDomain = username;
    }

    public WoowUserProfile(SearchAccount account, String from) {
        // The from argument becomes usernameWithDomain; the search account supplies only the
        // account id, names, location and gender, so the profile stays partial.
        this(from);

        this.updateProfileFromSearchAccount(account);
    }

    /** Getters **/
    public SearchType containsString(String searchText) {
        // Phones are searched only when the text is an optional plus followed by digits, for
        // example "+4917"; "17a" skips them. Empty text also matches and returns PHONE_NUMBER
        // whenever any number exists. The checks run in a fixed order, the first hit decides the
        // result, and each test is a case-insensitive substring test.
        if (searchText.matches("([+]?)([0-9]*)")) {
            //Check phone numbers
            for (String number : this.getPhoneNumbers()) {
                if (number.toLowerCase().contains(searchText.toLowerCase())) {
                    return SearchType.PHONE_NUMBER;
                }
            }
        }

        //Check first name
        if ((this.getFirstName() != null) && (this.getFirstName().toLowerCase().contains(searchText.toLowerCase()))) {
            return SearchType.FIRST_NAME;
        }

        //Check last name
        if ((this.getLastName() != null) && (this.getLastName().toLowerCase().contains(searchText.toLowerCase()))) {
            return SearchType.LAST_NAME;
        }

        //Check first + last name
        if(this.getLastName() != null && this.getFirstName() != null &&
                (this.getFirstName().toLowerCase() + " " + this.getLastName().toLowerCase()).contains(searchText.toLowerCase())) {
            return SearchType.FIRST_NAME;
        }

        //Check id
        if ((this.getId() != null) && (this.getId().toLowerCase().contains(searchText.toLowerCase()))) {
            return SearchType.WOOW_ID;
        }

        return SearchType.NOT_FOUND;
    }

    /**
     * This checks if the User has the activated call forwarding and used the offline mechanism
     */
    public boolean isOfflineCallForward() {
        if (this.getCallForwardSettings() != null) {
            return this.getCallForwardSettings().isOfflineActivation();
        }
        return false;
    }

    public DoGoodRankInfo getDoGoodRankInfo() {
        return doGoodRankInfo;
    }



    public String getFullName() {
        String result = "";

        // Unlike getNameToShow, empty names are kept and there is no fallback. A first name alone
        // gives "Ann " with a trailing space, and no names give "".
        if (this.getFirstName() != null) {
            result += this.getFirstName() + " ";
        }
        if (this.getLastName() != null) {
            result += this.getLastName();
        }

        return result;
    }

    @Override
    public String getGenderName() {
        if (this.gender != null) {
            return this.gender.name();
        }

        return null;
    }

    @Override
    public String getId() {
        return this.getUsernameWithDomain();
    }

    @Override
    public String getNameToShow() {
        String result = "";
        if ((this.getFirstName() != null) && (this.getFirstName().length() > 0)) {
            result += this.getFirstName() + " ";
        }
        if ((this.getLastName() != null) && (this.getLastName().length() > 0)) {
            result += this.getLastName();
        }

        // With no non-empty name, the result is the username with domain passed through
        // WoowJid.normalizeNumber. A first name alone still leaves a trailing space.
        if (result.length() == 0) {
            result = WoowJid.normalizeNumber(usernameWithDomain);
        }

        return result;
    }

    @Override
    public String getNameToShowForSelectedGroupChatItems() {
        return null;
    }

    public long getNetworkConnections() {
        return networkConnections;
    }

    @Override
    public ArrayList<String> getPhoneNumbers() {
        // Builds a new list on each call and never returns null; empty numbers are left out.
        ArrayList<String> result = new ArrayList<String>();

        if (this.getPhones() != null) {
            for (PhoneNumberWithCountry item : this.getPhones()) {
                if (!item.getNumber().equals("")) {
                    result.add(item.getNumber());
                }
            }

        }

        return result;
    }

    @Override
    public WoowUserProfile getProfile() {
        // The profile serves as its own Participant profile.
        return this;
    }

    public int getShowBirthdayNotificationFlag() {
        return showBirthdayNotificationFlag;
    }

    public STATUS_SHOW_TYPE getStatusShowType() {
        // This is the same for every profile; the timestamp, new-event and online checks below are
        // likewise constant.
        return STATUS_SHOW_TYPE.SHOW_OFFLINE;
    }

    public Date getTimestamp() {
        return null;
    }

    public String getUsernameWithDomain() {
        return usernameWithDomain;
    }

    /** Overrides Methods **/

    @Override
    public String groupName() {
        return null;
    }

    public boolean hasNewEvent(Context customContext) {
        return false;
    }

    public boolean hasPhoneNumber(String number) {
        // This is an exact, case-sensitive match, unlike the substring search in containsString,
        // so "+4917" and "004917" do not match.
        for (String item : this.getPhoneNumbers()) {
            if (item.equals(number)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isBlocked() {
        //Checks if the logged in user blocked this contact
        return AppContainer.getInstance().getContactManager().isBlocked(this.getId());
    }

    @Override
    public boolean isFullProfile() {
        return fullProfile;
    }

    @Override
    public boolean isGroupChat() {
        return false;
    }

    public boolean isOnline() {
        return false;
    }

    @Override
    public boolean isPending() {
        return false;
    }

    /** Setters **/

    public void setAsFullProfile(boolean fullProfile) {
        this.fullProfile = fullProfile;
    }

    public void setDoGoodRankInfo(DoGoodRankInfo info) {
        this.doGoodRankInfo = info;
    }

    public void setNetworkConnections(long networkConnections) {
        this.networkConnections = networkConnections;
    }

    public void setShowBirthdayNotificationFlag(int showBirthdayNotificationFlag) {
        this.showBirthdayNotificationFlag = showBirthdayNotificationFlag;
    }

    public void setUsernameWithDomain(String usernameWithDomain) {
        this.usernameWithDomain = usernameWithDomain;
    }

    /**
     * For "Alice", wsUsername becomes "alice" and usernameWithDomain becomes "alice" followed by
     * the fixed domain suffix; a null username throws.
     */
    public void setUsernames(String username) {
        // Lowercases the username and appends the chat domain (the one the roster's jids carry)
        this.wsUsername = username.toLowerCase();
        this.usernameWithDomain = this.wsUsername + "@chat.example";
    }

    /**
     * Synchronized so that concurrent updates on the same profile do not interleave. Nothing
     * happens when there are no phones or the country repository is not loaded yet. In that case
     * the country objects stay as they were until a later call after loading.
     */
    public synchronized void updatePhonesCountries() {
        if ((this.phones != null) && (this.phones.size() > 0)) {
            if (CountryRepository.getInstance().isLoaded()) {
                for (PhoneNumberWithCountry item : this.phones) {
                    item.setCountryObject(CountryRepository.getInstance().findCountryByPhone(item.getNumber()));
                }
            }
        }
    }

    /**
     * Copies the source's fields onto this profile and marks it full. The rank info, the
     * birthday-notification flag and the call-forward settings are not copied and keep this
     * profile's values.
     */
    public void updateProfileFromProfile(WoowUserProfile profile) {
        this.aboutMe = profile.getAboutMe();
        this.anniversary = profile.getAnniversary();
        this.otherAnniversary = profile.getOtherAnniversary();
        this.birthday = profile.getBirthday();
        this.email = profile.getEmail();
        this.email2 = profile.getEmail2();
        this.email3 = profile.getEmail3();
        this.email4 = profile.getEmail4();
        this.language = profile.getLanguage();
        this.language2 = profile.getLanguage2();
        this.language3 = profile.getLanguage3();
        this.gender = profile.getGender();
        this.state = profile.getState();
        this.timezone = profile.getTimezone();
        this.website = profile.getWebsite();
        this.wsAccountId = profile.getWsAccountId();

        // Usernames are taken from the source only when the source has a non-empty
        // usernameWithDomain: rebuilt from its wsUsername, or copied as is when wsUsername is
        // not set. Otherwise this profile keeps its own.
        if (!TextUtils.isEmpty(profile.getUsernameWithDomain())) {
            if (profile.getWsUsername() != null) {
                this.setUsernames(profile.getWsUsername());
            } else {
                this.usernameWithDomain = profile.getUsernameWithDomain();
            }
        }

        this.firstName = profile.getFirstName();
        this.lastName = profile.getLastName();
        this.country = profile.getCountry();
        this.city = profile.getCity();
        this.phones = profile.getPhones();
        this.networkConnections = profile.getNetworkConnections();
        this.badgeUrl = profile.getBadgeUrl();
        // Can set birthday2 back to null when the source has none, undoing the constructor's
        // default.
        this.birthday2 = profile.getBirthday2();
        this.createTime = profile.getCreateTime();

        this.fullProfile = true;
    }

    public void updateProfileFromSearchAccount(SearchAccount account) {
        // Only the account id, names, location and gender come from the search result; usernames,
        // phones and the other fields stay as they were.
        this.wsAccountId = account.id;
        this.setFirstName(account.firstName);
        this.lastName = account.lastName;
        this.country = account.country;
        this.city = account.city;
        this.gender = account.gender;

        this.fullProfile = false;
    }

    /** Overrides **/

    @Override
    public int compareTo(Displayable another) {
        // Sorts by getNameToShow, ignoring case, so profiles without names sort by their
        // normalized username.
        return this.getNameToShow().compareToIgnoreCase(another.getNameToShow());
    }

    @Override
    public WoowUserProfile clone() {
        WoowUserProfile result;
        try {
            // Object.clone gives a shallow copy, so the mutable parts below are cloned one by one;
            // the copy can then be edited without changing this profile, while strings and the
            // other fields stay shared.
            result = (WoowUserProfile)super.clone();
            if (this.getPhones() != null) {
                //Clone the phone list
                ArrayList<PhoneNumberWithCountry> phones = new ArrayList<PhoneNumberWithCountry>();
                for(PhoneNumberWithCountry number : this.getPhones()) {
                    phones.add(number.clone());
                }
                result.setPhones(phones);
            }

            if(this.getCallForwardSettings() != null) {
                result.setCallForwardSettings(this.getCallForwardSettings().clone());
            }

            if (this.getBirthday2() != null) {
                result.setBirthday2(this.getBirthday2().clone());
            }

            if (this.getDoGoodRankInfo() != null) {
                result.setDoGoodRankInfo(this.getDoGoodRankInfo().clone());
            }

        } catch (CloneNotSupportedException e) {
            // Callers get null in this case.
            result = null;
        }

        return result;
    }

    /** The profile's sex as sent by the backend (the gender field); null when unknown. */
    public com.torlarex.pojolib.backendapi.account.Gender getSex() {
        return getGender();
    }

    // State of the signed-in account that screens read through its profile. It lives in the
    // session's personal info (filled from the backend account), so these members are meant for
    // the session's own profile.

    private static com.velvevel.talk.pojos.webservice.PersonalInfo sessionInfo() {
        // Any TalkException from the session lookup becomes null. Each member below then falls
        // back: null status, false flags, zero balance and count, and setters that do nothing.
        try {
            return com.velvevel.talk.managers.AppContainer.getInstance().getUserSession().getPersonalInfo();
        } catch (com.velvevel.talk.exceptions.TalkException e) {
            return null;
        }
    }

    /** Account status (CREATED, INITIALIZED, ENABLED, ...); null without a session. */
    public String getStatus() {
        // Reads the session, not this object, so on a contact's profile it still returns the
        // signed-in account's status.
        com.velvevel.talk.pojos.webservice.PersonalInfo info = sessionInfo();
        return info != null ? info.getAccountStatus() : null;
    }

    public void setStatus(String status) {
        com.velvevel.talk.pojos.webservice.PersonalInfo info = sessionInfo();
        // Without a session, the new status is dropped.
        if (info != null) {
            info.setAccountStatus(status);
        }
    }

    /** Whether the e-mail still has to be validated (the backend's validation-screen flag). */
    public boolean isValidationRequired() {
        com.velvevel.talk.pojos.webservice.PersonalInfo info = sessionInfo();
        return info != null && info.shouldShowEmailValidation();
    }

    public boolean needsEmailValidation() {
        // Returns the same value as isValidationRequired.
        return isValidationRequired();
    }

    /** The account's earnings balance. */
    public float getBalance() {
        com.velvevel.talk.pojos.webservice.PersonalInfo info = sessionInfo();
        // Returns 0 when no session is available.
        return info != null ? info.getEarningsBalance() : 0f;
    }

    /** Whether the news reader onboarding was finished (account setting "reader.onboarding.finished"). */
    public boolean isReaderOnboardingFinished() {
        com.velvevel.talk.pojos.webservice.PersonalInfo info = sessionInfo();
        // A missing settings map or key gives false; only "true", in any letter case, gives true.
        return info != null && info.getSettings() != null
                && Boolean.parseBoolean(info.getSettings().get("reader.onboarding.finished"));
    }

    public void setReaderOnboardingFinished(boolean finished) {
        com.velvevel.talk.pojos.webservice.PersonalInfo info = sessionInfo();
        // Stores "true" or "false" as text. With no settings map nothing is stored, since no map
        // is created here.
        if (info != null && info.getSettings() != null) {
            info.getSettings().put("reader.onboarding.finished", String.valueOf(finished));
        }
    }

    /**
     * Held per object rather than in the session; being transient, Java serialization leaves it
     * out and it comes back false.
     */
    private transient boolean pendingReset;

    /** New notifications of the signed-in account (badge count). */
    public long getNotificationsCount() {
        com.velvevel.talk.pojos.webservice.PersonalInfo info = sessionInfo();
        // Returns 0 without a session.
        return info != null ? info.getNewNotificationsCount() : 0;
    }

    /** Whether the main screen must go back to its first tab when shown next. */
    public boolean isPendingReset() {
        return pendingReset;
    }

    public void setPendingReset(boolean pendingReset) {
        this.pendingReset = pendingReset;
    }

    /** The user name (without domain). */
    public String getUsername() {
        // Returns wsUsername, which setUsernames lowercases; the constructors that take a username
        // do not set it.
        return getWsUsername();
    }
}
