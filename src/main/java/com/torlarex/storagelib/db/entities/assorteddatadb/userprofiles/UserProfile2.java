/*
 * Holds one user's profile as a mutable bean of 37 fields: names and contact details, address,
 * location and language settings, creation, update, login and activity timestamps, level, xp and
 * rank, gender and platform values, verified and banned flags, linked gaming and streaming
 * handles, and match statistics. Every field, the version and all timestamps included, takes part
 * in both equals and hashCode, so two copies of one user that differ in any field, even updatedAt,
 * compare unequal. There is no constructor logic or validation; unset objects read as null, longs
 * as 0 and booleans as false.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.userprofiles;

import com.torlarex.storagelib.db.enums.UserLevel;
import com.torlarex.storagelib.db.enums.Gender2;

import java.util.Objects;

public class UserProfile2 {
    /**
     * Primitive long defaulting to 0; because equality includes it, changing it alone makes a
     * profile unequal to a copy taken before.
     */
    private long version;

    private String firstName;
    private String lastName;
    private String email;
    private String avatarUrl;
    private String phone;
    private String country;
    private String city;
    private String bio;
    private String nickname;
    /**
     * Plain longs defaulting to 0; an unset timestamp reads as 0, not null, and takes part in
     * equality like any other value.
     */
    private long createdAt;
    private long updatedAt;
    /**
     * Boxed Integers that may be null; Objects.equals treats two nulls as equal but null and 0 as
     * different, so a profile with level null never equals one with level 0.
     */
    private Integer level;
    private Integer xp;
    private Integer rank;

    /**
     * gender and platform are compared with == in equals, so they match only when both profiles
     * hold the same instance.
     */
    private Gender2 gender;
    private String language;
    private String timezone;
    private UserLevel platform;
    private long lastLoginAt;
    private long lastActiveAt;
    /**
     * Primitive flags, false until set, so an unset profile reads as not verified and not banned.
     */
    private boolean verified;
    private boolean banned;

    /**
     * Address parts are nullable strings compared with Objects.equals, so two unset values match.
     */
    private String addressLine;
    private String postalCode;
    private String state;

    /**
     * Handles are compared with String.equals, so values that differ only in letter case make
     * profiles unequal.
     */
    private String twitchName;
    private String discordTag;
    private String steamId;
    private String riotId;

    /**
     * Match statistics are boxed Integers, null until set, apart from favoriteTeam and badgeTitle,
     * which are strings.
     */
    private Integer wins;
    private Integer losses;
    private Integer draws;
    private String favoriteTeam;
    private Integer points;
    private String badgeTitle;
    private Integer streak;

    public String getPhone() {
        return phone;
    }

    public long getLastLoginAt() {
        return lastLoginAt;
    }

    /**
     * Returns null when points was never set; assigning the result to an int unboxes it and throws
     * NullPointerException.
     */
    public Integer getPoints() {
        return points;
    }

    public String getBadgeTitle() {
        return badgeTitle;
    }

    public String getBio() {
        return bio;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getTimezone() {
        return timezone;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isBanned() {
        return banned;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Like every setter here, it changes an input of hashCode, so a profile held in a HashSet or
     * as a HashMap key must be removed before the call and added again after.
     */
    public void setVersion(long version) {
        this.version = version;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setPlatform(UserLevel platform) {
        this.platform = platform;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setXp(Integer xp) {
        this.xp = xp;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setLastActiveAt(long lastActiveAt) {
        this.lastActiveAt = lastActiveAt;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDraws(Integer draws) {
        this.draws = draws;
    }

    public void setFavoriteTeam(String favoriteTeam) {
        this.favoriteTeam = favoriteTeam;
    }

    public void setStreak(Integer streak) {
        this.streak = streak;
    }

    public void setWins(Integer wins) {
        this.wins = wins;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTwitchName(String twitchName) {
        this.twitchName = twitchName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setGender(Gender2 gender) {
        this.gender = gender;
    }

    public void setLosses(Integer losses) {
        this.losses = losses;
    }

    public void setDiscordTag(String discordTag) {
        this.discordTag = discordTag;
    }

    public void setSteamId(String steamId) {
        this.steamId = steamId;
    }

    public void setRiotId(String riotId) {
        this.riotId = riotId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLastLoginAt(long lastLoginAt) {
        this.lastLoginAt = lastLoginAt;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public void setBadgeTitle(String badgeTitle) {
        this.badgeTitle = badgeTitle;
    }

    public void setBanned(boolean banned) {
        this.banned = banned;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getState() {
        return state;
    }

    public String getTwitchName() {
        return twitchName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Gender2 getGender() {
        return gender;
    }

    public Integer getLosses() {
        return losses;
    }

    public String getDiscordTag() {
        return discordTag;
    }

    public String getSteamId() {
        return steamId;
    }

    public String getRiotId() {
        return riotId;
    }

    public String getNickname() {
        return nickname;
    }

    public long getVersion() {
        return version;
    }

    public String getEmail() {
        return email;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public UserLevel getPlatform() {
        return platform;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public Integer getRank() {
        return rank;
    }

    public Integer getXp() {
        return xp;
    }

    public Integer getLevel() {
        return level;
    }

    public long getLastActiveAt() {
        return lastActiveAt;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public Integer getDraws() {
        return draws;
    }

    public String getFavoriteTeam() {
        return favoriteTeam;
    }

    public Integer getStreak() {
        return streak;
    }

    public Integer getWins() {
        return wins;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance never equals a UserProfile2.
        if (o == null || getClass() != o.getClass()) return false;
        UserProfile2 that = (UserProfile2) o;
        // The seven primitive fields are checked first with ==, and && stops at the first
        // mismatch; firstName is dereferenced only after those seven agree, so a null firstName on
        // this profile throws NullPointerException in just that case. Every later field is
        // compared null-safely, apart from gender and platform.
        return version == that.version && createdAt == that.createdAt && updatedAt == that.updatedAt && lastLoginAt == that.lastLoginAt && lastActiveAt == that.lastActiveAt && verified == that.verified && banned == that.banned && firstName.equals(that.firstName) && Objects.equals(lastName, that.lastName) && Objects.equals(email, that.email) && Objects.equals(avatarUrl, that.avatarUrl) && Objects.equals(phone, that.phone) && Objects.equals(country, that.country) && Objects.equals(city, that.city) && Objects.equals(bio, that.bio) && Objects.equals(nickname, that.nickname) && Objects.equals(level, that.level) && Objects.equals(xp, that.xp) && Objects.equals(rank, that.rank) && gender == that.gender && Objects.equals(language, that.language) && Objects.equals(timezone, that.timezone) && platform == that.platform && Objects.equals(addressLine, that.addressLine) && Objects.equals(postalCode, that.postalCode) && Objects.equals(state, that.state) && Objects.equals(twitchName, that.twitchName) && Objects.equals(discordTag, that.discordTag) && Objects.equals(steamId, that.steamId) && Objects.equals(riotId, that.riotId) && Objects.equals(wins, that.wins) && Objects.equals(losses, that.losses) && Objects.equals(draws, that.draws) && Objects.equals(favoriteTeam, that.favoriteTeam) && Objects.equals(points, that.points) && Objects.equals(badgeTitle, that.badgeTitle) && Objects.equals(streak, that.streak);
    }

    @Override
    public int hashCode() {
        // Hashes the same 37 fields equals compares, in a different order, which does not matter
        // since only the set of fields must match for equal profiles to share a hash.
        return Objects.hash(firstName, lastName, email, avatarUrl, phone, country, city, bio, nickname, createdAt, updatedAt, level, xp, rank, gender, language, timezone, platform, lastLoginAt, lastActiveAt, verified, banned, version, addressLine, postalCode, state, twitchName, discordTag, steamId, riotId, wins, losses, draws, favoriteTeam, points, badgeTitle, streak);
    }
}
