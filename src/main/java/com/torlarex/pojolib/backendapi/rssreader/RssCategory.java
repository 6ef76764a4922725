/*
 * Represents one news category read from backend JSON: its id, name, description, its feeds under
 * "newsfeeds" and a nullable following-only flag under "followingOnly". The other fields carry no
 * annotation, so Gson maps them by their own names. equals and hashCode let categories be compared
 * by value; both call methods on the id, name and flag directly, so those must be non-null.
 */
package com.torlarex.pojolib.backendapi.rssreader;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RssCategory {

    private String categoryId;
    private String categoryName;
    private String categoryDescription;

    @SerializedName(value = "newsfeeds")
    private ArrayList<RssNewsFeed> newsFeeds;

    /**
     * A boxed Boolean, so a response without this key leaves it null rather than false.
     */
    @SerializedName(value = "followingOnly")
    private Boolean followingOnlyChecked;


    public RssCategory() { }

    /**
     * Full constructor
     */
    public RssCategory(
            String categoryId,
            String categoryName,
            String categoryDescription,
            ArrayList<RssNewsFeed> newsFeeds,
            Boolean followingOnlyChecked) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.categoryDescription = categoryDescription;
        this.newsFeeds = newsFeeds;
        this.followingOnlyChecked = followingOnlyChecked;
    }


    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }


    public ArrayList<RssNewsFeed> getNewsFeeds() {
        return newsFeeds;
    }

    public void setNewsFeeds(ArrayList<RssNewsFeed> newsFeeds) {
        this.newsFeeds = newsFeeds;
    }

    public Boolean getFollowingOnlyChecked() {
        return followingOnlyChecked;
    }

    public void setFollowingOnlyChecked(Boolean followingOnlyChecked) {
        this.followingOnlyChecked = followingOnlyChecked;
    }

    /**
     * Sums the hashes of id, name and flag, with int overflow simply wrapping around. The
     * description and feed list are left out, which still gives equal objects equal hashes because
     * equals compares every field used here.
     */
    @Override
    public int hashCode() {
        return categoryId.hashCode()
                + categoryName.hashCode()
                + followingOnlyChecked.hashCode();

    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so a null argument returns false here before any cast.
        if (!(obj instanceof RssCategory)) {
            return false;
        }

        RssCategory categoryToCompare = (RssCategory) obj;

        // Compares id, name, description and the following-only flag; the feed list plays no part,
        // so two categories with different feeds can be equal.
        return categoryId.equals(categoryToCompare.getCategoryId())
               && categoryName.equals(categoryToCompare.getCategoryName())
               && categoryDescription.equals(categoryToCompare.getCategoryDescription())
               && followingOnlyChecked == categoryToCompare.getFollowingOnlyChecked();
    }
}
