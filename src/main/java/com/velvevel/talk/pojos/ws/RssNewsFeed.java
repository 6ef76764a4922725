/*
 * Holds the details of one news feed: its id, the category it belongs to, name, description,
 * default image URL, language code and full name, whether the user follows it, and the publication
 * time and title of its latest item. Every field has a plain getter and setter that store and
 * return values without checks.
 */
package com.velvevel.talk.pojos.ws;

public class RssNewsFeed {

    private String newsfeedId;
    private String categoryId;
    private String newsfeedName;
    private String defaultImageUrl;
    private String language;
    /**
     * Stored as a long; the class sets no unit or time zone for it.
     */
    private long latestItemPubDate;
    private String latestItemTitle;
    /**
     * Primitive, so it reads false until set.
     */
    private boolean following;
    private String newsfeedDescription;
    private String languageFull;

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
        return this.languageFull;
    }

    public void setLanguageFull(String languageFull) {
        this.languageFull = languageFull;
    }
}
