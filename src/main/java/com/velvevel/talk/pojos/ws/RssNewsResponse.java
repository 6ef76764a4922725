package com.velvevel.talk.pojos.ws;

import java.util.ArrayList;

/**
 * Wraps the list of news items; null until set.
 */
public class RssNewsResponse {
	ArrayList<RssNews> newsfeedResponseItems;

	public ArrayList<RssNews> getNewsfeedResponseItems() {
		return newsfeedResponseItems;
	}

	public void setNewsfeedResponseItems(
			ArrayList<RssNews> newsfeedResponseItems) {
		this.newsfeedResponseItems = newsfeedResponseItems;
	}
}
