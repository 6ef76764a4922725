/*
 * Describes one news feed as read from backend JSON, with Gson mapping each field by its own name
 * because none is annotated. Besides identity and display text, it carries the latest item's title
 * and publication value and whether the feed is followed. equals and hashCode compare feeds by
 * value; both call methods on the string fields, so those must be non-null for a comparison to
 * succeed.
 */
package com.torlarex.pojolib.backendapi.rssreader;

public class RssNewsFeed {

    private String newsfeedId;
    private String categoryId;
    private String newsfeedName;
    private String newsfeedDescription;

    private String defaultImageUrl;

    private String language;
    /**
     * languageFull has a getter and setter but is not part of equals or hashCode.
     */
    private String languageFull;

    /**
     * Stored as a long; equals compares it with ==.
     */
    private long latestItemPubDate;
    private String latestItemTitle;

    private boolean following;


    public String getNewsfeedId() {
        return newsfeedId;
    }

    public void setNewsfeedId(String newsfeedId) {
        this.newsfeedId = newsfeedId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getNewsfeedName() {
        return newsfeedName;
    }

    public void setNewsfeedName(String newsfeedName) {
        this.newsfeedName = newsfeedName;
    }

    public String getDefaultImageUrl() {
        return defaultImageUrl;
    }

    public void setDefaultImageUrl(String defaultImageUrl) {
        this.defaultImageUrl = defaultImageUrl;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public long getLatestItemPubDate() {
        return latestItemPubDate;
    }

    public void setLatestItemPubDate(long latestItemPubDate) {
        this.latestItemPubDate = latestItemPubDate;
    }

    public String getLatestItemTitle() {
        return latestItemTitle;
    }

    public void setLatestItemTitle(String latestItemTitle) {
        this.latestItemTitle = latestItemTitle;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }


    public String getNewsfeedDescription() {
        return newsfeedDescription;
    }

    public void setNewsfeedDescription(String newsfeedDescription) {
        this.newsfeedDescription = newsfeedDescription;
    }

    public String getLanguageFull() {
        return languageFull;
    }

    public void setLanguageFull(String languageFull) {
        this.languageFull = languageFull;
    }

    /**
     * Adds the hashes of id, category id and name, wrapping on overflow. Each of these is also
     * compared in equals, so equal feeds always hash alike even though most fields are left out
     * here.
     */
    @Override
    public int hashCode() {
        return newsfeedId.hashCode()
                + categoryId.hashCode()
                + newsfeedName.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // The null check is redundant, since instanceof already returns false for null, but both
        // lead to false.
        if (obj == null || !(obj instanceof RssNewsFeed))
            return false;

        RssNewsFeed feedToCompare = (RssNewsFeed) obj;

        // Every field except languageFull must match, including the follow flag and latest item
        // data, so a feed whose latest title changed no longer equals its earlier copy.
        return newsfeedId.equals(feedToCompare.getNewsfeedId())
               && categoryId.equals(feedToCompare.getCategoryId())
               && newsfeedName.equals(feedToCompare.getNewsfeedName())
               && newsfeedDescription.equals(feedToCompare.getNewsfeedDescription())
               && defaultImageUrl.equals(feedToCompare.getDefaultImageUrl())
               && language.equals(feedToCompare.language)
               && latestItemPubDate == feedToCompare.getLatestItemPubDate()
               && latestItemTitle.equals(feedToCompare.getLatestItemTitle())
               && following == feedToCompare.isFollowing();
    }
}
