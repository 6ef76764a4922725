/*
 * Holds the news items of a backend response, which Gson reads from the JSON key
 * "newsfeedResponseItems" into a package-private list.
 */
package com.torlarex.pojolib.backendapi.rssreader;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RssNewsItemsResponse {

    @SerializedName(value = "newsfeedResponseItems")
    ArrayList<RssNewsItem> newsItems;

    public ArrayList<RssNewsItem> getNewsItems() {
        return newsItems;
    }

    public void setNewsItems(ArrayList<RssNewsItem> newsItems) {
        this.newsItems = newsItems;
    }

}
