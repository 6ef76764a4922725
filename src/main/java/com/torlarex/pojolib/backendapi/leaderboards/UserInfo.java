/*
 * One leaderboard user as read from JSON, plus display fields filled in later.
 * onDeserializationComplete derives grouped rank strings and an upper-cased country from the raw
 * values. updateUserInfo supplies the earnings text, full name, avatar URL and flag resource from
 * outside. Getters return stored values as they are, except getAvatarEtag, which falls back to the
 * username.
 */
package com.torlarex.pojolib.backendapi.leaderboards;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.torlarex.pojolib.interfaces.DeserializationListener;

public class UserInfo implements DeserializationListener {
    private static final String TAG = "UserInfo";

    protected int countryFlagResId;
    protected String formattedBestRank;
    protected String formattedRank;
    protected String formattedDeltaRank;
    protected String formattedEarnings;
    protected String fullUsername;

    @SerializedName("account_id")
    protected String accountId;
    @SerializedName("avatar_etag")
    protected String avatarEtag;
    @SerializedName("avatar_url")
    protected String avatarUrl;
    protected String badge;
    protected String country;
    @SerializedName("first_name")
    protected String firstName;
    @SerializedName("last_name")
    protected String lastName;
    @SerializedName("last_session")
    protected long lastSession;
    protected String region;
    protected String sex;
    protected String username;
    protected float earnings;
    @SerializedName("do_good_highscore")
    protected DoGoodHighscore doGoodHighscore;
    protected int rank;
    @SerializedName("rank_delta")
    protected int deltaRank;
    @SerializedName("best_rank")
    protected int bestRank;
    @SerializedName("average_rank")
    protected int averageRank;

    public String getAccountId() {
        return accountId;
    }

    /**
     * Falls back to username when the etag is null or empty, so a user without one still gets a
     * key; the result is still null if username is null too.
     */
    public String getAvatarEtag() {
        return TextUtils.isEmpty(avatarEtag) ? username : avatarEtag;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getAverageRank() {
        return averageRank;
    }

    public String getBadge() {
        return badge;
    }

    public int getBestRank() {
        return bestRank;
    }

    public String getCountry() {
        return country;
    }

    public int getCountryFlagResId() {
        return countryFlagResId;
    }

    public int getDeltaRank() {
        return deltaRank;
    }

    public DoGoodHighscore getDoGoodHighscore() {
        return doGoodHighscore;
    }

    public float getEarnings() {
        return earnings;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFormattedBestRank() {
        return formattedBestRank;
    }

    public String getFormattedDeltaRank() {
        return formattedDeltaRank;
    }

    public String getFormattedEarnings() {
        return formattedEarnings;
    }

    public String getFormattedRank() {
        return formattedRank;
    }

    public String getFullUsername() {
        return fullUsername;
    }

    public String getLastName() {
        return lastName;
    }

    public long getLastSession() {
        return lastSession;
    }

    public int getRank() {
        return rank;
    }

    public String getRegion() {
        return region;
    }

    public String getSex() {
        return sex;
    }

    public String getUsername() {
        return username;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAvatarEtag(String avatarEtag) {
        this.avatarEtag = avatarEtag;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setAverageRank(int averageRank) {
        this.averageRank = averageRank;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setBestRank(int bestRank) {
        this.bestRank = bestRank;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeltaRank(int deltaRank) {
        this.deltaRank = deltaRank;
    }

    public void setDoGoodHighscore(DoGoodHighscore doGoodHighscore) {
        this.doGoodHighscore = doGoodHighscore;
    }

    public void setEarnings(float earnings) {
        this.earnings = earnings;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastSession(long lastSession) {
        this.lastSession = lastSession;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Also overwrites avatarUrl, replacing any value deserialized from "avatar_url".
     */
    public void updateUserInfo(String formattedEarnings, String fullUsername, String avatarUrl, int countryFlagResId) {
        this.formattedEarnings = formattedEarnings;
        this.fullUsername = fullUsername;
        this.avatarUrl = avatarUrl;
        this.countryFlagResId = countryFlagResId;
    }

    /**
     * Formats with the default locale, so grouping separators vary: rank 12345 becomes "12,345" in
     * an English locale. deltaRank -7 becomes "7" and 0 becomes an empty string. Country "se"
     * becomes "SE", and null or empty becomes "", so country is non-null afterwards.
     */
    @Override
    public void onDeserializationComplete() {
        formattedRank = String.format("%,d", rank);
        // Math.abs strips the sign, but Integer.MIN_VALUE stays negative because its absolute
        // value overflows int.
        formattedDeltaRank = deltaRank == 0 ? "" : String.format("%,d", Math.abs(deltaRank));
        formattedBestRank = String.format("%,d", bestRank);
        country = !TextUtils.isEmpty(country) ? country.toUpperCase() : "";
    }
}
