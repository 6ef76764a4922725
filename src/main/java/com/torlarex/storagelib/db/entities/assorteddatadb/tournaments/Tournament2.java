/*
 * Holds one tournament's listing: id, name, region, start, end and registration-deadline times, a
 * ConferenceStatus, player limits and counts, a minimum level, a rating, open and featured flags,
 * description, image URL and an optional entry cap. It is a plain mutable bean with no
 * constructor, validation or equality override, so tournaments compare by identity and unset
 * fields read as null, 0 or false.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.tournaments;

import com.torlarex.storagelib.db.enums.ConferenceStatus;

public class Tournament2 {
    private String tournamentId;
    private String name;
    private String region;
    /**
     * The three times are plain longs that default to 0; the setters store them as given without
     * checking their order against each other.
     */
    private long startTime;
    private long endTime;
    private long registrationDeadline;
    private ConferenceStatus status;
    /**
     * maxPlayers and currentPlayers are independent ints; nothing here keeps currentPlayers within
     * maxPlayers.
     */
    private int maxPlayers;
    private int currentPlayers;
    private int minLevel;
    /**
     * Primitive float, so an unset rating reads 0.0, not null.
     */
    private float rating;
    private boolean open;
    private String description;
    private String imageUrl;
    private boolean featured;
    /**
     * Boxed, unlike maxPlayers, so null stays distinct from 0; getMaxEntries returns null when
     * unset, and unboxing that into an int throws NullPointerException.
     */
    private Integer maxEntries;

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setMaxEntries(Integer maxEntries) {
        this.maxEntries = maxEntries;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }

    public void setStatus(ConferenceStatus status) {
        this.status = status;
    }

    public float getRating() {
        return rating;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRegion() {
        return region;
    }

    public long getRegistrationDeadline() {
        return registrationDeadline;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public int getCurrentPlayers() {
        return currentPlayers;
    }

    public int getMinLevel() {
        return minLevel;
    }

    public boolean isOpen() {
        return open;
    }

    public Integer getMaxEntries() {
        return maxEntries;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public ConferenceStatus getStatus() {
        return status;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegistrationDeadline(long registrationDeadline) {
        this.registrationDeadline = registrationDeadline;
    }

    public void setMaxPlayers(int maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    public void setCurrentPlayers(int currentPlayers) {
        this.currentPlayers = currentPlayers;
    }

    public void setMinLevel(int minLevel) {
        this.minLevel = minLevel;
    }
}
