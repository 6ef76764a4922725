/*
 * Gathers follow or unfollow choices for news feeds into one request body. addFeed creates the
 * list on first use and appends to it, and serializeToJson hands the whole object to a new Gson
 * instance, so the choices appear as an array under the key "items".
 */
package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body for rss newsfeed follow / unfollow request.
 */
public class RssFollowUnfollowFeedRequestBody extends BaseRequestBody {

    @SerializedName(value = "items")
    private List<RssFollowUnfollowFeed> feeds;


    public List<RssFollowUnfollowFeed> getFeeds() {
        return feeds;
    }

    public void setFeeds(List<RssFollowUnfollowFeed> feeds) {
        this.feeds = feeds;
    }

    private void createFeedsIfNeeded() {
        if (feeds == null)
            feeds = new ArrayList<>();
    }

    /**
     * A null feed is ignored without error, while duplicates are kept, so adding the same choice
     * twice sends it twice.
     */
    public void addFeed(RssFollowUnfollowFeed feed) {
        if (feed == null)
            return;

        createFeedsIfNeeded();
        feeds.add(feed);
    }

    @Override
    public String serializeToJson() {
        // If no feed was ever added or set, the list stays null and Gson by default omits null
        // fields, so no "items" key is written.
        return new Gson().toJson(this);
    }
}
