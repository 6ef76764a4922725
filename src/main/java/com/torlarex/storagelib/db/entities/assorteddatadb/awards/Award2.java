/*
 * Holds one award record as a plain mutable bean: key, title, description, timestamp, rank, tier,
 * stars, sort order, count and two icon references, each with a getter and setter. TITLE_ORDER
 * sorts awards by title, and equals and hashCode compare field values, so two separately built
 * awards with the same data match in sets and maps. Setters store values without checks, so null
 * strings and zero numbers are kept as given.
 */
package com.torlarex.storagelib.db.entities.assorteddatadb.awards;

import android.text.TextUtils;

import java.util.Comparator;
import java.util.Objects;

public class Award2 {
    private String key;

    private String title;

    private String description;

    private long timestamp;

    /**
     * rank, tier, stars and sortOrder are primitives, so they read 0 until set, and all four count
     * in equality and hashing.
     */
    private int rank;
    private int tier;
    private int stars;
    private int sortOrder;

    private int count;
    private String iconName;
    private String iconUrl;

    /**
     * Null and empty titles (TextUtils.isEmpty is true for both) sort before all others and tie
     * with each other. Other titles compare without regard to case, so "", "beta" and "Alpha" sort
     * as "", "Alpha", "beta". A null award passed in throws a NullPointerException at getTitle.
     */
    public static final Comparator<Award2> TITLE_ORDER = new Comparator<Award2>() {
        @Override
        public int compare(Award2 e1, Award2 e2) {
            boolean empty1 = TextUtils.isEmpty(e1.getTitle());
            boolean empty2 = TextUtils.isEmpty(e2.getTitle());
            if (empty1 && empty2) {
                return 0;
            }
            if (empty1) {
                return -1;
            }
            if (empty2) {
                return 1;
            }
            // Reached only when both titles are non-empty, so neither side can be null here.
            return e1.getTitle().compareToIgnoreCase(e2.getTitle());
        }
    };

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    // The title is not part of equality or the hash code.
    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false without a separate check; it
        // also accepts subclasses of Award2.
        if (!(obj instanceof Award2)) {
            return false;
        }
        Award2 other = (Award2) obj;

        // Strings go through Objects.equals, so two null keys, descriptions or icon fields match;
        // numbers use ==. This object's fields are read directly and the other's through its
        // getters.
        return Objects.equals(this.key, other.getKey())
                && Objects.equals(this.description, other.getDescription())
                && this.timestamp == other.getTimestamp()
                && this.rank == other.getRank()
                && this.tier == other.getTier()
                && this.stars == other.getStars()
                && this.sortOrder == other.getSortOrder()
                && this.count == other.getCount()
                && Objects.equals(this.iconName, other.getIconName())
                && Objects.equals(this.iconUrl, other.getIconUrl());
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running result by 31 and adds one field's hash, over the same
        // fields equals compares, so equal awards always get equal hashes. Starting from 1, a null
        // key gives 31 and a null description then gives 961; because each field is weighted by
        // its position, swapping the rank and tier values usually changes the result.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((key == null) ? 0 : key.hashCode());
        result = prime * result + ((description == null) ? 0 : description.hashCode());
        // Long's hash folds the high and low 32 bits together, so timestamps that differ only in
        // their upper bits still change the hash.
        result = prime * result + Long.valueOf(timestamp).hashCode();
        result = prime * result + rank;
        result = prime * result + tier;
        result = prime * result + stars;
        result = prime * result + sortOrder;
        result = prime * result + count;
        result = prime * result + ((iconName == null) ? 0 : iconName.hashCode());
        result = prime * result + ((iconUrl == null) ? 0 : iconUrl.hashCode());
        return result;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getTier() {
        return tier;
    }

    public void setTier(int tier) {
        this.tier = tier;
    }
}
