/*
 * One leaderboard row for a tournament: the player's account, username and names, country, avatar
 * address and its etag, best score, earnings, rank, and the joined and updated times.
 * TournamentDetailResponse holds a list of these under the leaderboard key. Fields have package
 * access and no renaming annotations, so Gson matches them to JSON keys of the same names.
 */
package com.torlarex.pojolib.backendapi.tournaments;

public class TournamentParticipant {

    public String getAccountId() {
        return accountId;
    }

    public String getAvatarEtag() {
        return avatarEtag;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getBestScore() {
        return bestScore;
    }

    public String getCountry() {
        return country;
    }

    public double getEarnings() {
        return earnings;
    }

    public String getFirstName() {
        return firstName;
    }

    public long getJoinedTime() {
        return joinedTime;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Returns the me flag, which is false unless it was set or present in the JSON.
     */
    public boolean getMe() {
        return me;
    }    

    public int getRank() {
        return rank;
    }

    public long getUpdatedTime() {
        return updatedTime;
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

    public void setBestScore(int bestScore) {
        this.bestScore = bestScore;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEarnings(double earnings) {
        this.earnings = earnings;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setJoinedTime(long joinedTime) {
        this.joinedTime = joinedTime;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
    
    public void setMe(boolean me) {
        this.me = me;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Primitive fields such as bestScore, earnings, rank and the two times default to zero when
     * absent, so a zero rank may mean missing data.
     */
    String accountId;
    String avatarEtag;
    String avatarUrl;
    int bestScore;
    String country;
    /**
     * This is a double here but a float in TournamentUser, so copying a value from here into
     * TournamentUser narrows it.
     */
    double earnings;
    String firstName;
    String username;
    long joinedTime;
    String lastName;
    boolean me;
    int rank;
    long updatedTime;
}
