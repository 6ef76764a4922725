/*
 * Holds a user's game stats: locale, title, scores, matches played, region, team, clan and
 * trophies. equals and a hand-written hashCode both use only matchesPlayed, region, teamId,
 * clanName, rankScore, highScore and trophies, so stats differing only in locale or title compare
 * equal and hash alike.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.userprofiles;

import java.util.Objects;

public class UserProfileStats {
    private String locale;

    private String title;
    private Integer rankScore;
    private Integer highScore;
    private Integer matchesPlayed;
    private String region;

    private Integer teamId;
    private String clanName;
    private Integer trophies;

    public String getTitle() {
        return title;
    }

    public Integer getMatchesPlayed() {
        return matchesPlayed;
    }

    public String getRegion() {
        return region;
    }

    public Integer getTrophies() {
        return trophies;
    }

    public Integer getRankScore() {
        return rankScore;
    }

    public Integer getHighScore() {
        return highScore;
    }

    public Integer getTeamId() {
        return teamId;
    }

    public String getClanName() {
        return clanName;
    }

    public String getLocale() {
        return locale;
    }

    @Override
    public boolean equals(Object o) {

        // instanceof rejects null and accepts subclasses, so no separate null check is needed and
        // a subclass instance can equal a UserProfileStats.
        if (!(o instanceof UserProfileStats)) return false;

        UserProfileStats other = (UserProfileStats) o;
        // The other object's values are read through its getters; every comparison is null-safe,
        // so two stats with all seven fields null are equal.
        return Objects.equals(matchesPlayed, other.getMatchesPlayed()) &&
                Objects.equals(region, other.getRegion()) &&
                Objects.equals(teamId, other.getTeamId()) &&
                Objects.equals(clanName, other.getClanName()) &&
                Objects.equals(rankScore, other.getRankScore()) &&
                Objects.equals(highScore, other.getHighScore()) &&
                Objects.equals(trophies, other.getTrophies());
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMatchesPlayed(Integer matchesPlayed) {
        this.matchesPlayed = matchesPlayed;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setTrophies(Integer trophies) {
        this.trophies = trophies;
    }

    public void setRankScore(Integer rankScore) {
        this.rankScore = rankScore;
    }

    public void setHighScore(Integer highScore) {
        this.highScore = highScore;
    }

    public void setTeamId(Integer teamId) {
        this.teamId = teamId;
    }

    public void setClanName(String clanName) {
        this.clanName = clanName;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    @Override
    public int hashCode() {
        // Seeds with 31 plus the first hash, then folds each field in as 31 times the running
        // result plus its hash, null counting as 0, with int overflow wrapping. For matchesPlayed
        // 5 and all else null: 36, then 1116 after region, 34596 after teamId, and four more
        // multiplications by 31. A field added to equals must be added here too.
        int result = 31 + (matchesPlayed == null ? 0 : matchesPlayed.hashCode());
        result = 31 * result + (region == null ? 0 : region.hashCode());
        result = 31 * result + (teamId == null ? 0 : teamId.hashCode());
        result = 31 * result + (clanName == null ? 0 : clanName.hashCode());
        result = 31 * result + (rankScore == null ? 0 : rankScore.hashCode());
        result = 31 * result + (highScore == null ? 0 : highScore.hashCode());
        result = 31 * result + (trophies == null ? 0 : trophies.hashCode());
        return result;
    }
}
