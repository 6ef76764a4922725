/*
 * One follow or unfollow choice for a single news feed; Gson writes it as an object whose "item"
 * key holds the feed id and whose "include" key holds the boolean flag.
 */
package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.annotations.SerializedName;

public class RssFollowUnfollowFeed {

    @SerializedName(value = "item")
    private String feedId;

    /**
     * The follow state travels under the JSON key "include", not under the field's own name.
     */
    @SerializedName(value = "include")
    private boolean isFollowing;

    public RssFollowUnfollowFeed() {
    }

    public RssFollowUnfollowFeed(String feedId, boolean isFollowing) {
        this.feedId = feedId;
        this.isFollowing = isFollowing;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setFollowing(boolean following) {
        isFollowing = following;
    }
}
