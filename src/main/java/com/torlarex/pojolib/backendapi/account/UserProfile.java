/*
 * Holds a user's profile as mapped from JSON, with a few fields renamed by annotations, and is
 * generic over the phone-number type it lists. Besides plain accessors, it builds lists of
 * non-blank emails and languages and guards the phone list reference with the object's lock. It
 * hashes by username alone and deep-copies its mutable parts in clone. All fields are protected,
 * so subclasses reach them directly.
 */
package com.torlarex.pojolib.backendapi.account;

import com.google.gson.annotations.SerializedName;
import com.torlarex.pojolib.backendapi.CallForwardSettings;
import com.torlarex.pojolib.backendapi.PhoneNumber;

import java.util.ArrayList;
import java.util.List;

/**
 * User's profile information.
 */
public class UserProfile<T extends PhoneNumber> implements Cloneable {

    protected String aboutMe;
    protected long anniversary;
    /**
     * JSON key badge maps to this field. For this and the other renamed fields, the annotation
     * must match the server key, while the Java name can change freely.
     */
    @SerializedName("badge") protected String badgeUrl;
    /**
     * Long fields such as this one read 0 until set and are never null.
     */
    protected long birthday;
    protected Birthday birthday2;
    protected CallForwardSettings callForwardSettings;
    protected String city;
    protected String country;
    protected long createTime;
    protected String email;
    protected String email2;
    protected String email3;
    protected String email4;
    protected String firstName;
    @SerializedName("sex") protected Gender gender;
    protected String language;
    protected String language2;
    protected String language3;
    protected String lastName;
    @SerializedName("otherSpecialEvent") protected long otherAnniversary;
    protected String parentId;
    /**
     * Elements must support clone, which clone below calls on each entry before casting it back to
     * T.
     */
    protected List<T> phones;
    protected String state;
    protected String timezone;
    protected String website;
    @SerializedName("id") protected String wsAccountId;
    @SerializedName("username") protected String wsUsername;

    /**
     * birthday2 has no initializer, so it is always null at this point. Every new profile
     * therefore starts with Birthday(0, 0, 0) rather than null.
     */
    public UserProfile() {
        if (birthday2 == null) {
            birthday2 = new Birthday(0, 0, 0);
        }
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public long getAnniversary() {
        return anniversary;
    }

    /**
     * Badge URL associated to the account.
     * @return badge URL.
     */
    public String getBadgeUrl() {
        return badgeUrl;
    }

    public long getBirthday() {
        return birthday;
    }

    public Birthday getBirthday2() {
        return birthday2;
    }

    public CallForwardSettings getCallForwardSettings() {
        return callForwardSettings;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getEmail() {
        return email;
    }

    public String getEmail2() {
        return email2;
    }

    public String getEmail3() {
        return email3;
    }

    public String getEmail4() {
        return email4;
    }

    /**
     * Builds a new list on each call with at most one entry, the primary email. The email is added
     * only when it is non-null and not blank after trimming, and the stored value is added
     * untrimmed.
     */
    public ArrayList<String> getEmails() {
        ArrayList<String> emails = new ArrayList<String>();
        if (email != null && !email.trim().equals("")) {
            emails.add(email);
        }
        return emails;
    }

    public String getFirstName() {
        return firstName;
    }

    public Gender getGender() {
        return gender;
    }

    /**
     * Returns the enum constant name, for example FEMALE, or null when gender is unset.
     */
    public String getGenderName() {
        if (gender != null) {
            return gender.name();
        }
        return null;
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguage2() {
        return language2;
    }

    public String getLanguage3() {
        return language3;
    }

    /**
     * Checks language, language2 and language3 in that order and keeps each one that is non-null
     * and non-blank, without trimming it. For example, " en ", null and "fr" give [" en ", "fr"].
     */
    public ArrayList<String> getLanguages() {
        ArrayList<String> languages = new ArrayList<String>();
        if (language != null && language != null && !language.trim().equals("")) {
            languages.add(language);
        }
        if (language2 != null && language2 != null && !language2.trim().equals("")) {
            languages.add(language2);
        }
        if (language3 != null && language3 != null && !language3.trim().equals("")) {
            languages.add(language3);
        }

        return languages;
    }

    public String getLastName() {
        return lastName;
    }

    public long getOtherAnniversary() {
        return otherAnniversary;
    }

    public String getParentId() {
        return parentId;
    }

    /**
     * The lock covers only reading or replacing the reference. The returned list is the stored
     * one, not a copy, so callers share it and the lock does not guard its contents.
     */
    public synchronized List<T> getPhones() {
        return phones;
    }

    public String getState() {
        return state;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getWebsite() {
        return website;
    }

    /** Backend server generated account ID. */
    public String getWsAccountId() {
        return wsAccountId;
    }

    public String getWsUsername() {
        return wsUsername;
    }

    /**
     * Hashes only wsUsername, giving 0 when it is null. Because the hash follows it, wsUsername
     * must not change while the profile is a key in a hash-based collection.
     */
    @Override
    public int hashCode() {
        return wsUsername == null ? 0 : wsUsername.hashCode();
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public void setAnniversary(long anniversary) {
        this.anniversary = anniversary;
    }

    /**
     * Set badge URL.
     *
     * @param badgeUrl associated to account.
     */
    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setBirthday2(Birthday birthday2) {
        this.birthday2 = birthday2;
    }

    public void setCallForwardSettings(CallForwardSettings callForwardSettings) {
        this.callForwardSettings = callForwardSettings;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmail2(String email2) {
        this.email2 = email2;
    }

    public void setEmail3(String email3) {
        this.email3 = email3;
    }

    public void setEmail4(String email4) {
        this.email4 = email4;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLanguage2(String language2) {
        this.language2 = language2;
    }

    public void setLanguage3(String language3) {
        this.language3 = language3;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setOtherAnniversary(long otherAnniversary) {
        this.otherAnniversary = otherAnniversary;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this profile.
     */
    public synchronized void setPhones(List<T> phones) {
        this.phones = phones;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setWsAccountId(String wsAccountId) {
        this.wsAccountId = wsAccountId;
    }

    public void setWsUsername(String wsUsername) {
        this.wsUsername = wsUsername;
    }

    /**
     * super.clone gives a shallow copy, and then phones, call-forward settings and birthday2 are
     * replaced with clones. Strings, longs and the enum are immutable and stay shared.
     */
    @Override
    public UserProfile clone() {
        try {
            UserProfile<T> userProfile = (UserProfile<T>) super.clone();
            // A null phone list stays null in the copy rather than becoming an empty list.
            if (getPhones() != null) {
                List<T> phoneList = new ArrayList<T>();
                for (T phone : getPhones()) {
                    phoneList.add((T) phone.clone());
                }
                userProfile.setPhones(phoneList);
            }
            if (getCallForwardSettings() != null) {
                userProfile.setCallForwardSettings(getCallForwardSettings().clone());
            }
            if (getBirthday2() != null) {
                userProfile.setBirthday2(getBirthday2().clone());
            }
            return userProfile;
        } catch (CloneNotSupportedException cnse) {
            // If any nested clone throws, the whole copy is dropped and null is returned, so
            // callers must check for null.
            return null;
        }
    }
}
