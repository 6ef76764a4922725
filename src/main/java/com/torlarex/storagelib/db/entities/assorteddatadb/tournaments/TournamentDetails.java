/*
 * Holds descriptive details for a tournament: title, subtitle, slug, organizer, location, rounds,
 * team size, start and end dates, a published flag, category, tag, website and a prize. Every
 * field goes through plain accessors with no validation or equality override, so details compare
 * by identity.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.tournaments;

public class TournamentDetails {
    private String title;
    private String subtitle;
    private String slug;
    private String organizer;
    private String location;
    /**
     * Ints defaulting to 0; nothing here requires rounds or teamSize to be positive.
     */
    private int rounds;
    private int teamSize;
    /**
     * Dates are longs defaulting to 0, stored as given with no check that endDate follows
     * startDate.
     */
    private long startDate;
    private long endDate;
    /**
     * Primitive, so it is false until setPublished(true) runs.
     */
    private boolean published;
    private String category;
    private String tag;
    private String website;
    /**
     * A double, so decimal amounts such as 0.1 are held only approximately in binary floating
     * point.
     */
    private double prize;

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getCategory() {
        return category;
    }

    public int getRounds() {
        return rounds;
    }

    public String getWebsite() {
        return website;
    }

    public double getPrize() {
        return prize;
    }

    public String getOrganizer() {
        return organizer;
    }

    public long getStartDate() {
        return startDate;
    }

    public String getLocation() {
        return location;
    }

    public boolean isPublished() {
        return published;
    }

    public int getTeamSize() {
        return teamSize;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getSlug() {
        return slug;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setRounds(int rounds) {
        this.rounds = rounds;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * Accepts any double, negative values, NaN and infinity included.
     */
    public void setPrize(double prize) {
        this.prize = prize;
    }

    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public void setTeamSize(int teamSize) {
        this.teamSize = teamSize;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
