/*
 * Holds one profile's display data in mutable fields and calls the inherited dispatchUpdate when
 * asked. Two groups of methods share the same storage: the first group of setters and getters, and
 * a second group of alias methods from setUsername onward that write and read the same fields. A
 * value set under one name is therefore read back under another. Many setters take an optional
 * boolean flag whose first element, when true, makes them dispatch right after storing. Setters
 * without that flag, and all but one alias, store without dispatching, so a caller writes a batch
 * and then calls refresh, notifyChanged, notifyModelChanged or updateViews once.
 */
package com.velvevel.talk.pojos.views.profile;

import android.net.Uri;
import android.text.TextUtils;

import com.velvevel.talk.pojos.awards.WoowAwardsCategory;
import com.velvevel.talk.pojos.interfaces.UpdateNotifier;
import com.velvevel.talk.pojos.webservice.AccountIdentity;
import com.velvevel.talk.pojos.webservice.PhoneContact;
import com.velvevel.talk.pojos.webservice.PhoneNumberWithCountry;
import com.velvevel.talk.pojos.webservice.PresenceStatus;
import com.velvevel.talk.utils.AppLogger;
import com.torlarex.pojolib.backendapi.account.Birthday;

import java.util.ArrayList;
import java.util.List;

public class UserProfile2 extends UpdateNotifier<UserProfile2> {

    private String nickname;
    private String language;
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String bio;
    private String accountId;
    private String gender;
    private String displayName;
    private String statusMessage;
    private String country;

    private PresenceStatus location;

    private ArrayList<PhoneContact>    badges;
    private ArrayList<AccountIdentity> friends;
    private ArrayList<String>          interests;

    private List<PhoneNumberWithCountry> achievements;
    private List<WoowAwardsCategory> awardsCategories;

    /**
     * Boxed, so each stays null until set and its getter returns that null; getNetworkId maps a
     * null level to 0.
     */
    private Integer rank;
    private Integer level;
    private Integer score;
    private Integer points;

    private boolean premium;
    private boolean verified;
    private boolean active;
    private boolean hidden;
    private boolean privateProfile;
    private boolean deleted = false;

    private long   createdAt;
    /**
     * Starts at -1, meaning no sync time yet; getLastSeen treats this value and 0 as no time.
     */
    private long   lastSyncTime = -1l;
    private Long   lastLogin;

    private Uri avatarUri;

    private Birthday birthday;

    public String getNickname() { return nickname; }

    public String getDisplayName() { return displayName; }

    public PresenceStatus getLocation() {
        return location;
    }

    public String getCountry() {
        return country;
    }

    public boolean isActive() { return active; }

    public boolean isPrivateProfile() { return privateProfile; }

    public boolean isHidden() { return hidden; }

    public boolean isPremium() { return premium; }

    public boolean isDeleted() { return deleted; }

    public boolean isVerified() { return verified; }

    /**
     * Calls dispatchUpdate without changing any field, to close a batch of writes that did not
     * dispatch.
     */
    public void refresh(){
        dispatchUpdate();
    }

    /**
     * TextUtils.isEmpty is true for null and for an empty string; such a value is only logged and
     * is then stored like any other.
     */
    public void setAccountId(String accountId) {
        if (TextUtils.isEmpty(accountId))
            AppLogger.debug("Test","setAccountId with empty value");
        this.accountId = accountId;
    }

