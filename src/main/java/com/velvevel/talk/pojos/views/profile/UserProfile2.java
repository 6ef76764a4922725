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

/**
 * Profile view model. Setters that take performUpdate call dispatchUpdate only when its first
 * value is true. Setters without it never notify, so call refresh() after a batch of them.
 */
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

    /**
     * Lists are held by reference. Setters store the list passed in and getters return that same
     * list, so later changes made by either side show in the profile.
     */
    private ArrayList<PhoneContact>    badges;
    private ArrayList<AccountIdentity> friends;
    private ArrayList<String>          interests;

    private List<PhoneNumberWithCountry> achievements;
    private List<WoowAwardsCategory> awardsCategories;

    /**
     * Boxed, so each of these stays null until set. Unboxing a getter's result before then throws
     * NullPointerException.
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
     * Stays -1 until setLastSyncTime stores a value, so a reader can tell an unset time from a
     * real one.
     */
    private long   lastSyncTime = -1l;
    /**
     * Boxed: getLastLogin returns null until setLastLogin is called.
     */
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
     * Dispatches an update without changing any field, announcing earlier silent setter calls.
     */
    public void refresh(){
        dispatchUpdate();
    }

    public void setAccountId(String accountId) {
        // An empty or null id is only logged at debug level. It is still stored as given.
        if (TextUtils.isEmpty(accountId))
            AppLogger.debug("Test","setAccountId with empty value");
        this.accountId = accountId;
    }

    /**
     * The list is stored as passed, null included. A dispatch follows only if performUpdate[0] is
     * true.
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

    /**
     * Overwrites the initial -1. Passing -1 again makes the time read as unset.
     */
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

    /** Country code of the rank's location, kept in the status message (drawn as a flag). */
    public String getStatusMessageDummy() {
        return statusMessage;
    }

    private String conversationId;

    /** Conversation whose avatar the screen shows (group chats). */
    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }
}
