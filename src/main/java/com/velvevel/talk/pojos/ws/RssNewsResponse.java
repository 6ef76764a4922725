/*
 * Wraps the list of news items returned for a feed request, read and replaced as a whole list
 * through its getter and setter.
 */
package com.velvevel.talk.pojos.ws;

import com.torlarex.pojolib.backendapi.rssreader.RssNewsItem;

import java.util.ArrayList;

public class RssNewsResponse {
	ArrayList<RssNewsItem> newsfeedResponseItems;

	public ArrayList<RssNewsItem> getNewsfeedResponseItems() {
		return newsfeedResponseItems;
	}

	public void setNewsfeedResponseItems(
			ArrayList<RssNewsItem> newsfeedResponseItems) {
		this.newsfeedResponseItems = newsfeedResponseItems;
	}
}