    /**
     * The first element of performUpdate decides: setFriends(list) and setFriends(list, false)
     * only store, setFriends(list, true) stores and then dispatches, and elements after the first
     * are never read. The other flagged setters follow the same rule.
     */
    public void setFriends(ArrayList<AccountIdentity> friends, boolean... performUpdate) {
        this.friends = friends;
        if (performUpdate.length > 0) {
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

    public void setBadges(ArrayList<PhoneContact> badges, boolean... performUpdate) {
        this.badges = badges;
        if (performUpdate.length > 0) {
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

    public void setAvatarUri(Uri avatarUri, boolean... performUpdate) {
        this.avatarUri = avatarUri;
    }

    /**
     * awardsCategories must not be null, because its size is read for the debug log after the
     * assignment; a null list is stored and the call then throws NullPointerException.
     */
    public void setAwardsCategories(List<WoowAwardsCategory> awardsCategories) {
        this.awardsCategories = awardsCategories;
        AppLogger.debug("Test","setAwardsCategories:"+awardsCategories.size());
    }

    public void setGender(String gender, boolean... performUpdate) {
        this.gender = gender;
        if (performUpdate.length > 0) {
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

    public void setCreatedAt(long createdAt, boolean... performUpdate) {
        this.createdAt = createdAt;
        if (performUpdate.length > 0) {
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

    public void setBirthday(Birthday birthday) {
        this.birthday = birthday;
    }


    public void setPrivateProfile(boolean privateProfile, boolean... performUpdate) {
        this.privateProfile = privateProfile;
        if (performUpdate.length > 0) {
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

    public void setStatusMessage(String statusMessage, boolean... performUpdate) {
        this.statusMessage = statusMessage;
        if (performUpdate.length > 0) {
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

    public void setLastSyncTime(long lastSyncTime, boolean... performUpdate) {
        this.lastSyncTime = lastSyncTime;
        if (performUpdate.length > 0) {
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

    public void setLanguage(String language, boolean... performUpdate) {
        this.language = language;
        if (performUpdate.length > 0) {
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setInterests(ArrayList<String> interests, boolean... performUpdate) {
        this.interests = interests;
        if (performUpdate.length > 0) {
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

    public void setPremium(boolean premium, boolean... performUpdate) {
        this.premium = premium;
        if (performUpdate.length > 0) {
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName, boolean... performUpdate) {
        this.firstName = firstName;
        if (performUpdate.length > 0) {
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

    public String getAccountId() {
        return accountId;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public ArrayList<AccountIdentity> getFriends() {
        return friends;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public ArrayList<PhoneContact> getBadges(){
        return badges;
    }

    public void setLastLogin(Long lastLogin) {
        this.lastLogin = lastLogin;
    }

    public Uri getAvatarUri() {
        return avatarUri;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<WoowAwardsCategory> getAwardsCategories() {
        return awardsCategories;
    }

    public void setLastName(String lastName, boolean... performUpdate) {
        this.lastName = lastName;
        if (performUpdate.length>0) {
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

    public String getGender() {
        return gender;
    }

    public void setDeleted(boolean deleted) {
        this.deleted=deleted;
    }

    public Birthday getBirthday() {
        return birthday;
    }

    public void setVerified(boolean verified, boolean... performUpdate) {
        this.verified = verified;
        if (performUpdate.length > 0) {
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public void setAchievements(List<PhoneNumberWithCountry> achievements, boolean... performUpdate) {
        this.achievements = achievements;
        if (performUpdate.length>0) {
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

    public String getLanguage() {
        return language;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }


    public Integer getPoints(){return points;}

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public Integer getLevel() { return level; }


    public void setDisplayName(String displayName, boolean... performUpdate) {
        this.displayName = displayName;
        if (performUpdate.length > 0) {
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

    public ArrayList<String> getInterests() {
        return interests;
    }

    public void setLocation(PresenceStatus location,  boolean... performUpdate) {
        this.location = location;
        if (performUpdate.length>0) {
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

    public String getEmail() {
        return email;
    }

    public void setCountry(String country,  boolean... performUpdate) {
        this.country = country;
        if (performUpdate.length>0) {
            if (performUpdate[0]) {
                dispatchUpdate();
            }
        }
    }

    public String getFirstName() {
        return firstName;
    }

    public Integer getScore() {
        return score;
    }

    public Long getLastLogin() {
        return lastLogin;
    }

    public String getPhone() {
        return phone;
    }

    public String getLastName() {
        return lastName;
    }

    public String getBio() {
        return bio;
    }

    public List<PhoneNumberWithCountry> getAchievements() {
        return achievements;
    }

    public Integer getRank() {
        return rank;
    }

    /** Country code of the rank's location (drawn as a flag next to the rank). */
    public String getStatusMessageDummy() {
        return rankLocation;
    }

    private String conversationId;

    /** Conversation whose avatar the screen shows (group chats). */
    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }

    // Names the profile activities set; each writes the field the profile layout draws it from
    // (see ProfileLayout): username -> country (the id shown and the own-account check), title
    // -> lastName, presence -> location, city/region -> statusMessage/language, gender name ->
    // displayName, badge -> gender, e-mails -> interests, e-mail entries -> friends, phone
    // entries -> badges, phones -> achievements, network connections -> level, daily streak ->
    // score, highscore -> points, best rank -> rank (hidden = ranked in the country), member
    // since -> lastLogin, last seen -> lastSyncTime, blocked -> deleted, pending -> verified,
    // favourite -> privateProfile.

    private String username;
    /**
     * Written by both setBestRankLocation and setRankLocation and read by both
     * getStatusMessageDummy and getRankCountryIso, so the last write is what either reader sees.
     */
    private String rankLocation;
    private String note;
    private boolean offlineActivation;
    private boolean addressBookContact;
    private boolean phoneContact;
    private long dateMillis;

    public String getUsername() {
        return username;
    }

    /**
     * Writes country as well, so getCountry returns the same value afterwards. Like most setters
     * from here down it does not dispatch.
     */
    public void setUsername(String username) {
        this.username = username;
        this.country = username;
    }

    /**
     * Delegates to setAccountId, so an empty id gets the same debug log.
     */
    public void setWsAccountId(String wsAccountId) {
        setAccountId(wsAccountId);
    }

    /**
     * getCity and getStatusMessage both read the field written here.
     */
    public void setCity(String city) {
        this.statusMessage = city;
    }

    public void setRegion(String region) {
        this.language = region;
    }

    /** Birthday from a date in milliseconds (its day, month and year). */
    public void setBirthday(long millis) {
        // Zero is read as no date and clears the birthday instead of producing the epoch day.
        if (millis == 0) {
            this.birthday = null;
            return;
        }
        // Calendar.getInstance uses the default time zone, so the same millis can fall on a
        // different day in another zone.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        Birthday value = new Birthday();
        value.setYear(calendar.get(java.util.Calendar.YEAR));
        // Calendar.MONTH counts from 0, hence the +1: a time in March reads as 2 and is stored as
        // 3.
        value.setMonth(calendar.get(java.util.Calendar.MONTH) + 1);
        value.setDay(calendar.get(java.util.Calendar.DAY_OF_MONTH));
        this.birthday = value;
    }

    /**
     * Has the same effect as setBirthday(Birthday); neither one dispatches.
     */
    public void setBirthday2(Birthday birthday) {
        this.birthday = birthday;
    }

    public void setGenderName(String genderName) {
        this.displayName = genderName;
    }

    public void setEmails(ArrayList<String> emails) {
        this.interests = emails;
    }

    /**
     * Returns the same list that getFriends returns.
     */
    public ArrayList<AccountIdentity> getEmailEntries() {
        return friends;
    }

    public void setEmailEntries(ArrayList<AccountIdentity> emailEntries) {
        this.friends = emailEntries;
    }

    public ArrayList<PhoneContact> getPhoneEntries() {
        return badges;
    }

    public void setPhoneEntries(ArrayList<PhoneContact> phoneEntries) {
        this.badges = phoneEntries;
    }

    public void setPhones(List<PhoneNumberWithCountry> phones) {
        this.achievements = phones;
    }

    /**
     * The cast keeps only the low 32 bits: 5 stays 5 and -1 stays -1 (which isNetworkHidden reads
     * as hidden), but 4294967297 becomes 1.
     */
    public void setNetworkConnections(long networkConnections) {
        this.level = (int) networkConnections;
    }

    /**
     * Shares its field with setDeleted, so isDeleted reports the blocked state.
     */
    public void setBlocked(boolean blocked) {
        this.deleted = blocked;
    }

    /**
     * Shares its field with setVerified, so isVerified reports the pending state.
     */
    public void setPending(boolean pending) {
        this.verified = pending;
    }

    public void setFavourite(boolean favourite) {
        this.privateProfile = favourite;
    }

    /**
     * This setter and setCallForwardOfflineActivation write the same field, so the later call
     * wins.
     */
    public void setOfflineActivation(boolean offlineActivation) {
        this.offlineActivation = offlineActivation;
    }

    public void setCallForwardOfflineActivation(boolean offlineActivation) {
        this.offlineActivation = offlineActivation;
    }

    public boolean isOfflineActivation() {
        return offlineActivation;
    }

    /**
     * Forwards performUpdate to setGender, so it is the only setter from setUsername on that can
     * dispatch. The value is read back through getNetworkName and getGender.
     */
    public void setBadgeUrl(String badgeUrl, boolean... performUpdate) {
        setGender(badgeUrl, performUpdate);
    }

    /**
     * The long is boxed into lastLogin, so getJoinedDate and getLastLogin return it; before any
     * write both return null.
     */
    public void setCreateTime(long createTime) {
        this.lastLogin = createTime;
    }

    public void setDailyStreak(Integer dailyStreak) {
        this.score = dailyStreak;
    }

    public void setHighscore(Integer highscore) {
        this.points = highscore;
    }

    /**
     * Best and current rank share one field: setBestRank(3) followed by setCurrentRank(10) makes
     * getBestRank and getRank both return 10.
     */
    public void setBestRank(Integer bestRank) {
        this.rank = bestRank;
    }

    public void setCurrentRank(Integer currentRank) {
        this.rank = currentRank;
    }

    public void setBestRankLocation(String location) {
        this.rankLocation = location;
    }

    public void setRankLocation(String location) {
        this.rankLocation = location;
    }

    /**
     * These three setters and setHidden all write hidden, and isHidden and isCountryRank both read
     * it.
     */
    public void setBestRankInCountry(boolean inCountry) {
        this.hidden = inCountry;
    }

    public void setCountryRank(boolean countryRank) {
        this.hidden = countryRank;
    }

    public void setCountryRanked(boolean countryRanked) {
        this.hidden = countryRanked;
    }

    /**
     * Both presence setters write location, which getLocation reads, and neither dispatches;
     * setLocation with a true flag is the route that dispatches.
     */
    public void setPresence(PresenceStatus presence) {
        this.location = presence;
    }

    public void setPresenceStatus(PresenceStatus presence) {
        this.location = presence;
    }

    /**
     * Both write lastName, which getNameToShow and getLastName read; setLastName with a true flag
     * is the route that dispatches.
     */
    public void setNameToShow(String name) {
        this.lastName = name;
    }

    public void setTitleName(String name) {
        this.lastName = name;
    }

    public void setAddressBookContact(boolean addressBookContact) {
        this.addressBookContact = addressBookContact;
    }

    public boolean isAddressBookContact() {
        return addressBookContact;
    }

    public void setPhoneContact(boolean phoneContact) {
        this.phoneContact = phoneContact;
    }

    public boolean isPhoneContact() {
        return phoneContact;
    }

    /** Last-seen time of the contact. */
    public void setDateMillis(long dateMillis) {
        // Writes lastSyncTime too, so getLastSyncTime and getLastSeen reflect this value; 0 or a
        // negative value makes getLastSeen return null.
        this.dateMillis = dateMillis;
        this.lastSyncTime = dateMillis;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    /**
     * Returns the same value as getAvatarUri.
     */
    public Uri getAvatar() {
        return avatarUri;
    }

    /** Redraws the attached layout. */
    public void notifyChanged() {
        // notifyChanged, notifyModelChanged, updateViews and refresh each just call
        // dispatchUpdate, so any of them can close a batch of writes.
        dispatchUpdate();
    }

    public void notifyModelChanged() {
        dispatchUpdate();
    }

    public void updateViews() {
        dispatchUpdate();
    }

    // Read under the names of the setters above by the profile root layout (ProfileRootLayout).

    public String getNameToShow() {
        return lastName;
    }

    public String getGenderName() {
        return displayName;
    }

    public String getCity() {
        return statusMessage;
    }

    public ArrayList<String> getEmails() {
        return interests;
    }

    public List<PhoneNumberWithCountry> getPhones() {
        return achievements;
    }

    /** Last-seen time, or null while none is known. */
    public java.util.Date getLastSeen() {
        // Only a strictly positive time counts: the initial -1 and 0 both give null, while
        // setDateMillis(1000) gives a Date one second past the epoch.
        return lastSyncTime > 0 ? new java.util.Date(lastSyncTime) : null;
    }

    /** Member since, in ms (the account's create time). */
    public Long getJoinedDate() {
        return lastLogin;
    }

    /** The badge name; its icon heads the network row. */
    public String getNetworkName() {
        return gender;
    }

    /** Number of network connections, 0 while unknown. */
    public long getNetworkId() {
        // Unboxes level and maps null to 0; a stored -1 comes back as -1, not 0.
        return level != null ? level : 0;
    }

    /** The profile gives its connections as -1 when it does not show them. */
    public boolean isNetworkHidden() {
        // Null also counts as hidden, so before any level is set this returns true while
        // getNetworkId returns 0.
        return level == null || level < 0;
    }

    /** A picture fills the screen width; without one the default-size placeholder shows. */
    public boolean isFullSizeAvatar() {
        // True as soon as any URI is stored, whatever it points to.
        return avatarUri != null;
    }

    /** The avatar is held as a URI only (getAvatarUri). */
    public android.graphics.Bitmap getAvatarBitmap() {
        return null;
    }

    public Integer getDaysStreak() {
        return score;
    }

    public Integer getHighscore() {
        return points;
    }

    public Integer getBestRank() {
        return rank;
    }

    public boolean isCountryRank() {
        // Reads the same field as isHidden.
        return hidden;
    }

    public String getRankCountryIso() {
        return rankLocation;
    }

    public List<WoowAwardsCategory> getAwards() {
        return awardsCategories;
    }
}
